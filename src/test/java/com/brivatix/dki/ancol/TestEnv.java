package com.brivatix.dki.ancol;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivatix.dki.ancol.api.service.UserApi;
import com.brivatix.dki.ancol.data.SessionPrefs;
import com.brivatix.dki.ancol.net.ErrorHandlingCallback;
import com.brivatix.dki.ancol.net.ResponseCallback;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import stubserver.StubServer;

/** Starts the replacement server once per test JVM, points the app at it, and waits on the app. */
public final class TestEnv {
    private static StubServer server;

    private TestEnv() {
    }

    public static synchronized StubServer server() {
        if (server == null) {
            // the phone's VM: Retrofit then hands its callbacks to the main looper, as on a phone
            System.setProperty("java.vm.name", "Dalvik");
            server = new StubServer(0);
            server.start();
            System.setProperty("ancol.api.url", server.baseUrl());
        }
        rearmClickDebouncer();
        forgetPermissionRequest();
        return server;
    }

    /**
     * Dexter keeps one permission request per process; a test that leaves its DexterActivity
     * unanswered (a screen opened without the permission) would make every later request refused.
     */
    private static void forgetPermissionRequest() {
        try {
            java.lang.reflect.Field instance = com.karumi.dexter.Dexter.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * ButterKnife drops a click until its re-arming post has run on the main looper; a test that
     * ends right after a click loses that post (the looper is reset), which would mute every click
     * of the tests after it.
     */
    private static void rearmClickDebouncer() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper, its clock included, until done holds or ten seconds pass. */
    public static boolean idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return true;
    }

    /** The next activity that the given one, or the application, starts; null after ten seconds. */
    public static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        idleUntil(() -> {
            next[0] = shadowOf(activity).getNextStartedActivity();
            if (next[0] == null) {
                next[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            return next[0] != null;
        });
        return next[0];
    }

    /** A screen started with the intent, as Android starts it, and shown. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A tap on a view, then the main looper runs (ButterKnife takes a click again after that). */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** Runs what the main looper has due. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the shown TextViews under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The shown TextView under v with exactly the given text, or null. */
    public static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The direct child of a list that shows the given text, or null. */
    public static View row(View list, String text) {
        ViewGroup group = (ViewGroup) list;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (find(group.getChildAt(i), text) != null) {
                return group.getChildAt(i);
            }
        }
        return null;
    }

    /** Registers the phone through the app's UserApi (as the registration screens do) and keeps its token. */
    public static String signIn(String phone) {
        server();
        Answer<JsonObject> otp = new Answer<>();
        UserApi.requestRegisterOtp(otp, phone);
        otp.await();
        Answer<JsonObject> registered = new Answer<>();
        UserApi.register(registered, phone, "Sari Dewi", phone + "@mail.example", "f", "Jakarta",
                "1990-05-01", server.lastOtp(phone), "encrypted-pin", "");
        String token = registered.await().ok.get("token").getAsString();
        SessionPrefs.getInstance().saveToken(token);
        return token;
    }

    /** Keeps what the app's callback (a Retrofit one or a ResponseCallback) hands on: ok on success, else error. */
    public static class Answer<T> extends ErrorHandlingCallback<T> implements ResponseCallback<T> {
        public T ok;
        public String error;
        private boolean done;

        @Override
        public void onSuccess(T data, int statusCode, String message) {
            ok = data;
            done = true;
        }

        @Override
        public void onError(String error) {
            this.error = error;
            done = true;
        }

        public Answer<T> await() {
            if (!idleUntil(() -> done)) {
                throw new AssertionError("no answer from the server");
            }
            return this;
        }
    }
}

package com.brivatix.dki.ancol;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.brivatix.dki.ancol.api.service.UserApi;
import com.brivatix.dki.ancol.data.SessionPrefs;
import com.brivatix.dki.ancol.net.ErrorHandlingCallback;
import com.brivatix.dki.ancol.net.ResponseCallback;
import com.google.gson.JsonObject;

import java.util.function.BooleanSupplier;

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

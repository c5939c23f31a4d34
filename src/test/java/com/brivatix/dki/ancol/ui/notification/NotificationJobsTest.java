/*
 * Checks MainActivity's notification tab, opened at page 3, against the test server. Signed out,
 * the tab offers login. Signed in, it lists the account's notifications with text, date, image and
 * a tappable link, tracks read state and shows an empty text when nothing is left. Reloads are
 * driven by pausing and resuming the activity controller.
 */
package com.brivatix.dki.ancol.ui.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.TestEnv;
import com.brivatix.dki.ancol.ui.MainActivity;
import com.brivatix.dki.ancol.ui.welcome.WelcomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The notification tab (MainActivity page 3) against the replacement server's account-notifikasi. */
@RunWith(RobolectricTestRunner.class)
public class NotificationJobsTest {

    @Before
    public void setUp() {
        TestEnv.server();
    }

    /**
     * Builds a new MainActivity on page 3 on each call, so a test that signs in opens it again to
     * see the signed-in state.
     */
    private static ActivityController<MainActivity> openTab() {
        return Robolectric.buildActivity(MainActivity.class,
                MainActivity.createPageIntent(RuntimeEnvironment.getApplication(), 3)).setup();
    }

    /**
     * The child index matches the row position only while every row is attached, which holds for
     * these three-item lists.
     */
    private static TextView title(RecyclerView list, int row) {
        return list.getChildAt(row).findViewById(R.id.notification_item_title);
    }

    private static boolean bold(TextView text) {
        Typeface face = text.getTypeface();
        // && binds tighter than ||, so a title counts as bold if its typeface has the BOLD bit or
        // its paint fakes bold; a null typeface falls through to the paint check.
        return face != null && (face.getStyle() & Typeface.BOLD) != 0 || text.getPaint().isFakeBoldText();
    }

    @Test
    public void tabLeadsToLoginThenListsTheAccountsNotificationsAndATapOpensItsLink() {
        MainActivity main = openTab().get();
        View login = main.findViewById(R.id.notification_login_layout);
        assertTrue(TestEnv.idleUntil(() -> login.getVisibility() == View.VISIBLE));
        // Signed out, the login button leads to the welcome screen with destination 0.
        main.findViewById(R.id.notification_login).performClick();
        Intent welcome = TestEnv.nextStarted(main);
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        assertEquals(0, welcome.getIntExtra("extra_destination", -1));

        TestEnv.signIn("082150000011");
        main = openTab().get();
        RecyclerView list = main.findViewById(R.id.notification_list);
        assertTrue(TestEnv.idleUntil(() -> list.getChildCount() == 3));
        assertEquals(View.GONE, main.findViewById(R.id.notification_login_layout).getVisibility());
        View first = list.getChildAt(0);
        assertEquals("Selamat datang di Ancol", title(list, 0).getText().toString());
        assertEquals("Akun anda sudah aktif. Saldo awal JakOne sudah masuk ke akun anda.",
                ((TextView) first.findViewById(R.id.notification_item_message)).getText().toString());
        assertTrue(((TextView) first.findViewById(R.id.notification_item_date)).getText().toString()
                .matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        ImageView picture = first.findViewById(R.id.notification_item_image);
        // The first notification's image loads asynchronously and is awaited as a bitmap. The
        // third has no image and shows ic_notifications instead.
        assertTrue(TestEnv.idleUntil(() -> picture.getDrawable() instanceof BitmapDrawable));
        ImageView noPicture = list.getChildAt(2).findViewById(R.id.notification_item_image);
        assertEquals(R.drawable.ic_notifications, shadowOf(noPicture.getDrawable()).getCreatedFromResId());
        assertEquals("Promo akhir pekan", title(list, 1).getText().toString());

        // The second row carries a link, which opens as an ACTION_VIEW intent.
        list.getChildAt(1).performClick();
        Intent link = TestEnv.nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://wallet.example/promosi/1", link.getDataString());
    }

    @Test
    public void unreadTitlesAreBoldUntilListedOnceAndAnEmptyListShowsTheEmptyText() {
        TestEnv.signIn("082150000012");
        ActivityController<MainActivity> controller = openTab();
        MainActivity main = controller.get();
        RecyclerView list = main.findViewById(R.id.notification_list);
        assertTrue(TestEnv.idleUntil(() -> list.getChildCount() == 3));
        // The first title is bold while it is unread.
        assertTrue(bold(title(list, 0)));

        // A pause and resume reloads the tab. Since the first listing marked the notifications
        // read, the title is no longer bold, and neither is the third row.
        controller.pause().resume();
        assertTrue(TestEnv.idleUntil(() -> !bold(title(list, 0))));
        assertFalse(bold(title(list, 2)));

        // Once the server holds no notifications for the account, the next reload shows the empty
        // text in place of the list, still without the login layout.
        TestEnv.server().clearNotifications("082150000012");
        controller.pause().resume();
        View empty = main.findViewById(R.id.notification_empty);
        assertTrue(TestEnv.idleUntil(() -> empty.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.notification_login_layout).getVisibility());
    }
}

/*
 * Drives MainActivity through the intents its factory methods build and checks which tab fragment
 * is shown. open builds the activity and applies its pending fragment transactions. shownTab reads
 * the tag of the fragment in the main container, and analytics collects the analytics events the
 * app logged. The tests cover tab switching with the balance and a link extra, mapping page
 * numbers to tabs, and the session check, which keeps a token the server accepts and clears one it
 * refuses.
 */
package com.brivatix.dki.ancol.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.TestEnv;
import com.brivatix.dki.ancol.data.SessionPrefs;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The main screen: its four tabs, the page and link extras, the session check, the tab analytics. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenJobsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestEnv.server();
    }

    private static MainActivity open(Intent intent) {
        // setup takes the activity through create, start and resume; the fragment commit made
        // there is still pending afterwards.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Without this, the tab fragment may not yet be in the container, and shownTab could hit a
        // null fragment.
        main.getSupportFragmentManager().executePendingTransactions();
        return main;
    }

    private static String shownTab(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.main_container).getTag();
    }

    /**
     * Reads the events as the text Robolectric captured under the analytics log tag, in the form
     * "name {params}".
     */
    private static List<String> analytics() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            events.add(item.msg);
        }
        return events;
    }

    @Test
    public void tabsShowTheirFragmentsTheBalanceAndTheLinkOpens() {
        TestEnv.signIn("082150000001");
        MainActivity main = open(MainActivity.createLinkIntent(context, "https://wallet.example/promosi/1"));

        // The link extra makes MainActivity start a VIEW intent for the link by itself.
        Intent link = TestEnv.nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://wallet.example/promosi/1", link.getDataString());
        assertEquals("HOME", shownTab(main));
        TextView balance = main.findViewById(R.id.home_jakone_total);
        // The balance arrives from the server after the screen is up, so the test polls instead of
        // reading it once.
        assertTrue(TestEnv.idleUntil(() -> "IDR 500.000".equals(balance.getText().toString())));

        BottomNavigationView navigation = main.findViewById(R.id.main_navigation);
        // The order starts away from the home tab and ends on it, so every click changes the tab;
        // tabs and tags are matched by index.
        int[] tabs = {R.id.navigation_ticket, R.id.navigation_notifications, R.id.navigation_account, R.id.navigation_home};
        String[] tags = {"TICKET", "NOTIFICATIONS", "ACCOUNT", "HOME"};
        for (int i = 0; i < tabs.length; i++) {
            navigation.findViewById(tabs[i]).performClick();
            main.getSupportFragmentManager().executePendingTransactions();
            assertEquals(tags[i], shownTab(main));
            assertEquals(tabs[i], navigation.getSelectedItemId());
        }
        List<String> events = analytics();
        assertTrue(events.toString(), events.contains("click_ticket_menu {}"));
        assertTrue(events.toString(), events.contains("click_notification_menu {}"));
        assertTrue(events.toString(), events.contains("view_notification_list {}"));
    }

    @Test
    public void pageExtraSelectsTheTab() {
        // Pages 1, 3 and 4 pick their own tabs, while 2 and 0 both land on the home tab, according
        // to the tags array.
        int[] pages = {1, 3, 4, 2, 0};
        String[] tags = {"TICKET", "NOTIFICATIONS", "ACCOUNT", "HOME", "HOME"};
        for (int i = 0; i < pages.length; i++) {
            MainActivity main = open(MainActivity.createPageIntent(context, pages[i]));
            assertEquals("page " + pages[i], tags[i], shownTab(main));
        }
    }

    @Test
    public void sessionCheckKeepsAValidTokenAndClearsARefusedOne() {
        String token = TestEnv.signIn("082150000002");
        open(MainActivity.createIntent(context));
        // Runs the looper for two seconds of wall-clock time, which is room for the session check
        // to answer, before asserting that a token the server accepted was kept.
        long until = System.currentTimeMillis() + 2000;
        TestEnv.idleUntil(() -> System.currentTimeMillis() > until);
        assertEquals(token, SessionPrefs.getInstance().getToken());

        SessionPrefs.getInstance().saveToken("token-the-server-never-gave");
        open(MainActivity.createIntent(context));
        // A token the server never issued is refused, and the session check empties it.
        assertTrue(TestEnv.idleUntil(() -> SessionPrefs.getInstance().getToken().isEmpty()));
    }
}

/*
 * Covers the account tab and the screens reached from it, all against the shared server.
 * accountTab opens the main screen, waits until the home tab shows the expected balance, then
 * switches to the account tab. click lets pending main-looper work run before a tap, so
 * ButterKnife's debouncer has re-armed. Each test signs in with its own phone number, then follows
 * the intents the screens start: to welcome and OTP, to the about screen and logout, and to the
 * dialer, messaging, mail and web pages from help. Because screens are built from intents, the
 * tests also build each next screen themselves.
 */
package com.brivatix.dki.ancol.ui.account;

import static com.brivatix.dki.ancol.TestEnv.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.TestEnv;
import com.brivatix.dki.ancol.data.SessionPrefs;
import com.brivatix.dki.ancol.ui.MainActivity;
import com.brivatix.dki.ancol.ui.component.WebViewActivity;
import com.brivatix.dki.ancol.ui.otp.OTPActivity;
import com.brivatix.dki.ancol.ui.welcome.WelcomeActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The account tab and the screens it opens: edit profile, settings with about and logout, help. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * The application serves as the context for the intent factories and for Robolectric's package
     * manager.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestEnv.server();
    }

    /** The main screen once the home tab shows the account's balance, switched to the account tab. */
    private MainActivity accountTab(String balance) {
        // The balance text doubles as a readiness signal: "IDR -" while signed out, and the real
        // amount once the account has loaded.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.createIntent(app)).setup().get();
        // Switching tabs before the load would leave the account tab showing data from before the
        // session was established.
        assertTrue(TestEnv.idleUntil(() -> text(main, R.id.home_jakone_total).equals(balance)));
        main.findViewById(R.id.navigation_account).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        return main;
    }

    /** A tap on a ButterKnife-bound view, once its debouncing from the last tap has ended. */
    private static void click(Activity activity, int id) {
        // Running the looper first lets ButterKnife's re-arming post from a previous tap run;
        // otherwise this tap could be dropped.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    private static String lastLogin(long millis) {
        // Builds the text the app shows for a login time, using Indonesian month names and a fixed
        // "WIB" suffix, so the test can match it exactly.
        return "Login terakhir pada " + new SimpleDateFormat("dd MMM yyyy, HH:mm", new Locale("id", "ID"))
                .format(new Date(millis)) + " WIB";
    }

    @Test
    public void accountTabLeadsToLoginThenShowsTheProfileAndVerifiesTheEmail() {
        // No sign-in has happened yet in this test, so the tab shows the signed-out state and the
        // login button.
        MainActivity main = accountTab("IDR -");
        assertEquals("Anda Belum Login", text(main, R.id.account_name));
        assertEquals("Login", text(main, R.id.account_edit_profile));
        assertEquals(View.GONE, main.findViewById(R.id.account_email).getVisibility());
        click(main, R.id.account_edit_profile);
        Intent welcome = TestEnv.nextStarted(main);
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        // The welcome screen gets destination 0 as its extra; -1 would mean the extra is missing.
        assertEquals(0, welcome.getIntExtra("extra_destination", -1));

        // The times before and after sign-in bracket the login time, so the minute may tick over
        // in between.
        long before = System.currentTimeMillis();
        TestEnv.signIn("082150000021");
        long after = System.currentTimeMillis();
        main = accountTab("IDR 500.000");
        assertEquals("Sari Dewi", text(main, R.id.account_name));
        assertEquals("082150000021", text(main, R.id.account_phone));
        assertEquals("082150000021@mail.example", text(main, R.id.account_email));
        assertEquals("Belum Terverifikasi", text(main, R.id.account_verification));
        String lastLogin = text(main, R.id.account_last_login);
        // Either minute is accepted; comparing only to a single clock reading would fail when the
        // sign-in crosses a minute boundary.
        assertTrue(lastLogin, lastLogin.equals(lastLogin(before)) || lastLogin.equals(lastLogin(after)));

        click(main, R.id.account_verify_email);
        Intent otpIntent = TestEnv.nextStarted(main);
        assertEquals(OTPActivity.class.getName(), otpIntent.getComponent().getClassName());
        // Email verification opens the OTP screen with type 5; the default of 0 would mean the
        // extra is absent.
        assertEquals(5, otpIntent.getIntExtra("extra_type", 0));
        OTPActivity otp = Robolectric.buildActivity(OTPActivity.class, otpIntent).setup().get();
        assertEquals("082150000021@mail.example", text(otp, R.id.otp_text));
        assertEquals("Verifikasi", text(otp, R.id.otp_login));
        ((EditText) otp.findViewById(R.id.otp_pin)).setText(TestEnv.server().lastOtp("082150000021@mail.example"));
        click(otp, R.id.otp_login);
        // The OTP screen finishing is the signal that the server accepted the code.
        assertTrue(TestEnv.idleUntil(otp::isFinishing));

        // A new main screen loads the profile again, so it now reflects the verified email and
        // hides the verify row.
        main = accountTab("IDR 500.000");
        assertEquals("Terverifikasi", text(main, R.id.account_verification));
        assertEquals(View.GONE, main.findViewById(R.id.account_verify_email).getVisibility());
    }

    @Test
    public void editProfileShowsTheAccountAndAsksForTheEmailCode() {
        TestEnv.signIn("082150000022");
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class,
                EditProfileActivity.createIntent(app)).setup().get();
        // The profile fields fill in from a server call, so the name is polled before the other
        // fields are read.
        assertTrue(TestEnv.idleUntil(() -> text(edit, R.id.profile_edit_name).equals("Sari Dewi")));
        assertEquals("Ubah Profil", ((Toolbar) edit.findViewById(R.id.my_toolbar)).getTitle().toString());
        assertEquals("082150000022", text(edit, R.id.profile_edit_phone));
        assertEquals("082150000022@mail.example", text(edit, R.id.profile_edit_email));
        assertEquals("Jakarta", text(edit, R.id.profile_edit_birth));
        assertEquals("1990-05-01", text(edit, R.id.profile_edit_birthdate));
        assertEquals("Belum Terverifikasi", text(edit, R.id.profile_edit_verification));

        click(edit, R.id.profile_edit_verify_email);
        Intent otpIntent = TestEnv.nextStarted(edit);
        assertEquals(OTPActivity.class.getName(), otpIntent.getComponent().getClassName());
        assertEquals(5, otpIntent.getIntExtra("extra_type", 0));
        // The tap made the server issue a six-digit code for the email; the OTP screen itself is
        // not opened here.
        assertTrue(TestEnv.server().lastOtp("082150000022@mail.example").matches("\\d{6}"));
    }

    @Test
    public void settingsOpensAboutAndLogsOutToTheMainScreenWithoutASession() {
        String token = TestEnv.signIn("082150000023");
        // Signed in, the settings screen shows the logout row.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, SettingsActivity.newIntent(app)).setup().get();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.settings_logout).getVisibility());

        click(settings, R.id.settings_about);
        Intent aboutIntent = TestEnv.nextStarted(settings);
        // The about screen is built from the intent settings started, the same way Android would
        // start it.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, aboutIntent).setup().get();
        assertEquals("Ancol versi 2.1.3", text(about, R.id.about_title));
        assertEquals("Tentang Aplikasi", ((Toolbar) about.findViewById(R.id.my_toolbar)).getTitle().toString());

        click(settings, R.id.settings_logout);
        Intent next = TestEnv.nextStarted(settings);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // NEW_TASK together with CLEAR_TASK puts the main screen in a fresh task that replaces the
        // whole back stack.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertEquals("Anda telah keluar", ShadowToast.getTextOfLatestToast());
        // The local token is emptied after a logout the server accepted.
        assertEquals("", SessionPrefs.getInstance().getToken());

        // the server has dropped the token too: the main screen's session check clears it again
        SessionPrefs.getInstance().saveToken(token);
        // Built from the logout intent, so this is the screen the user would land on.
        Robolectric.buildActivity(MainActivity.class, next).setup();
        // The session check sends the token the server already dropped, gets a refusal, and clears
        // it.
        assertTrue(TestEnv.idleUntil(() -> SessionPrefs.getInstance().getToken().isEmpty()));
    }

    @Test
    public void logoutRowIsHiddenWithoutASessionAndARefusedLogoutStillSignsOut() {
        SettingsActivity signedOut = Robolectric.buildActivity(SettingsActivity.class, SettingsActivity.newIntent(app)).setup().get();
        // The logout row and its divider are both hidden when no token is stored.
        assertEquals(View.GONE, signedOut.findViewById(R.id.settings_logout).getVisibility());
        assertEquals(View.GONE, signedOut.findViewById(R.id.settings_logout_divider).getVisibility());

        // A token the server refuses still makes the logout row visible.
        SessionPrefs.getInstance().saveToken("token-the-server-never-gave");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, SettingsActivity.newIntent(app)).setup().get();
        click(settings, R.id.settings_logout);
        Intent next = TestEnv.nextStarted(settings);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The toast carries the server's refusal, yet the user is still taken to the main screen
        // with the token cleared.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Unauthorized"));
        assertEquals("", SessionPrefs.getInstance().getToken());
    }

    /** A phone app handling the action for the scheme, as a phone has its dialer, SMS and mail apps. */
    private void installHandler(String action, String scheme) throws PackageManager.NameNotFoundException {
        // A made-up package and activity per scheme, so each intent has exactly one handler to
        // resolve to.
        ComponentName handler = new ComponentName("com.example." + scheme, "com.example." + scheme + ".Handler");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(handler);
        IntentFilter filter = new IntentFilter(action);
        // startActivity resolves implicit intents only against filters that include the default
        // category.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(handler, filter);
    }

    @Test
    public void helpCallsTextsMailsAndOpensItsPagesInTheWebView() throws Exception {
        installHandler(Intent.ACTION_DIAL, "tel");
        installHandler(Intent.ACTION_SENDTO, "smsto");
        installHandler(Intent.ACTION_SENDTO, "mailto");
        // Granting the permission up front lets the call action go ahead without a runtime
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, HelpActivity.newIntent(app)).setup().get();

        click(help, R.id.customer_info_phone);
        Intent dial = TestEnv.nextStarted(help);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:081234567890", dial.getDataString());

        click(help, R.id.customer_info_message);
        Intent sms = TestEnv.nextStarted(help);
        assertEquals("smsto:081234567890", sms.getDataString());
        assertEquals("Hi, saya ingin bertanya", sms.getStringExtra("sms_body"));

        click(help, R.id.customer_info_email);
        Intent mail = TestEnv.nextStarted(help);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertArrayEquals(new String[] {"customercare@company.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        // The three arrays are matched by index: row, expected toolbar title, and the URL the web
        // view must load.
        int[] rows = {R.id.help_faq, R.id.help_privacy, R.id.help_tnc};
        String[] titles = {"FAQ", "Kebijakan Privasi", "Syarat dan Ketentuan"};
        String[] urls = {"https://cashless.example/faq", "https://cashless.example/kp", "https://cashless.example/sk"};
        for (int i = 0; i < rows.length; i++) {
            click(help, rows[i]);
            Intent page = TestEnv.nextStarted(help);
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
            assertEquals(titles[i], ((Toolbar) web.findViewById(R.id.my_toolbar)).getTitle().toString());
            // The shadow records the URL the web view was asked to load, since nothing is actually
            // fetched.
            assertEquals(urls[i], shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        }
    }
}

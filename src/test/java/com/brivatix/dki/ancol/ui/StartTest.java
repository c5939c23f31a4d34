/*
 * Launches SplashActivity as the launcher does and checks where it leads or which dialog it shows.
 * startFromSplash returns the first intent the splash starts. dialogOf waits for the latest dialog
 * to be an AlertDialog. The rooted-phone and inactive-version tests each change shared state
 * (RootBeer's binaries, the server's version list) and restore it in a finally block, so later
 * tests are not affected.
 */
package com.brivatix.dki.ancol.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.ShadowRootBeer;
import com.brivatix.dki.ancol.TestEnv;
import com.brivatix.dki.ancol.data.SessionPrefs;
import com.brivatix.dki.ancol.ui.onboarding.OnboardingActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        TestEnv.server();
    }

    private Intent startFromSplash() {
        // nextStarted waits up to ten seconds for the splash's delayed start, checking both the
        // activity and the application.
        return TestEnv.nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    @Test
    public void freshInstallGoesToOnboarding() {
        // With the first-time flag left unchanged, the splash sends the user to onboarding.
        assertEquals(OnboardingActivity.class.getName(), startFromSplash().getComponent().getClassName());
    }

    @Test
    public void knownInstallGoesToTheMainScreenWithItsFourTabs() {
        // Marks the install as known; the splash then goes to the main screen instead.
        SessionPrefs.getInstance().setFirstTime(false);
        Intent next = startFromSplash();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        BottomNavigationView navigation = main.findViewById(R.id.main_navigation);
        assertEquals(4, navigation.getMenu().size());
    }

    /** The dialog a splash shows once its check is done, or null. */
    private static AlertDialog dialogOf(SplashActivity splash) {
        // The dialog appears only after the splash's asynchronous check, so this polls; on
        // timeout, the cast returns whatever dialog is latest, or null.
        TestEnv.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void rootedPhoneGetsOnlyTheDialogAndItsOkClosesTheScreen() {
        // The shadow reports "su" for the binary, su and native probes, which makes RootBeer see a
        // rooted phone.
        ShadowRootBeer.binaries.add("su");
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            AlertDialog dialog = dialogOf(splash);
            assertEquals("This app will not work on rooted device",
                    ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
            // well past the splash's one second: no check runs, no screen follows
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
            // No activity follows the dialog, even after the looper has advanced well past the
            // splash delay.
            assertNull(org.robolectric.Shadows.shadowOf(splash).getNextStartedActivity());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertTrue(TestEnv.idleUntil(splash::isFinishing));
        } finally {
            // The set is static, so it is emptied here to keep later tests on an unrooted phone.
            ShadowRootBeer.binaries.clear();
        }
    }

    @Test
    public void versionNoLongerActiveGoesToTheFailureHandlersUpdateDialog() {
        // The server now reports a version list that the app's version is assumed not to be in,
        // which makes the version check fail.
        TestEnv.server().setActiveAndroidVersions("2.1.4,2.2.0");
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            AlertDialog dialog = dialogOf(splash);
            assertEquals("Mohon perbarui aplikasi Anda dengan versi terbaru",
                    ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            assertNull(org.robolectric.Shadows.shadowOf(splash).getNextStartedActivity());
            // The negative button of the update dialog closes the splash.
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            assertTrue(TestEnv.idleUntil(splash::isFinishing));
        } finally {
            // Puts back a version list under which the other tests' splash checks pass.
            TestEnv.server().setActiveAndroidVersions("2.1.2,2.1.3");
        }
    }
}

/*
 * Exercises OTPActivity in the modes its callers open it with: registration with resend and expiry
 * countdowns, a PIN login that must pass the OTP before the account review, and email
 * verification. Codes are requested through AuthManager or the PIN screen and read back from the
 * test server with lastOtp, so each test enters the code it was actually sent. Main-looper time is
 * advanced by hand to drive the countdowns.
 */
package com.brivatix.dki.ancol.ui.otp;

import static com.brivatix.dki.ancol.TestEnv.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.TestEnv;
import com.brivatix.dki.ancol.api.service.AccountApi;
import com.brivatix.dki.ancol.auth.AuthManager;
import com.brivatix.dki.ancol.data.SessionPrefs;
import com.brivatix.dki.ancol.model.RegistrationData;
import com.brivatix.dki.ancol.model.UserProfile;
import com.brivatix.dki.ancol.ui.MainActivity;
import com.brivatix.dki.ancol.ui.welcome.PinActivity;
import com.brivatix.dki.ancol.ui.welcome.ReviewAccountActivity;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The OTP screen in the modes its callers open it with (register and forgot PIN: SignInJobsTest). */
@RunWith(RobolectricTestRunner.class)
public class OtpModesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestEnv.server();
    }

    /**
     * Types the code, taps the submit button and runs pending main-looper tasks so the click's
     * effects show; results that arrive later still need idleUntil.
     */
    private static void enter(OTPActivity otp, String code) {
        ((TextView) otp.findViewById(R.id.otp_pin)).setText(code);
        otp.findViewById(R.id.otp_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void countdownsGateTheResendAndAWrongCodeIsRefusedWithTheServersMessage() {
        String phone = "082140000011";
        // The anonymous Answer's instance initialiser makes the request with itself as the
        // callback, and await waits until that callback is answered.
        new TestEnv.Answer<JsonObject>() {
            {
                AuthManager.getInstance().requestRegisterOtp(this, phone);
            }
        }.await();
        // The first code sent to the phone, used later to prove that an early resend sent nothing.
        String first = TestEnv.server().lastOtp(phone);
        RegistrationData data = new RegistrationData();
        data.setDetails(phone, "Dewi Sartika", "dewi@mail.example", "f", "Bogor", "1992-02-02", "112233", "");
        OTPActivity otp = Robolectric.buildActivity(OTPActivity.class,
                OTPActivity.newIntent(context, "Masukkan OTP", 1, data)).setup().get();
        // One second in, the resend countdown reads 00:5x and the code's validity reads 04:5x.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(text(otp, R.id.otp_submessage).startsWith("Kirim ulang kode dalam 00:5"));
        assertTrue(text(otp, R.id.otp_expired).startsWith("Kode OTP berlaku 04:5"));

        otp.findViewById(R.id.otp_resend).performClick(); // not yet: nothing is sent
        // After 60 seconds the resend countdown is over: its message is hidden and the button
        // takes the primary colour, while the early tap has left the code unchanged.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(View.GONE, otp.findViewById(R.id.otp_submessage).getVisibility());
        assertEquals(first, TestEnv.server().lastOtp(phone));
        assertEquals(ContextCompat.getColor(otp, R.color.colorPrimaryDark),
                ((TextView) otp.findViewById(R.id.otp_resend)).getCurrentTextColor());

        // Resending now issues a new code, shows the countdown message again and greys the button.
        otp.findViewById(R.id.otp_resend).performClick();
        // Waits for the server to hold the new code, then runs the UI tasks posted by the
        // response.
        TestEnv.idleUntil(() -> !first.equals(TestEnv.server().lastOtp(phone)));
        shadowOf(Looper.getMainLooper()).idle();
        String second = TestEnv.server().lastOtp(phone);
        assertNotEquals(first, second);
        assertEquals(View.VISIBLE, otp.findViewById(R.id.otp_submessage).getVisibility());
        assertEquals(ContextCompat.getColor(otp, R.color.colorBorderGrey),
                ((TextView) otp.findViewById(R.id.otp_resend)).getCurrentTextColor());

        // Toasts are reset so the next check sees only the wrong-code toast.
        ShadowToast.reset();
        // The wrong code is picked so it can never equal the real one.
        enter(otp, second.equals("000000") ? "111111" : "000000");
        TestEnv.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Kode OTP salah", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(otp).getNextStartedActivity());

        // The real code completes registration and opens MainActivity.
        enter(otp, second);
        assertEquals(MainActivity.class.getName(), TestEnv.nextStarted(otp).getComponent().getClassName());
    }

    @Test
    public void loginAfterANewPinGoesThroughTheOtpToTheReviewWithASession() {
        String phone = "082140000012";
        TestEnv.signIn(phone);
        // Signing in and then clearing the token leaves a known account with no session, so the
        // login has to pass the OTP.
        SessionPrefs.getInstance().clearToken();
        PinActivity pin = Robolectric.buildActivity(PinActivity.class,
                PinActivity.createPinSetupIntent(context, phone)).setup().get();
        ((TextView) pin.findViewById(R.id.pin_input)).setText("975310");
        // Six PIN digits start the OTP screen with no tap.
        Intent next = TestEnv.nextStarted(pin);
        assertEquals(OTPActivity.class.getName(), next.getComponent().getClassName());

        OTPActivity otp = Robolectric.buildActivity(OTPActivity.class, next).setup().get();
        // In this mode the button reads Masuk ke Akun and the screen shows the phone number.
        assertEquals("Masuk ke Akun", text(otp, R.id.otp_login));
        assertEquals(phone, text(otp, R.id.otp_text));
        enter(otp, TestEnv.server().lastOtp(phone));
        next = TestEnv.nextStarted(otp);
        assertEquals(ReviewAccountActivity.class.getName(), next.getComponent().getClassName());
        // A session token exists only once the OTP has been accepted.
        assertFalse(SessionPrefs.getInstance().getToken().isEmpty());

        ReviewAccountActivity review = Robolectric.buildActivity(ReviewAccountActivity.class, next).setup().get();
        assertEquals("Sari Dewi", ((TextView) review.findViewById(R.id.review_name)).getText().toString());
        review.findViewById(R.id.review_button).performClick(); // no referral code: it is optional
        assertEquals(MainActivity.class.getName(), TestEnv.nextStarted(review).getComponent().getClassName());
    }

    @Test
    public void emailVerificationShowsTheEmailAndFinishesOnceVerified() {
        String phone = "082140000013";
        TestEnv.signIn(phone);
        new TestEnv.Answer<JsonObject>() {
            {
                // Requests the email verification code first, so the server holds a code for the
                // address before the screen opens.
                AuthManager.getInstance().requestVerifyEmail(this);
            }
        }.await();
        RegistrationData data = new RegistrationData();
        data.setDetails(phone, "", phone + "@mail.example", "", "", "", "", "");
        OTPActivity otp = Robolectric.buildActivity(OTPActivity.class,
                OTPActivity.newIntent(context, "Verifikasi Email", 5, data)).setup().get();
        assertEquals(phone + "@mail.example", text(otp, R.id.otp_text));
        assertEquals(context.getString(R.string.otp_title_email), text(otp, R.id.otp_title));
        assertEquals("Verifikasi", text(otp, R.id.otp_login));

        // The code is read back by the email address it was sent to.
        enter(otp, TestEnv.server().lastOtp(phone + "@mail.example"));
        assertTrue(TestEnv.idleUntil(otp::isFinishing));
        // The account fetched afterwards must report the email as verified.
        UserProfile account = new TestEnv.Answer<UserProfile>() {
            {
                AccountApi.getAccount(this);
            }
        }.await().ok;
        assertTrue(account.emailVerified);
    }
}

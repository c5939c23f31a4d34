/*
 * Drives the sign-in screens end to end under Robolectric, talking to the test server that setUp
 * brings up before each test. Each test opens an activity with its own intent factory, types into
 * fields and taps buttons. It then takes the next started intent and opens the screen it targets.
 * Small helpers type text, pick spinner items, read TextInputLayout errors, capture toasts and
 * check an intent's target class, and account() reads back the stored profile through AccountApi.
 * The first group of tests walks whole flows. The second checks local validation messages and
 * server refusals, and that no next screen starts.
 */
package com.brivatix.dki.ancol.ui.welcome;

import static com.brivatix.dki.ancol.TestEnv.click;
import static com.brivatix.dki.ancol.TestEnv.open;
import static com.brivatix.dki.ancol.TestEnv.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.TestEnv;
import com.brivatix.dki.ancol.api.service.AccountApi;
import com.brivatix.dki.ancol.data.SessionPrefs;
import com.brivatix.dki.ancol.model.RegistrationData;
import com.brivatix.dki.ancol.model.UserProfile;
import com.brivatix.dki.ancol.ui.MainActivity;
import com.brivatix.dki.ancol.ui.onboarding.OnboardingActivity;
import com.brivatix.dki.ancol.ui.otp.OTPActivity;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Onboarding, phone check, PIN login, registration, forgot PIN and terms, through their screens. */
@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {

    /**
     * The Robolectric application, used here only to build intents and to read string resources.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Called before every test with its result dropped; tests call it again later to read the
        // last OTP sent to a phone.
        TestEnv.server();
    }

    /** Taps a view as a user does, then lets the main looper run (the click debouncer re-arms there). */
    static void tap(Activity activity, int id) {
        // The id must exist in the activity's current layout, or findViewById hands null to click.
        click(activity.findViewById(id));
    }

    /**
     * setText replaces the whole text in one change, so a field that acts on its sixth character
     * sees all six digits at once; the PIN tests rely on this to submit by typing.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Picks the first adapter item equal to value by equals, so the adapter items must match the
     * string exactly, e.g. "7" and not "07". A value that is absent fails the test with an
     * AssertionError naming it rather than leaving the old selection.
     */
    static void choose(Activity activity, int id, String value) {
        Spinner spinner = activity.findViewById(id);
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (value.equals(spinner.getAdapter().getItem(i))) {
                spinner.setSelection(i);
                return;
            }
        }
        throw new AssertionError("no " + value);
    }

    /**
     * Returns null when no error is set, which lets callers tell "no error yet" apart from any
     * message, as the idleUntil check in the phone test does.
     */
    static String error(Activity activity, int layoutId) {
        CharSequence error = ((TextInputLayout) activity.findViewById(layoutId)).getError();
        return error == null ? null : error.toString();
    }

    /**
     * Resetting first keeps a toast from an earlier step from being taken as this action's result.
     * The idle loop waits for toasts that only come after a server reply, and if several appear,
     * the latest one's text is returned.
     */
    static String toastAfter(Runnable action) {
        ShadowToast.reset();
        action.run();
        TestEnv.idleUntil(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Compares only the component's class name, so extras are checked separately by callers; an
     * intent with no explicit component would throw here.
     */
    static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /**
     * The instance initializer of an anonymous Answer passes the Answer itself as the callback to
     * AccountApi.getAccount. await() then yields the answer, whose ok field holds the profile.
     */
    private static UserProfile account() {
        return new TestEnv.Answer<UserProfile>() {
            {
                AccountApi.getAccount(this);
            }
        }.await().ok;
    }

    // --- jobs ---

    @Test
    public void onboardingShowsItsPagesAndRoutesLoginAndGoOn() {
        OnboardingActivity onboarding = open(OnboardingActivity.class, OnboardingActivity.newIntent(context));
        ViewPager pager = onboarding.findViewById(R.id.onboarding_viewpager);
        // Expects three pages and the first page's text from R.string.walk_in_1.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(context.getString(R.string.walk_in_1), text(onboarding, R.id.onboarding_item_text));
        assertTrue(onboarding.findViewById(R.id.onboarding_indicator).isShown());

        tap(onboarding, R.id.onboarding_login);
        Intent login = TestEnv.nextStarted(onboarding);
        assertOpens(WelcomeActivity.class, login);
        // A default of -1 makes a missing extra fail instead of passing as 0.
        assertEquals(0, login.getIntExtra("extra_destination", -1));
        tap(onboarding, R.id.onboarding_register);
        assertOpens(TermsConditionsActivity.class, TestEnv.nextStarted(onboarding));
        // The same register button routes by the first-time flag: to the terms screen while it is
        // set, straight to the main screen once cleared.
        SessionPrefs.getInstance().setFirstTime(false);
        tap(onboarding, R.id.onboarding_register);
        assertOpens(MainActivity.class, TestEnv.nextStarted(onboarding));
    }

    @Test
    public void termsAgreedOnAFirstStartGoOnToTheMainScreen() {
        TermsConditionsActivity terms = open(TermsConditionsActivity.class, TermsConditionsActivity.createIntent(context));
        tap(terms, R.id.tnc_button);
        assertOpens(MainActivity.class, TestEnv.nextStarted(terms));
        // Agreeing to the terms both opens the main screen and clears the first-time flag.
        assertFalse(SessionPrefs.getInstance().isFirstTime());
    }

    @Test
    public void unknownPhoneOpensRegistrationWithThePhone() {
        WelcomeActivity welcome = open(WelcomeActivity.class, WelcomeActivity.createIntent(context, 0));
        // This number is never signed in on the server, so the phone check routes to registration
        // and the form is prefilled with it.
        type(welcome, R.id.login_input, "082140000001");
        tap(welcome, R.id.login);
        Intent next = TestEnv.nextStarted(welcome);
        assertOpens(RegisterActivity.class, next);
        RegisterActivity register = open(RegisterActivity.class, next);
        assertEquals("082140000001", text(register, R.id.register_phone));
    }

    @Test
    public void pinLoginKeepsTheTokenThenReviewWithAReferralCodeGoesToTheMainScreen() {
        TestEnv.signIn("082140000003");
        // Clearing the token makes the non-empty check after the PIN prove that the PIN login
        // stored a token itself.
        SessionPrefs.getInstance().clearToken();
        PinActivity pin = open(PinActivity.class, PinActivity.createPinLoginIntent(context, "082140000003"));
        type(pin, R.id.pin_input, "123456"); // the sixth digit submits
        Intent next = TestEnv.nextStarted(pin);
        assertOpens(ReviewAccountActivity.class, next);
        assertFalse(SessionPrefs.getInstance().getToken().isEmpty());

        ReviewAccountActivity review = open(ReviewAccountActivity.class, next);
        // The review screen shows the profile created by signIn, with the same birth date noted in
        // the forgot-PIN test.
        assertEquals("Sari Dewi", text(review, R.id.review_name));
        assertEquals("Perempuan", text(review, R.id.review_gender));
        assertEquals("1990-05-01", text(review, R.id.review_birth_date));
        type(review, R.id.review_referral, "TEMAN01");
        tap(review, R.id.review_button);
        assertOpens(MainActivity.class, TestEnv.nextStarted(review));
    }

    @Test
    public void registrationFormThenOtpCreatesTheAccountAndSignsIn() {
        String phone = "082140000005";
        RegisterActivity register = open(RegisterActivity.class, RegisterActivity.createIntent(context, phone));
        type(register, R.id.register_input_name, "Rina Wati");
        type(register, R.id.register_input_email, "rina@mail.example");
        type(register, R.id.register_input_birth, "Bogor");
        // Day 7, month 3 and year 1995 come back from the server as "1995-03-07", so the chosen
        // parts end up stored year first with zero-padded month and day.
        choose(register, R.id.register_input_birth_date, "7");
        choose(register, R.id.register_input_birth_month, "3");
        choose(register, R.id.register_input_birth_year, "1995");
        type(register, R.id.register_create_pin, "246810");
        type(register, R.id.register_confirm_pin, "246810");
        tap(register, R.id.register_create_btn);
        Intent next = TestEnv.nextStarted(register);
        assertOpens(OTPActivity.class, next);

        OTPActivity otp = open(OTPActivity.class, next);
        assertEquals(phone, text(otp, R.id.otp_text));
        // Reads the code the server last issued for this phone, which exists only because
        // submitting the form asked for an OTP.
        type(otp, R.id.otp_pin, TestEnv.server().lastOtp(phone));
        tap(otp, R.id.otp_login);
        assertOpens(MainActivity.class, TestEnv.nextStarted(otp));
        assertFalse(SessionPrefs.getInstance().getToken().isEmpty());
        // Reads the account back from the server to show the form values reached it, including the
        // assembled birth date.
        UserProfile account = account();
        assertEquals("Rina Wati", account.name);
        assertEquals("rina@mail.example", account.email);
        assertEquals("1995-03-07", account.birthDate);
        assertEquals("Bogor", account.birthPlace);
    }

    @Test
    public void forgotPinThroughOtpAndANewPinShowsTheServersMessageThenPinSetup() {
        String phone = "082140000007";
        TestEnv.signIn(phone); // born 1990-05-01, e-mail phone@mail.example
        PinActivity pin = open(PinActivity.class, PinActivity.createPinLoginIntent(context, phone));
        tap(pin, R.id.pin_forgot);
        Intent next = TestEnv.nextStarted(pin);
        assertOpens(PinForgotActivity.class, next);

        PinForgotActivity forgot = open(PinForgotActivity.class, next);
        // Email and birth date 1/5/1990 match what signIn gave this phone, so the server accepts
        // the identity check.
        type(forgot, R.id.pin_forgot_email, phone + "@mail.example");
        choose(forgot, R.id.pin_forgot_birth_date, "1");
        choose(forgot, R.id.pin_forgot_birth_month, "5");
        choose(forgot, R.id.pin_forgot_birth_year, "1990");
        tap(forgot, R.id.pin_forgot_button);
        next = TestEnv.nextStarted(forgot);
        assertOpens(OTPActivity.class, next);

        OTPActivity otp = open(OTPActivity.class, next);
        // In the reset flow the OTP screen's button reads "Lanjutkan".
        assertEquals("Lanjutkan", text(otp, R.id.otp_login));
        type(otp, R.id.otp_pin, TestEnv.server().lastOtp(phone));
        tap(otp, R.id.otp_login);
        next = TestEnv.nextStarted(otp);
        assertOpens(PinResetActivity.class, next);

        PinResetActivity reset = open(PinResetActivity.class, next);
        type(reset, R.id.pin_reset, "135790");
        type(reset, R.id.pin_reset_confirm, "135790"); // the sixth digit submits
        // The success message arrives after a server round trip. Waiting for a showing AlertDialog
        // skips any other dialog that may be latest meanwhile.
        TestEnv.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("PIN berhasil diubah. Silakan masuk dengan PIN baru.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Confirming the dialog returns to the PIN screen with the phone and type 1, unlike the
        // type 2 the phone check sends below.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        next = TestEnv.nextStarted(reset);
        assertOpens(PinActivity.class, next);
        assertEquals(phone, next.getStringExtra(Intent.EXTRA_PHONE_NUMBER));
        assertEquals(1, next.getIntExtra("extra_type", 0));
    }

    // --- rules ---

    @Test
    public void phoneCheckRefusesEmptyShortAndMalformedThenRoutesRegisteredAndBlocked() {
        WelcomeActivity welcome = open(WelcomeActivity.class, WelcomeActivity.createIntent(context, 0));
        tap(welcome, R.id.login);
        // An empty field is refused locally before any request is made.
        assertEquals("Nomor ponsel belum diisi", error(welcome, R.id.login_input_layout));
        String wrong = "Nomor ponsel yang Anda masukkan salah. Silahkan periksa tanda baca.";
        // A 9-digit number and one containing letters both get the same message, which doubles as
        // the assertion label so a failure names the input.
        for (String phone : new String[]{"082140002", "0821abc40002"}) {
            type(welcome, R.id.login_input, phone);
            tap(welcome, R.id.login);
            assertEquals(phone, wrong, error(welcome, R.id.login_input_layout));
        }
        assertNull(shadowOf(welcome).getNextStartedActivity());

        // Creating the account first makes the phone check route this number to the PIN screen.
        TestEnv.signIn("082140000002");
        type(welcome, R.id.login_input, "082140000002");
        tap(welcome, R.id.login);
        Intent next = TestEnv.nextStarted(welcome);
        assertOpens(PinActivity.class, next);
        assertEquals(2, next.getIntExtra("extra_type", 0));
        assertEquals("082140000002", next.getStringExtra(Intent.EXTRA_PHONE_NUMBER));

        // The server answers this number as blocked; the error is set only after the reply, hence
        // the wait before reading it.
        type(welcome, R.id.login_input, "081200000002");
        tap(welcome, R.id.login);
        TestEnv.idleUntil(() -> error(welcome, R.id.login_input_layout) != null);
        assertEquals("Akun anda diblokir. Silakan hubungi customer care.", error(welcome, R.id.login_input_layout));
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void pinLoginRefusesAPinNotSixLongAndShowsTheServersRefusal() {
        PinActivity pin = open(PinActivity.class, PinActivity.createPinLoginIntent(context, "082140000004"));
        type(pin, R.id.pin_input, "1234");
        // Four digits are refused locally on the button. Six digits submit for a number never
        // signed in, so the server's refusal arrives as a toast and no token is stored.
        assertEquals("Pin wajib diisi", toastAfter(() -> tap(pin, R.id.pin_button)));
        assertEquals("Nomor telepon belum terdaftar", toastAfter(() -> type(pin, R.id.pin_input, "123456")));
        assertNull(shadowOf(pin).getNextStartedActivity());
        assertTrue(SessionPrefs.getInstance().getToken().isEmpty());
    }

    @Test
    public void registrationFormShowsEachFieldsErrorAndSendsNothing() {
        RegisterActivity register = open(RegisterActivity.class, RegisterActivity.createIntent(context, "082140000006"));
        // An empty form sets an error on each text field's layout, while the date error goes in a
        // separate TextView under the year spinner.
        tap(register, R.id.register_create_btn);
        assertEquals("Nama wajib diisi", error(register, R.id.register_input_name_layout));
        assertEquals("Email wajib diisi", error(register, R.id.register_input_email_layout));
        assertEquals("Tempat lahir wajib diisi", error(register, R.id.register_input_birth_layout));
        assertEquals("Tanggal lahir wajib diisi", text(register, R.id.register_input_birth_year_error));
        assertEquals(View.VISIBLE, register.findViewById(R.id.register_input_birth_year_error).getVisibility());

        // Each value breaks a different rule: the name is 3 characters, the email fails its check,
        // and the birth place contains a comma. The two PINs differ.
        type(register, R.id.register_input_name, "Ali");
        type(register, R.id.register_input_email, "ali@mail");
        type(register, R.id.register_input_birth, "Jakarta, Utara");
        choose(register, R.id.register_input_birth_date, "7");
        choose(register, R.id.register_input_birth_month, "3");
        choose(register, R.id.register_input_birth_year, "1995");
        type(register, R.id.register_create_pin, "111111");
        type(register, R.id.register_confirm_pin, "222222");
        assertEquals("PIN tidak sama", toastAfter(() -> tap(register, R.id.register_create_btn)));
        assertEquals("Nama harus lebih dari 3 karakter", error(register, R.id.register_input_name_layout));
        assertEquals("Email tidak lengkap atau terdapat tanda baca yang salah",
                error(register, R.id.register_input_email_layout));
        assertTrue(error(register, R.id.register_input_birth_layout).startsWith("Tempat lahir tidak boleh"));
        // After the mismatch toast, both PIN fields are emptied.
        assertEquals("", text(register, R.id.register_create_pin));
        assertEquals("", text(register, R.id.register_confirm_pin));
        // Idling two seconds lets any delayed screen start happen before checking that none did.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void forgotPinChecksEmailAndDateThenShowsTheServersRefusalAndResetRefusesAMismatch() {
        String phone = "082140000008";
        TestEnv.signIn(phone);
        PinForgotActivity forgot = open(PinForgotActivity.class, PinForgotActivity.createIntent(context, phone));
        // With nothing filled in, the email layout error and the date error view both appear.
        tap(forgot, R.id.pin_forgot_button);
        assertEquals("Email wajib diisi", error(forgot, R.id.pin_forgot_email_layout));
        assertEquals(View.VISIBLE, forgot.findViewById(R.id.pin_forgot_birth_year_error).getVisibility());
        type(forgot, R.id.pin_forgot_email, "salah@");
        tap(forgot, R.id.pin_forgot_button);
        assertEquals("Email tidak lengkap atau terdapat tanda baca yang salah", error(forgot, R.id.pin_forgot_email_layout));

        type(forgot, R.id.pin_forgot_email, phone + "@mail.example");
        // Day 2 instead of the signed-in birth day 1, so local checks pass and the server refuses
        // the data.
        choose(forgot, R.id.pin_forgot_birth_date, "2");
        choose(forgot, R.id.pin_forgot_birth_month, "5");
        choose(forgot, R.id.pin_forgot_birth_year, "1990");
        assertEquals("Data yang anda masukkan tidak sesuai", toastAfter(() -> tap(forgot, R.id.pin_forgot_button)));
        assertNull(shadowOf(forgot).getNextStartedActivity());

        // Only the phone is filled in, which is all the reset screen needs to open here.
        RegistrationData data = new RegistrationData();
        data.setDetails(phone, "", "", "", "", "", "", "");
        PinResetActivity reset = open(PinResetActivity.class, PinResetActivity.createIntent(context, data));
        type(reset, R.id.pin_reset, "111111");
        // Typing the sixth confirm digit submits. The mismatch is refused with a toast and the
        // first PIN field is cleared.
        assertEquals("PIN tidak sama", toastAfter(() -> type(reset, R.id.pin_reset_confirm, "222222")));
        assertEquals("", text(reset, R.id.pin_reset));
    }
}

/*
 * Verifies a one-time code sent by SMS or email, depending on the mode passed in. onCreate reads
 * the title, mode and RegistrationData from the intent, hands the mode and user to OtpViewModel
 * and observes its countdowns and events. Those events decide whether the screen opens
 * MainActivity, ReviewAccountActivity or PinResetActivity, or simply finishes. Alongside this, the
 * SMS User Consent flow is started; when the user grants consent, the code is taken from the
 * message and submitted as if login had been pressed. The resend button is switched between two
 * colour sets, and onResendClick reads that colour to decide whether resend is allowed.
 */
package com.brivatix.dki.ancol.ui.otp;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;

import com.chaos.view.PinView;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.material.button.MaterialButton;
import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.auth.AnalyticsTracker;
import com.brivatix.dki.ancol.model.RegistrationData;
import com.brivatix.dki.ancol.qris.AppUtils;
import com.brivatix.dki.ancol.ui.MainActivity;
import com.brivatix.dki.ancol.ui.welcome.PinResetActivity;
import com.brivatix.dki.ancol.ui.welcome.ReviewAccountActivity;

import java.util.Objects;

public class OTPActivity extends AppCompatActivity {

    /**
     * onCreate reads the title, type and RegistrationData back under these same keys; register
     * must not be null, because its phone is read here.
     */
    public static Intent newIntent(Context context, String title, int type, RegistrationData register) {
        Intent intent = new Intent(context, OTPActivity.class);
        intent.putExtra(Intent.EXTRA_TITLE, title);
        intent.putExtra(Intent.EXTRA_TEXT, register.phone);
        intent.putExtra("extra_type", type);
        intent.putExtra("extra_register", register);
        return intent;
    }

    Toolbar mToolbar;
    TextView tvTitle;
    TextView tvText;
    PinView mOtpPin;
    TextView tvCounter;
    TextView tvExpired;

    MaterialButton btnResend;
    MaterialButton btnLogin;

    private OtpViewModel viewModel;

    private String title;

    private RegistrationData registration;

    private int otpType;

    /**
     * Receives the SMS Retriever broadcast registered in registerSmsReceiver. A SUCCESS status
     * carries a consent intent, which is started with request code 2 so that onActivityResult can
     * collect the message.
     */
    private final BroadcastReceiver smsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
                Bundle extras = intent.getExtras();
                Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
                // Only SUCCESS and TIMEOUT are handled; any other status code is ignored without
                // feedback.
                switch (status.getStatusCode()) {
                    case CommonStatusCodes.SUCCESS:
                        // Get consent intent
                        Intent consentIntent = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
                        try {
                            // start activity to read sms
                            startActivityForResult(consentIntent, 2);
                        } catch (ActivityNotFoundException e) {
                            AppUtils.showToast(context, "Activity not found, please check your message to retrieve your OTP");
                        }
                        break;
                    case CommonStatusCodes.TIMEOUT:
                        AppUtils.showToast(context, "Timeout, please check your message or resend again to retrieve your OTP");
                        break;
                }
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2: // Obtain the SMS message from the result
                // Any other result, including the user declining consent, leaves the pin field
                // unchanged and only shows a toast.
                if (resultCode == Activity.RESULT_OK) {
                    String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                    // Whatever extractOtp returns is put into the pin field. onLoginClick then
                    // submits it only if it is exactly six characters long, so a message without a
                    // usable code is not sent.
                    mOtpPin.setText(AppUtils.extractOtp(message));
                    // do login automatically
                    onLoginClick();

                } else {
                    AppUtils.showToast(this, "Please check your message to retrieve your OTP");
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);

        ButterKnife.bind(this);

        // Read before observeViewModel, which passes otpType and registration to the view model;
        // with no extras they stay at 0 and null.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            title = b.getString(Intent.EXTRA_TITLE);
            otpType = b.getInt("extra_type");
            registration = b.getParcelable("extra_register");
        }

        mToolbar.setTitle(title);
        // Mode 5 shows the email address and the email title and labels the button Verifikasi.
        // Mode 3 labels it Lanjutkan. Every other mode shows the phone number and the label Masuk
        // ke Akun.
        tvText.setText(otpType == 5 ? registration.email : registration.phone);
        tvTitle.setText(otpType == 5 ? R.string.otp_title_email : R.string.otp_title);
        btnLogin.setText(otpType == 5 ? "Verifikasi" : otpType == 3 ? "Lanjutkan" : "Masuk ke Akun");

        setSupportActionBar(mToolbar);
        // Returning false leaves the keyboard action key to its default handling, so nothing is
        // submitted from the keyboard.
        mOtpPin.setOnEditorActionListener((v, actionId, event) -> false);

        // Must run before any click or SMS result reaches onLoginClick, because viewModel is
        // assigned inside observeViewModel.
        observeViewModel();
        registerSmsReceiver();
        startSmsRetriever();
        AnalyticsTracker.getInstance().init(this);

    }

    private void registerSmsReceiver() {
        IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        // The broadcast comes from Play services, another app, so from Android 13 the receiver
        // must be registered as exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(smsReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(smsReceiver, intentFilter);
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(smsReceiver);
        super.onDestroy();
    }

    private void startSmsRetriever() {
        SmsRetrieverClient client = SmsRetriever.getClient(this);
        // Passing null accepts a message from any sender; the consent prompt then arrives through
        // smsReceiver.
        client.startSmsUserConsent(null);
    }

    void onLoginClick() {
        // requireNonNull throws if the pin field has no text object, instead of sending an empty
        // code.
        String otp = Objects.requireNonNull(mOtpPin.getText()).toString();
        // A code is submitted only at exactly six characters; for example, "12345" returns
        // silently with no message, while "123456" goes to verifyOtp.
        boolean isValid = !otp.isEmpty() && otp.length() == 6;
        if (!isValid) return;

        viewModel.verifyOtp(otp);
    }

    void onResendClick() {
        // The text colour acts as the enabled flag: resend runs only while the colour is
        // colorPrimaryDark, which the resend-event observer sets.
        if (btnResend.getCurrentTextColor() == ContextCompat.getColor(OTPActivity.this, R.color.colorPrimaryDark)) {
            // The retriever is restarted before the new code is requested, so the next SMS can
            // also be captured through the consent flow.
            startSmsRetriever();
            viewModel.sendOtp();
            viewModel.emitResend();
            viewModel.startCountdown();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void showSoftKeyboard(View view) {
        if (view.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Takes colour resource ids, not colour values: the text colour is resolved through
     * ContextCompat and the stroke is set by its resource id.
     */
    public void setResendButtonColors(int color, int strokeColor) {
        btnResend.setTextColor(ContextCompat.getColor(this, color));
        btnResend.setStrokeColorResource(strokeColor);
    }

    private void observeViewModel() {
        viewModel = ViewModelProviders.of(this)
                .get(OtpViewModel.class);
        viewModel.setMode(otpType);
        viewModel.setUser(registration);

        viewModel.getResendSeconds().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer totalSeconds) {
                // Splits total seconds for the otp_counter string; for example, 125 gives 2
                // minutes and 5 seconds. -5 gives 0 and -5, and the seconds are then clamped to 0
                // for display.
                int minutes = totalSeconds / 60;
                int seconds = totalSeconds % 60;
                String text = getResources().getString(R.string.otp_counter, minutes, (seconds < 0 ? 0 : seconds));
                tvCounter.setText(text);
                // Hidden once no time is left; for example, 125 stays visible and 0 or -5 hides
                // the counter.
                tvCounter.setVisibility(totalSeconds <= 0 ? View.GONE : View.VISIBLE);
            }
        });
        viewModel.getExpirySeconds().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer totalSeconds) {
                int minutes = totalSeconds / 60;
                int seconds = totalSeconds % 60;
                String text = getResources().getString(R.string.otp_counter_expired, minutes, (seconds < 0 ? 0 : seconds));
                tvExpired.setText(text);
            }
        });
        viewModel.startCountdown();

        viewModel.getResendEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                // Each event toggles between two looks. Grey text becomes colorPrimaryDark with a
                // colorAccent stroke, which onResendClick treats as enabled. Any other colour
                // becomes grey, which it treats as disabled.
                if (btnResend.getCurrentTextColor() == ContextCompat.getColor(OTPActivity.this, R.color.colorBorderGrey)) {
                    setResendButtonColors(R.color.colorPrimaryDark, R.color.colorAccent);
                } else {
                    setResendButtonColors(R.color.colorBorderGrey, R.color.colorBorderGrey2);
                }
            }
        });
        viewModel.getLoading().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                AppUtils.showProgress(OTPActivity.this, isLoading);
            }
        });
        viewModel.getErrorMessage().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                Toast.makeText(OTPActivity.this, s, Toast.LENGTH_SHORT).show();
            }
        });
        viewModel.getRegisteredEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                // The registered event leads to MainActivity without finishing this screen; only
                // the completed event below calls finish.
                startActivity(MainActivity.createIntent(OTPActivity.this));
            }
        });
        viewModel.getUserEvent().observe(this, new Observer<RegistrationData>() {
            @Override
            public void onChanged(RegistrationData registration) {
                // The user event and the verified-user event below both pass the RegistrationData
                // they carry on to the next screen, review or PIN reset respectively.
                startActivity(ReviewAccountActivity.createIntent(OTPActivity.this, registration));
            }
        });
        viewModel.getVerifiedUser().observe(this, new Observer<RegistrationData>() {
            @Override
            public void onChanged(RegistrationData registration) {
                startActivity(PinResetActivity.createIntent(OTPActivity.this, registration));
            }
        });
        viewModel.getCompletedEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                finish();
            }
        });
    }

}

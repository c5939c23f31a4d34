/*
 * One PIN entry screen serves three flows: setting up a PIN, logging in, and paying for an order.
 * The flow is chosen by the "extra_type" extra that the static factories set. onCreate reads the
 * extras, adjusts the UI for payment, and registers observers on WelcomePaymentViewModel. A
 * six-digit PIN, whether submitted with the button or completed in the PinView, goes to
 * onButtonClick, which calls the view model method for the current flow. Each outcome the view
 * model publishes maps to a navigation: forgot PIN, OTP entry, order result, or account review.
 */
package com.brivatix.dki.ancol.ui.welcome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.TaskStackBuilder;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;

import com.chaos.view.PinView;
import com.google.android.material.button.MaterialButton;
import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.qris.AnalyticsEvents;
import com.brivatix.dki.ancol.qris.AppUtils;
import com.brivatix.dki.ancol.auth.AnalyticsTracker;
import com.brivatix.dki.ancol.model.RegistrationData;
import com.brivatix.dki.ancol.model.order.Order;
import com.brivatix.dki.ancol.ui.MainActivity;
import com.brivatix.dki.ancol.ui.otp.OTPActivity;
import com.brivatix.dki.ancol.ui.ticket.details.OrderResultActivity;

public class PinActivity extends AppCompatActivity {
    /**
     * Flow codes stored in the intent under "extra_type". A missing extra reads back as 0, which
     * matches none of them.
     */
    private static final int PIN_SETUP = 1;
    private static final int PIN_LOGIN = 2;
    private static final int PIN_PAY   = 3;

    Toolbar mToolbar;

    TextView tvPhone;

    PinView pvPin;

    TextView tvDescription;

    MaterialButton mbPin;

    /**
     * Copied from the launching intent in onCreate and kept for the view model calls and the
     * forgot-PIN screen.
     */
    private String phoneNumber;
    private int pinType;
    private String orderNumber;

    private WelcomePaymentViewModel viewModel;

    /**
     * The number goes under the platform's EXTRA_PHONE_NUMBER key, the same key that onCreate here
     * and PinForgotActivity read back.
     */
    public static Intent createPinSetupIntent(Context context, String phoneNumber) {
        Intent intent = new Intent(context, PinActivity.class);
        intent.putExtra(Intent.EXTRA_PHONE_NUMBER, phoneNumber);
        intent.putExtra("extra_type", PIN_SETUP);

        return intent;
    }

    public static Intent createPinLoginIntent(Context context, String phoneNumber) {
        Intent intent = new Intent(context, PinActivity.class);
        intent.putExtra(Intent.EXTRA_PHONE_NUMBER, phoneNumber);
        intent.putExtra("extra_type", PIN_LOGIN);

        return intent;
    }

    /**
     * Only this factory sets the order number. In the other flows orderNumber stays null, and it
     * is read only when pinType is PIN_PAY.
     */
    public static Intent createPaymentPinIntent(Context context, String phoneNumber, String orderNumber) {
        Intent intent = new Intent(context, PinActivity.class);
        intent.putExtra(Intent.EXTRA_PHONE_NUMBER, phoneNumber);
        intent.putExtra("extra_type", PIN_PAY);
        intent.putExtra("extra_order_number", orderNumber);

        return intent;
    }

    private void observeViewModel() {
        viewModel = ViewModelProviders.of(this).get(WelcomePaymentViewModel.class);
        viewModel.getLoading().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean loading) {
                AppUtils.showProgress(PinActivity.this, loading);
            }
        });

        viewModel.getError().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String errorMessage) {
                AppUtils.showCustomToast(PinActivity.this, errorMessage);
            }
        });

        // Triggered through onForgotClick. This observer is where the forgot-password event is
        // logged and PinForgotActivity is opened with the number from the intent.
        viewModel.getForgotPin().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.CLICK_FORGOT_PASSWORD, null);

                startActivity(PinForgotActivity.createIntent(PinActivity.this, phoneNumber));
            }
        });

        viewModel.getProfile().observe(this, new Observer<RegistrationData>() {
            @Override
            public void onChanged(RegistrationData registration) {
                startActivity(OTPActivity.newIntent(PinActivity.this, "Masukkan OTP", 2, registration));
            }
        });

        viewModel.getTransaction().observe(this, new Observer<Order>() {
            @Override
            public void onChanged(Order order) {
                // Builds a back stack with MainActivity's page 1 underneath OrderResultActivity,
                // so pressing back on the result screen lands on the main activity.
                Intent navigateIntent = MainActivity.createPageIntent(PinActivity.this, 1);
                Intent resultIntent   = OrderResultActivity.createIntent(PinActivity.this, order.orderNumber);

                TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(PinActivity.this);
                taskStackBuilder.addNextIntent(navigateIntent);
                taskStackBuilder.addNextIntent(resultIntent);
                taskStackBuilder.startActivities();
            }
        });

        viewModel.getLoggedIn().observe(this, new Observer<RegistrationData>() {
            @Override
            public void onChanged(RegistrationData registration) {
                startActivity(ReviewAccountActivity.createIntent(PinActivity.this, registration));
            }
        });
    }

    void onButtonClick() {
        String pin = pvPin.getText().toString();
        // Exactly six characters are required. For example, "" or "1234" shows the toast and sends
        // nothing to the view model.
        if (pin.isEmpty() || pin.length() != 6) {
            AppUtils.showToast(PinActivity.this, "Pin wajib diisi");

            return;
        }

        // When pinType is 0 (no extras or no type extra), none of these branches runs and the tap
        // does nothing.
        if (pinType == PIN_SETUP) {
            viewModel.fetchAccount(phoneNumber, pin);
        }
        else if (pinType == PIN_PAY) {
            viewModel.completeTransaction(orderNumber, pin);
        }
        else if (pinType == PIN_LOGIN) {
            viewModel.login(phoneNumber, pin);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin);

        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            phoneNumber = extras.getString(Intent.EXTRA_PHONE_NUMBER);
            pinType     = extras.getInt("extra_type");
            orderNumber = extras.getString("extra_order_number");
        }

        mToolbar.setTitle("PIN JakOne Mobile");
        setSupportActionBar(mToolbar);

        tvPhone.setText(phoneNumber);
        // Payment mode hides the description and relabels the button; the other modes keep the
        // layout's own text.
        if (pinType == PIN_PAY) {
            tvDescription.setVisibility(View.GONE);
            mbPin.setText("Bayar");
        }

        // Must run before the text watcher is added, because the watcher can call onButtonClick,
        // which needs viewModel to be assigned.
        observeViewModel();

        pvPin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Submit automatically once all six digits are entered
                if (editable.toString().length() == 6) {
                    // Fires each time the text reaches exactly six characters, so deleting a digit
                    // and retyping it submits again.
                    onButtonClick();
                }
            }
        });

        AnalyticsTracker.getInstance().init(this);
        AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.ENTER_PIN_VIEW, null);
    }

    /**
     * Goes through the view model's forgotPin event rather than starting the activity here, so the
     * observer above is the single place that logs and navigates.
     */
    void onForgotClick() {
        viewModel.getForgotPin().call();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up button simply closes this screen.
        if (id == android.R.id.home) {
            finish();

            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

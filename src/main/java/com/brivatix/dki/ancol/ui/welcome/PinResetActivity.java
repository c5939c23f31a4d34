/*
 * Collects a new PIN twice and, once both entries agree, passes it to WelcomeRegisterViewModel
 * together with the registration data from the launching intent. Submission starts either from the
 * button wired by the view binding or automatically when the confirmation field reaches six
 * characters, and both paths go through onButtonClick. The view model then drives the screen:
 * loading toggles a progress indicator, errors become toasts, and a message opens a dialog whose
 * button fires the completed event, which opens PIN setup for the stored phone.
 */
package com.brivatix.dki.ancol.ui.welcome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;

import com.chaos.view.PinView;
import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.model.RegistrationData;
import com.brivatix.dki.ancol.qris.AppUtils;

/**
 * Screen for entering and confirming a new PIN; on success it hands off to PIN setup using the
 * phone of the registration data it was started with.
 */
public class PinResetActivity extends AppCompatActivity {

    Toolbar mToolbar;
    PinView pvPin;
    PinView pvPinConfirm;

    private WelcomeRegisterViewModel viewModel;
    private RegistrationData extraData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_reset);
        // Binding must come after setContentView because it looks up each required view in the
        // layout just inflated. It must also come before any use of the toolbar or PIN fields,
        // which are null until then.
        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The field stays null when the activity starts without extras; createIntent stores
            // the data under this same key.
            extraData = extras.getParcelable("extra_data");
        }

        mToolbar.setTitle("Masukkan PIN Baru");
        setSupportActionBar(mToolbar);

        observeViewModel();

        // Submit automatically once the confirmation PIN is complete
        pvPinConfirm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing both fields after a mismatch also fires this watcher, but with length
                // zero, so it does not submit again.
                if (editable.toString().length() == 6) {
                    onButtonClick();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void observeViewModel() {
        viewModel = ViewModelProviders.of(this).get(WelcomeRegisterViewModel.class);
        viewModel.getLoading().observe(this, loading -> AppUtils.showProgress(this, loading));
        viewModel.getError().observe(this, s -> AppUtils.showToast(this, s));
        // Pressing the dialog's button fires the completed event, so the navigation observed below
        // follows the user's acknowledgement of the message.
        viewModel.getMessage().observe(this, s -> AppUtils.showAlertDialog(this, s, (dialogInterface, i) ->
                viewModel.getCompleted().call()));
        viewModel.getCompleted().observe(this, aVoid ->
                startActivity(PinActivity.createPinSetupIntent(this, extraData.phone)));
    }

    void onButtonClick() {
        boolean allValid = true;
        String pin = pvPin.getText().toString();
        String pinConfirm = pvPinConfirm.getText().toString();

        // The first PIN field is checked first for emptiness and takes focus in preference to the
        // confirmation field; nothing is cleared in this case.
        if (pin.isEmpty() || pinConfirm.isEmpty()) {
            allValid = false;
            if (pin.isEmpty()) {
                pvPin.requestFocus();
            } else if (pinConfirm.isEmpty()) {
                pvPinConfirm.requestFocus();
            }

            AppUtils.showToast(this, "Pin wajib diisi");

        } else if (!pin.equalsIgnoreCase(pinConfirm)) {
            // On a mismatch both fields are emptied and focus returns to the first, so the user
            // re-enters both values.
            allValid = false;
            pvPin.requestFocus();
            pvPin.setText("");
            pvPinConfirm.setText("");
            AppUtils.showToast(this, getString(R.string.pin_not_match));
        }

        if (allValid) {
            viewModel.submit(extraData, pin);
        }
    }

    public static Intent createIntent(Context context, RegistrationData extraData) {
        Intent intent = new Intent(context, PinResetActivity.class);
        intent.putExtra("extra_data", extraData);
        return intent;
    }
}

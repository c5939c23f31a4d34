/*
 * Starts a forgotten-PIN reset by collecting an email and a birth date for the phone number passed
 * in the intent. setupSpinners fills the day, month and year spinners, each ending with a
 * placeholder label, and attaches listeners that clear error styling as the user fixes fields.
 * onButtonClick validates both inputs and marks every failing field at once. It then sends the
 * phone number, converted date and email to WelcomeRegisterViewModel.requestForgotPinOtp. The
 * view model's otpRequested event opens OTP entry with the returned RegistrationData, while
 * loading and errors map to a progress indicator and a toast.
 */
package com.brivatix.dki.ancol.ui.welcome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.qris.AppUtils;
import com.brivatix.dki.ancol.qris.FormatUtils;
import com.brivatix.dki.ancol.model.RegistrationData;
import com.brivatix.dki.ancol.ui.component.CustomSpinner;
import com.brivatix.dki.ancol.ui.component.SpinnerAdapter;
import com.brivatix.dki.ancol.ui.otp.OTPActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

public class PinForgotActivity extends AppCompatActivity {
    Toolbar mToolbar;

    TextView tvPhone;

    TextInputLayout tilEmail;

    TextInputEditText tietEmail;

    /**
     * Container whose background shows the error state of spinnerDate; the month and year layouts
     * do the same for their own spinners.
     */
    ConstraintLayout spinnerDateLayout;

    Spinner spinnerDate;

    ConstraintLayout spinnerMonthLayout;

    Spinner spinnerMonth;

    ConstraintLayout spinnerYearLayout;

    CustomSpinner spinnerYear;

    /**
     * A single error line for the whole birth date. onButtonClick shows it, and it is hidden once
     * all three spinners hold real values.
     */
    TextView tvBirthError;

    private WelcomeRegisterViewModel viewModel;
    private String phoneNumber;

    /**
     * True only when none of the three selected items is its placeholder label. The casts rely on
     * every adapter entry being a String, which holds for the lists built in setupSpinners.
     */
    private boolean isBirthDateSelected() {
        String day = (String) spinnerDate.getSelectedItem();
        String month = (String) spinnerMonth.getSelectedItem();
        String year = (String) spinnerYear.getSelectedItem();

        return (!day.contains("Tanggal") && !month.contains("Bulan") && !year.contains("Tahun"));
    }

    private void setupSpinners() {
        tietEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                tilEmail.setErrorEnabled(false);
            }
        });

        // Any selection resets this spinner's error background, but the shared error text stays
        // visible until all three parts are chosen.
        spinnerDate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                spinnerDateLayout.setBackgroundResource(R.drawable.bg_spinner);
                if (isBirthDateSelected()) {
                    tvBirthError.setVisibility(View.GONE);
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                spinnerMonthLayout.setBackgroundResource(R.drawable.bg_spinner);
                if (isBirthDateSelected()) {
                    tvBirthError.setVisibility(View.GONE);
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                spinnerYearLayout.setBackgroundResource(R.drawable.bg_spinner);
                if (isBirthDateSelected()) {
                    tvBirthError.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Each list ends with a placeholder label that is preselected as a hint
        List<String> listDate = new ArrayList<>();

        // Values are plain strings without leading zeros, such as "4", which is why onButtonClick
        // parses the joined date with the pattern "yyyy-M-d".
        for (int i = 1; i <= 31; i++) {
            listDate.add(String.valueOf(i));
        }

        listDate.add("Tanggal");

        SpinnerAdapter dateAdapter = new SpinnerAdapter<>(PinForgotActivity.this, android.R.layout.simple_spinner_item, listDate);
        dateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerDate.setAdapter(dateAdapter);
        spinnerDate.setPrompt("Tanggal");
        // The selection index is taken from the adapter's count, not from the list size; the
        // placeholder is the last entry in the list.
        spinnerDate.setSelection(dateAdapter.getCount());

        List<String> listMonth = new ArrayList<>();

        for (int i = 1; i <= 12; i++) {
            listMonth.add(String.valueOf(i));
        }

        listMonth.add("Bulan");

        SpinnerAdapter monthAdapter = new SpinnerAdapter<>(PinForgotActivity.this, android.R.layout.simple_spinner_item, listMonth);
        monthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerMonth.setAdapter(monthAdapter);
        spinnerMonth.setPrompt("Bulan");
        spinnerMonth.setSelection(monthAdapter.getCount());

        List<String> listYear = new ArrayList<>();

        final Calendar c = Calendar.getInstance();
        // The newest year offered is two before the current calendar year, and the list runs down
        // to 1919, newest first. If the current year is Y, there are Y-1920 year entries before
        // the placeholder.
        int year = c.get(Calendar.YEAR) - 2;
        for (int i = year; i >= 1919; i--) {
            listYear.add(String.valueOf(i));
        }

        listYear.add("Tahun");

        SpinnerAdapter yearAdapter = new SpinnerAdapter<>(PinForgotActivity.this, android.R.layout.simple_spinner_item, listYear);
        yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerYear.setAdapter(yearAdapter);
        spinnerYear.setPrompt("Tahun");
        spinnerYear.setSelection(yearAdapter.getCount());

        AppUtils.setupSpinnerScroll(spinnerYear, yearAdapter.getCount());
    }

    private void observeViewModel() {
        viewModel = ViewModelProviders.of(this).get(WelcomeRegisterViewModel.class);
        viewModel.getLoading().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean loading) {
                AppUtils.showProgress(PinForgotActivity.this, loading);
            }
        });

        viewModel.getError().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String errorMessage) {
                AppUtils.showToast(PinForgotActivity.this, errorMessage);
            }
        });

        // Opens OTP entry with the RegistrationData the view model published. The literal 3
        // differs from the 2 that PinActivity passes for its own OTP step.
        viewModel.getOtpRequested().observe(this, new Observer<RegistrationData>() {
            @Override
            public void onChanged(RegistrationData registration) {
                startActivity(OTPActivity.newIntent(PinForgotActivity.this, "Masukkan OTP", 3, registration));
            }
        });
    }

    void onButtonClick() {
        boolean isValid = true;
        // Throws if the edit text returns null; otherwise an empty string falls into the
        // empty-email check below.
        String email = Objects.requireNonNull(tietEmail.getText()).toString();

        String date = (String) spinnerDate.getSelectedItem();
        String month = (String) spinnerMonth.getSelectedItem();
        String year = (String) spinnerYear.getSelectedItem();

        // Joined as year-month-day from the raw selections, for example "1990-7-4". A placeholder
        // left in any part, such as "1990-Bulan-4", is what the check below detects.
        String birthDate = year + "-" + month + "-" + date;

        // Both checks run before the return, so an invalid email and an incomplete date are
        // flagged together on a single tap.
        if (email.isEmpty() || !AppUtils.isValidEmail(email)) {
            tilEmail.requestFocus();
            tilEmail.setErrorEnabled(true);
            tilEmail.setError(email.isEmpty() ? "Email wajib diisi"
                    : "Email tidak lengkap atau terdapat tanda baca yang salah");

            isValid = false;
        }

        if (birthDate.contains("Tanggal") ||
                birthDate.contains("Bulan") || birthDate.contains("Tahun")) {
            isValid = false;
            // Only the parts still showing their placeholder turn red; the others are reset to the
            // normal background.
            spinnerDateLayout.setBackgroundResource(birthDate.contains("Tanggal") ?
                    R.drawable.bg_spinner_error : R.drawable.bg_spinner);

            spinnerMonthLayout.setBackgroundResource(birthDate.contains("Bulan") ?
                    R.drawable.bg_spinner_error : R.drawable.bg_spinner);

            spinnerYearLayout.setBackgroundResource(birthDate.contains("Tahun") ?
                    R.drawable.bg_spinner_error : R.drawable.bg_spinner);

            tvBirthError.setText("Tanggal lahir wajib diisi");
            tvBirthError.setVisibility(View.VISIBLE);
        }

        if (!isValid) {
            return;
        }

        // The parse pattern matches the unpadded strings joined above. The output format is
        // whatever FormatUtils.convertDateFormat produces.
        viewModel.requestForgotPinOtp(phoneNumber, FormatUtils.convertDateFormat(birthDate, "yyyy-M-d"), email);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_forgot);

        ButterKnife.bind(this);

        // Without extras, phoneNumber stays null, and the label and the OTP request receive
        // null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            phoneNumber = extras.getString(Intent.EXTRA_PHONE_NUMBER);
        }

        mToolbar.setTitle("Lupa PIN JakOne Mobile");
        setSupportActionBar(mToolbar);

        tvPhone.setText(phoneNumber);

        // setupSpinners never touches viewModel, so the view model only has to exist by the time
        // the button is tapped.
        setupSpinners();
        observeViewModel();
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

    /**
     * Stores the number under the same EXTRA_PHONE_NUMBER key that onCreate reads back.
     */
    public static Intent createIntent(Context context, String phoneNumber) {
        Intent intent = new Intent(context, PinForgotActivity.class);
        intent.putExtra(Intent.EXTRA_PHONE_NUMBER, phoneNumber);

        return intent;
    }
}

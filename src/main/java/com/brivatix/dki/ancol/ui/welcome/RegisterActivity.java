/*
 * Collects the details for a new account for the phone number passed in the launching intent. When
 * every check passes, it logs an analytics event and asks WelcomeDetailViewModel to save them.
 * onCreate wires the field watchers, builds the three birth-date spinners, then subscribes to the
 * view model, whose result opens the OTP screen. onRegisterClick checks name, email, birth place,
 * birth date and PIN in that order and marks every failing field, but only the first failing check
 * moves focus. Editing a field or spinner clears that field's error mark, and the birth-date
 * message hides once all three spinners hold real values.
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
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NavUtils;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;

import com.chaos.view.PinView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.auth.AnalyticsTracker;
import com.brivatix.dki.ancol.qris.AnalyticsEvents;
import com.brivatix.dki.ancol.qris.AppUtils;
import com.brivatix.dki.ancol.qris.FormatUtils;
import com.brivatix.dki.ancol.ui.component.CustomSpinner;
import com.brivatix.dki.ancol.ui.component.SpinnerAdapter;
import com.brivatix.dki.ancol.ui.otp.OTPActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class RegisterActivity extends AppCompatActivity {

    Toolbar mToolbar;
    TextView tvPhone;
    TextInputLayout tilName;
    TextInputEditText tietName;
    TextInputLayout tilEmail;
    TextInputEditText tietEmail;
    TextInputLayout tilBirthPlace;
    TextInputEditText tietBirthPlace;
    TextView tvBirthError;
    TextInputLayout tilReferral;
    TextInputEditText tietReferral;

    ConstraintLayout spinnerDateLayout;
    CustomSpinner spinnerDate;
    ConstraintLayout spinnerMonthLayout;
    CustomSpinner spinnerMonth;
    ConstraintLayout spinnerYearLayout;
    CustomSpinner spinnerYear;

    RadioGroup radioGender;
    PinView pvPin;
    PinView pvPinConfirm;

    private WelcomeDetailViewModel viewModel;
    /**
     * This is null when the intent has no extras; it is shown in tvPhone and sent with both the
     * analytics event and the saved details.
     */
    private String phoneNumber;

    /**
     * Stores the number under the platform's standard phone-number extra key, which onCreate reads
     * back.
     */
    public static Intent createIntent(Context context, String phoneNumber) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra(Intent.EXTRA_PHONE_NUMBER, phoneNumber);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);

        mToolbar.setTitle(R.string.create_account);
        setSupportActionBar(mToolbar);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            phoneNumber = extras.getString(Intent.EXTRA_PHONE_NUMBER);
        }
        tvPhone.setText(phoneNumber);

        setupTextWatchers();
        setupSpinners();
        // observeViewModel is what creates viewModel, so onRegisterClick relies on onCreate having
        // reached this call.
        observeViewModel();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Returns to the parent activity declared for this screen rather than just finishing
            // it, unlike the PIN reset screen.
            NavUtils.navigateUpFromSameTask(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void observeViewModel() {
        viewModel = ViewModelProviders.of(this).get(WelcomeDetailViewModel.class);
        viewModel.getLoading().observe(this, loading -> AppUtils.showProgress(this, loading));
        viewModel.getError().observe(this, s -> AppUtils.showToast(this, s));
        // Every result from the view model opens the OTP screen, passing the response with a fixed
        // title and the constant 1.
        viewModel.getResult().observe(this, response ->
                startActivity(OTPActivity.newIntent(this, "Masukkan OTP", 1, response)));
    }

    void onRegisterClick() {
        if (getCurrentFocus() != null) {
            getCurrentFocus().clearFocus();
        }

        String name = Objects.requireNonNull(tietName.getText()).toString();
        String email = Objects.requireNonNull(tietEmail.getText()).toString();
        String birthPlace = Objects.requireNonNull(tietBirthPlace.getText()).toString();
        String day = (String) spinnerDate.getSelectedItem();
        String month = (String) spinnerMonth.getSelectedItem();
        String year = (String) spinnerYear.getSelectedItem();
        // The spinner values are joined unpadded as year-month-day, so month 3 and day 5 end in
        // "-3-5". This matches the "yyyy-M-d" pattern passed to convertDateFormat below. A
        // placeholder left in any spinner stays inside this string, which the placeholder check
        // further down relies on.
        String birthDate = year + "-" + month + "-" + day;
        // Any checked id other than the male button, including no selection at all, yields "f".
        String gender = radioGender.getCheckedRadioButtonId() == R.id.register_input_gender_male ? "m" : "f";
        String referral = Objects.requireNonNull(tietReferral.getText()).toString();
        boolean allValid = true;

        // A name of three characters or fewer fails, with a separate message for an empty name.
        // Because this check runs first, it always takes focus when it fails.
        if (name.isEmpty() || name.length() < 4) {
            allValid = false;
            tilName.setErrorEnabled(true);
            tilName.setError(name.isEmpty() ? "Nama wajib diisi" : "Nama harus lebih dari " +
                    "3 karakter");
            tilName.requestFocus();
        }

        // From here on, a failing check always shows its error but takes focus only if no earlier
        // check has failed, which allValid tracks.
        if (email.isEmpty() || !AppUtils.isValidEmail(email)) {
            if (allValid) {
                allValid = false;
                tilEmail.requestFocus();
            }

            tilEmail.setErrorEnabled(true);
            tilEmail.setError(email.isEmpty() ? "Email wajib diisi" : "Email tidak lengkap atau " +
                    "terdapat tanda baca yang salah");
        }

        if (birthPlace.isEmpty() || !AppUtils.isPlainWord(birthPlace)) {
            if (allValid) {
                allValid = false;
                tilBirthPlace.requestFocus();
            }

            tilBirthPlace.setErrorEnabled(true);
            tilBirthPlace.setError(birthPlace.isEmpty() ? "Tempat lahir wajib diisi" : "Tempat " +
                    "lahir tidak " +
                    "boleh mengandung karakter koma [,], strip [-], titik dua [:], at [@], " +
                    "titik[.]");
        }

        // A placeholder still selected in any spinner means the birth date is incomplete
        if (birthDate.contains("Tanggal") || birthDate.contains("Bulan") || birthDate.contains(
                "Tahun")) {
            if (allValid) {
                allValid = false;
                tilBirthPlace.requestFocus();
            }

            // Each spinner still on its placeholder gets the error background while the others are
            // reset to normal, so a repeated attempt marks only the parts still missing.
            spinnerDateLayout.setBackgroundResource(birthDate.contains("Tanggal") ?
                    R.drawable.bg_spinner_error : R.drawable.bg_spinner);
            spinnerMonthLayout.setBackgroundResource(birthDate.contains("Bulan") ?
                    R.drawable.bg_spinner_error : R.drawable.bg_spinner);
            spinnerYearLayout.setBackgroundResource(birthDate.contains("Tahun") ?
                    R.drawable.bg_spinner_error : R.drawable.bg_spinner);
            tvBirthError.setText("Tanggal lahir wajib diisi");
            tvBirthError.setVisibility(View.VISIBLE);
        }

        String pin = pvPin.getText().toString();
        String pinConfirm = pvPinConfirm.getText().toString();

        // Only emptiness and equality of the two PIN entries are checked here; their length is
        // not.
        if (pin.isEmpty() || pinConfirm.isEmpty()) {
            if (allValid) {
                allValid = false;
                if (pin.isEmpty()) {
                    pvPin.requestFocus();
                } else if (pinConfirm.isEmpty()) {
                    pvPinConfirm.requestFocus();
                }
            }

            AppUtils.showToast(this, "Pin wajib diisi");

        } else if (!pin.equalsIgnoreCase(pinConfirm)) {
            // A mismatch clears both PIN fields and shows the toast even when an earlier check has
            // already failed; focus moves only if none has.
            if (allValid) {
                allValid = false;
                pvPin.requestFocus();
            }
            pvPin.setText("");
            pvPinConfirm.setText("");
            AppUtils.showToast(this, getString(R.string.pin_not_match));
        }

        // The analytics event is logged before saveDetails is called, and both receive the same
        // converted birth date.
        if (allValid) {
            // The tracker is initialised with this activity on every successful submission, just
            // before the event is logged.
            AnalyticsTracker.getInstance().init(this);

            Bundle bundle = new Bundle();
            // The timestamp comes from the device clock at the moment of submission.
            bundle.putString("registration_time",
                    FormatUtils.formatDateWithPattern(new Date(), "yyyy-MM-dd HH:mm:ss"));
            bundle.putString("name", name);
            bundle.putString("phone", phoneNumber);
            bundle.putString("email", email);
            bundle.putString("birthplace", birthPlace);
            bundle.putString("birthdate", FormatUtils.convertDateFormat(birthDate, "yyyy-M-d"));
            AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.CREATE_NEW_ACCOUNT_INFORMATION, bundle);

            // The outcome of this call comes back through the loading, error and result observers
            // set up in observeViewModel.
            viewModel.saveDetails(phoneNumber, name, email, gender, birthPlace, FormatUtils.convertDateFormat(birthDate, "yyyy-M-d"), pin, referral);
        }
    }

    /**
     * Applies the same placeholder test as onRegisterClick to each spinner separately; the spinner
     * listeners use it to decide whether the birth-date message can be hidden.
     */
    private boolean isBirthDateSelected() {
        String day = (String) spinnerDate.getSelectedItem();
        String month = (String) spinnerMonth.getSelectedItem();
        String year = (String) spinnerYear.getSelectedItem();
        return !day.contains("Tanggal") && !month.contains("Bulan") && !year.contains("Tahun");
    }

    /**
     * Builds three string lists, each ending with its placeholder label, and attaches each one to
     * its spinner through SpinnerAdapter using the platform's simple spinner layouts.
     */
    private void setupSpinners() {
        // Each list ends with a placeholder item that is selected initially
        List<String> dateArray = new ArrayList<>();
        for (int i = 1; i <= 31; i++) {
            dateArray.add(String.valueOf(i));
        }
        // The date list holds 32 entries: "1" to "31" at indices 0 to 30, and the placeholder at
        // index 31.
        dateArray.add("Tanggal");

        SpinnerAdapter dateAdapter = new SpinnerAdapter<>(this,
                android.R.layout.simple_spinner_item, dateArray);
        dateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerDate.setAdapter(dateAdapter);
        spinnerDate.setPrompt("Tanggal");
        spinnerDate.setSelection(dateAdapter.getCount());

        List<String> monthArray = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            monthArray.add(String.valueOf(i));
        }
        monthArray.add("Bulan");

        SpinnerAdapter monthAdapter = new SpinnerAdapter<>(this,
                android.R.layout.simple_spinner_item, monthArray);
        monthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerMonth.setAdapter(monthAdapter);
        spinnerMonth.setPrompt("Bulan");
        spinnerMonth.setSelection(monthAdapter.getCount());

        List<String> yearArray = new ArrayList<>();
        // Years run newest first, from two years before the current year down to 1919. For a
        // current year Y, that gives Y - 1920 entries before the placeholder.
        int minYear = 1919;
        int maxYear = Calendar.getInstance().get(Calendar.YEAR) - 2;
        for (int year = maxYear; year >= minYear; year--) {
            yearArray.add(String.valueOf(year));
        }
        yearArray.add("Tahun");

        SpinnerAdapter yearAdapter = new SpinnerAdapter<>(this,
                android.R.layout.simple_spinner_item, yearArray);
        yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerYear.setAdapter(yearAdapter);
        spinnerYear.setPrompt("Tahun");
        spinnerYear.setSelection(yearAdapter.getCount());
        AppUtils.setupSpinnerScroll(spinnerYear, yearAdapter.getCount());
    }

    /**
     * Each text watcher hides its field's error as soon as the text changes, without validating
     * again; the value is next checked on the following register click.
     */
    private void setupTextWatchers() {
        tietName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                tilName.setErrorEnabled(false);
            }
        });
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
        tietBirthPlace.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                tilBirthPlace.setErrorEnabled(false);
            }
        });

        // Picking any item, the placeholder included, restores this spinner's normal background.
        // The shared birth-date message hides only once isBirthDateSelected reports that all three
        // spinners are set.
        spinnerDate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                spinnerDateLayout.setBackgroundResource(R.drawable.bg_spinner);
                if (isBirthDateSelected()) {
                    tvBirthError.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        spinnerMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                spinnerMonthLayout.setBackgroundResource(R.drawable.bg_spinner);
                if (isBirthDateSelected()) {
                    tvBirthError.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        spinnerYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                spinnerYearLayout.setBackgroundResource(R.drawable.bg_spinner);
                if (isBirthDateSelected()) {
                    tvBirthError.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }
}

/*
 * Two-step screen for adding an annual pass card. The first tap on the next button reveals the
 * form. The second tap validates the card number and the three expiry spinners, then submits
 * through CardPaymentViewModel. Field views are filled by ButterKnife.bind, so every setup method
 * must run after it. The screen closes with RESULT_OK when the view model's submitted event fires,
 * and it shows view-model errors as toasts and loading as a progress indicator.
 */
package com.brivatix.dki.ancol.ui.ticket.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.auth.AnalyticsTracker;
import com.brivatix.dki.ancol.qris.AnalyticsEvents;
import com.brivatix.dki.ancol.qris.AppUtils;
import com.brivatix.dki.ancol.qris.FormatUtils;
import com.brivatix.dki.ancol.ui.component.CustomSpinner;
import com.brivatix.dki.ancol.ui.component.CustomerInformationView;
import com.brivatix.dki.ancol.ui.component.SpinnerAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

public class AddAnnualActivity extends AppCompatActivity {
    Toolbar mToolbar;
    CustomerInformationView civCs;
    TextView tvDescription;
    View vForm;
    MaterialButton mbNext;
    TextInputLayout tilNumber;
    TextInputEditText tietNumber;
    TextView tvExpiredError;
    CustomSpinner spinnerDate;
    ConstraintLayout spinnerDateLayout;
    CustomSpinner spinnerMonth;
    ConstraintLayout spinnerMonthLayout;
    CustomSpinner spinnerYear;
    ConstraintLayout spinnerYearLayout;
    /**
     * 0 while the introduction is shown and 1 once the form is visible; it only ever moves from 0
     * to 1.
     */
    private int step = 0;

    private CardPaymentViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_annual);

        // Fills the view fields used by every setup call below, so this must stay before them.
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        setTitle("Tambah Tiket Annual Pass");

        setupCustomerHelp();
        setupListeners();
        setupSpinners();
        setupViewModel();

        AnalyticsTracker.getInstance().init(this);
    }

    /**
     * The email and SMS actions use fixed recipients and ignore the value passed in; the phone
     * action does nothing.
     */
    private void setupCustomerHelp() {
        civCs.setClickListener(new CustomerInformationView.ClickListener() {
            @Override
            public void onEmailClick(String mail) {
                AppUtils.sendEmail(AddAnnualActivity.this, "customercare@themepark.example", "Hi, saya ingin bertanya");
            }

            @Override
            public void onMessageClick() {
                AppUtils.sendSmsTo(AddAnnualActivity.this, "080000000000", "Hi, saya ingin bertanya");
            }

            @Override
            public void onPhoneClick(String number) {

            }
        });
    }

    private void setupListeners() {
        tietNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit clears the card number error right away, even if the new text is still
                // too short.
                tilNumber.setErrorEnabled(false);
            }
        });

        spinnerDate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Any selection resets this spinner's background from the error state, even the
                // placeholder; the shared error text hides only once all three spinners hold real
                // values.
                spinnerDateLayout.setBackgroundResource(R.drawable.bg_spinner);

                if (isDateSelected()) {
                    tvExpiredError.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                spinnerMonthLayout.setBackgroundResource(R.drawable.bg_spinner);

                if (isDateSelected()) {
                    tvExpiredError.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                spinnerYearLayout.setBackgroundResource(R.drawable.bg_spinner);

                if (isDateSelected()) {
                    tvExpiredError.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Detects placeholders by substring on the selected string. This relies on every adapter item
     * being a String, as built in setupSpinners.
     */
    private boolean isDateSelected() {
        String selectedDate = (String) spinnerDate.getSelectedItem();
        String selectedMonth = (String) spinnerMonth.getSelectedItem();
        String selectedYear = (String) spinnerYear.getSelectedItem();

        return !selectedDate.contains("Tanggal") && !selectedMonth.contains("Bulan") && !selectedYear.contains("Tahun");
    }

    private void setupSpinners() {
        // Each list ends with a placeholder entry that is selected initially.
        List<String> dateList = new ArrayList<>();
        // Days 1 to 31 are offered for every month, and nothing checks the day against the chosen
        // month.
        for (int i = 1; i <= 31; i++) {
            dateList.add(String.valueOf(i));
        }
        dateList.add("Tanggal");

        SpinnerAdapter dateAdapter = new SpinnerAdapter<>(this, android.R.layout.simple_spinner_item, dateList);
        dateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerDate.setAdapter(dateAdapter);
        spinnerDate.setPrompt("Tanggal");
        // The starting index comes from the adapter's getCount(), so which item starts selected
        // depends on how SpinnerAdapter counts the trailing placeholder.
        spinnerDate.setSelection(dateAdapter.getCount());

        List<String> monthList = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            monthList.add(String.valueOf(i));
        }
        monthList.add("Bulan");

        SpinnerAdapter monthAdapter = new SpinnerAdapter<>(this, android.R.layout.simple_spinner_item, monthList);
        monthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerMonth.setAdapter(monthAdapter);
        spinnerMonth.setPrompt("Bulan");
        spinnerMonth.setSelection(monthAdapter.getCount());

        List<String> yearList = new ArrayList<>();
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // Ten years starting from the current one: if Calendar reports year Y, the entries are Y
        // through Y+9, and no past year can be picked.
        for (int i = currentYear; i < currentYear + 10; i++) {
            yearList.add(String.valueOf(i));
        }
        yearList.add("Tahun");

        SpinnerAdapter yearAdapter = new SpinnerAdapter<>(this, android.R.layout.simple_spinner_item, yearList);
        yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerYear.setAdapter(yearAdapter);
        spinnerYear.setPrompt("Tahun");
        spinnerYear.setSelection(yearAdapter.getCount());
    }

    private void setupViewModel() {
        viewModel = ViewModelProviders.of(this).get(CardPaymentViewModel.class);

        viewModel.getLoading().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                AppUtils.showProgress(AddAnnualActivity.this, aBoolean);
            }
        });

        viewModel.getErrorMessage().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                AppUtils.showToast(AddAnnualActivity.this, s);
            }
        });

        viewModel.getSubmitted().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    void onNextClick() {
        if (step == 0) {
            // The first tap only logs the form view and switches the text and button label; it
            // does not validate anything.
            AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.VIEW_ANNUAL_PASS_FORM, null);

            step = 1;
            vForm.setVisibility(View.VISIBLE);
            tvDescription.setText(R.string.add_annual_title_2);
            mbNext.setText("Tambahkan Tiket");
        } else {
            boolean valid = true;

            String cardNumber = Objects.requireNonNull(tietNumber.getText()).toString();

            String date = (String) spinnerDate.getSelectedItem();
            String month = (String) spinnerMonth.getSelectedItem();
            String year = (String) spinnerYear.getSelectedItem();

            // Parts are joined without zero padding, for example a year, then "3" and "7" give
            // "year-3-7", which matches the "yyyy-M-d" pattern used on submit. A placeholder word
            // left in any part survives in this string, which the check below relies on.
            String expiredDate = year + "-" + month + "-" + date;
            // Fewer than 4 characters is rejected; the isEmpty test only picks which message to
            // show.
            if (cardNumber.isEmpty() || cardNumber.length() < 4) {
                valid = false;
                tilNumber.setErrorEnabled(true);
                tilNumber.setError(cardNumber.isEmpty() ? "Nomor kartu wajib diisi" : "Nomor kartu harus lebih dari 3 karakter");
                tilNumber.requestFocus();
            }

            // Runs even when the card number already failed, so both errors appear at once, and
            // each spinner is marked separately.
            if (expiredDate.contains("Tanggal") || expiredDate.contains("Bulan") || expiredDate.contains("Tahun")) {
                if (valid) {
                    valid = false;
                }

                spinnerDateLayout.setBackgroundResource(expiredDate.contains("Tanggal") ? R.drawable.bg_spinner_error : R.drawable.bg_spinner);
                spinnerMonthLayout.setBackgroundResource(expiredDate.contains("Bulan") ? R.drawable.bg_spinner_error : R.drawable.bg_spinner);
                spinnerYearLayout.setBackgroundResource(!expiredDate.contains("Tahun") ? R.drawable.bg_spinner : R.drawable.bg_spinner_error);

                tvExpiredError.setText("Masa berlaku wajib diisi");
                tvExpiredError.setVisibility(View.VISIBLE);
            }

            // Nothing is sent unless both checks pass.
            if (!valid) {
                return;
            }

            // The outcome arrives later through the submitted, error and loading observers set up
            // in setupViewModel.
            viewModel.submitCard(cardNumber, FormatUtils.convertDateFormat(expiredDate, "yyyy-M-d"));
        }
    }

    /**
     * Carries no extras; the caller learns the outcome only through the activity result.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, AddAnnualActivity.class);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Closing from the toolbar does not call setResult, so the caller gets the default
            // cancelled result.
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}

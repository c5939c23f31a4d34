/*
 * Registration form screen: it collects name, phone, email, birthplace, a day/month/year birth
 * date from three spinners and a gender choice, and validates them when the register button is
 * tapped. The view fields are assigned by RegisterFragment_ViewBinding during ButterKnife.bind in
 * onCreateView, so the setup in onActivityCreated depends on that having happened. It adds text
 * watchers that clear each field's error as the user edits. It also fills the spinners with numbers
 * plus a trailing label, and observes WelcomeDetailViewModel's loading and error LiveData to show
 * progress and toasts. Login and register taps arrive through the binding's click listeners.
 */
package com.brivatix.dki.ancol.ui.welcome;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.ui.component.SpinnerAdapter;
import com.brivatix.dki.ancol.qris.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A simple {@link Fragment} subclass.
 */
public class RegisterFragment extends Fragment {
    /**
     * Gets LinkMovementMethod in onActivityCreated so that links in its text respond to taps.
     */
    TextView tvTnc;

    /**
     * Each TextInputLayout wraps the TextInputEditText declared after it: the edit text supplies
     * the value and the layout shows the validation error.
     */
    TextInputLayout tilPhone;
    TextInputEditText tietPhone;

    TextInputLayout tilEmail;
    TextInputEditText tietEmail;

    TextInputLayout tilName;
    TextInputEditText tietName;

    TextInputLayout tilBirthPlace;
    TextInputEditText tietBirthPlace;
    /**
     * The three selections are joined as year-month-day in onRegisterClick.
     */
    Spinner spinnerDate;
    Spinner spinnerMonth;
    Spinner spinnerYear;

    RadioGroup radioGender;

    /**
     * Obtained in onActivityCreated from ViewModelProviders scoped to this fragment, so the same instance is
     * returned across configuration changes.
     */
    private WelcomeDetailViewModel viewModel;

    /**
     * Called by WelcomeActivity when its destination is not 0.
     */
    public static RegisterFragment newInstance() {
        return new RegisterFragment();
    }

    /**
     * Builds three string lists: days 1 to 31, months 1 to 12, and years 2017 down to 1960 (58
     * entries). Each list ends with a label ("Tanggal", "Bulan", "Tahun"), which therefore sits at
     * the last index: 31, 12 and 58. Each spinner starts on the position given by its adapter's
     * count. onRegisterClick treats a label that is still present in the joined date as no choice
     * made.
     */
    private void setupSpinners() {
        List<String> days = new ArrayList<>();
        for (int i = 1; i <= 31; i++) {
            days.add(String.valueOf(i));
        }
        days.add("Tanggal");

        SpinnerAdapter adapterDate =
                new SpinnerAdapter<String>(requireContext(), android.R.layout.simple_spinner_item, days);
        adapterDate.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerDate.setAdapter(adapterDate);
        spinnerDate.setPrompt("Tanggal");
        spinnerDate.setSelection(adapterDate.getCount());

        List<String> months = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            months.add(String.valueOf(i));
        }
        months.add("Bulan");

        SpinnerAdapter adapterMonth =
                new SpinnerAdapter<String>(requireContext(), android.R.layout.simple_spinner_item, months);
        adapterMonth.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerMonth.setAdapter(adapterMonth);
        spinnerMonth.setPrompt("Bulan");
        spinnerMonth.setSelection(adapterMonth.getCount());

        List<String> years = new ArrayList<>();
        // Years run newest first, so the first dropdown entry is 2017 and the last number before
        // the label is 1960.
        for (int i = 2017; i >= 1960; i--) {
            years.add(String.valueOf(i));
        }
        years.add("Tahun");

        SpinnerAdapter adapterYear =
                new SpinnerAdapter<String>(requireContext(), android.R.layout.simple_spinner_item, years);
        adapterYear.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerYear.setAdapter(adapterYear);
        spinnerYear.setPrompt("Tahun");
        spinnerYear.setSelection(adapterYear.getCount());
    }

    /**
     * Adds one watcher per text field. Only afterTextChanged does any work: it disables the
     * wrapping layout's error, so a message set by onRegisterClick disappears on the first edit.
     * The other two callbacks are empty, but TextWatcher requires them to be implemented.
     */
    private void setupTextWatchers() {
        tietName.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                tilName.setErrorEnabled(false);
            }
        });

        tietPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                tilPhone.setErrorEnabled(false);
            }
        });

        tietEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                tilEmail.setErrorEnabled(false);
            }
        });

        tietBirthPlace.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                tilBirthPlace.setErrorEnabled(false);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The false argument leaves attaching to the fragment manager, which adds the returned
        // view to container itself.
        View view = inflater.inflate(R.layout.register_fragment, container, false);
        // Runs RegisterFragment_ViewBinding, which assigns every view field and both click
        // listeners, so it must come before any field is used.
        ButterKnife.bind(this, view);
        return view;
    }

    // Sets up the views and observes the view model.
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tvTnc.setMovementMethod(LinkMovementMethod.getInstance());

        // Both calls need the bound fields. Their order does not matter because they touch
        // different views.
        setupTextWatchers();
        setupSpinners();

        // observe(this, ...) ties each observer to this fragment's lifecycle: updates arrive only
        // while it is at least started, and the observers are removed when it is destroyed.
        viewModel = ViewModelProviders.of(this).get(WelcomeDetailViewModel.class);
        viewModel.getLoading().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean visible) {
                AppUtils.showProgress(getActivity(), visible);
            }
        });
        viewModel.getError().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String msg) {
                AppUtils.showToast(getActivity(), msg);
            }
        });
    }

    /**
     * Invoked from the register_login click listener. When getActivity() is not null, its result is
     * cast to WelcomeActivity, so this fragment must be hosted there or the cast throws
     * ClassCastException. showFragment then puts LoginFragment in the container.
     */
    void onLoginClick() {
        if (getActivity() != null) {
            ((WelcomeActivity) getActivity()).showFragment(LoginFragment.newInstance());
        }
    }

    /**
     * Reads every field first, then runs each check independently, so all failing fields show
     * their errors in one pass instead of stopping at the first. requireNonNull turns a null
     * Editable into a NullPointerException rather than the text "null".
     */
    void onRegisterClick() {
        String name = Objects.requireNonNull(tietName.getText()).toString();
        String phone = Objects.requireNonNull(tietPhone.getText()).toString();
        String email = Objects.requireNonNull(tietEmail.getText()).toString();
        String birthPlace = Objects.requireNonNull(tietBirthPlace.getText()).toString();
        String date = (String) spinnerDate.getSelectedItem();
        String month = (String) spinnerMonth.getSelectedItem();
        String year = (String) spinnerYear.getSelectedItem();
        // Parts are joined without zero padding: year 1990, month 5 and day 7 give "1990-5-7",
        // while an untouched day spinner gives "1990-5-Tanggal".
        String birthDate = year + "-" + month + "-" + date;

        // Emptiness is tested first, so each field shows only one of its two messages.
        if (name.isEmpty()) {
            tilName.setErrorEnabled(true);
            tilName.setError("Nama wajib diisi");
        } else if (name.length() < 4) {
            tilName.setErrorEnabled(true);
            tilName.setError("Nama harus lebih dari 3 karakter");
        }

        if (phone.isEmpty()) {
            tilPhone.setErrorEnabled(true);
            tilPhone.setError("Nomor Ponsel wajib diisi");
        } else if (!AppUtils.isValidPhone(phone)) {
            tilPhone.setErrorEnabled(true);
            tilPhone.setError("Nomor Ponsel hanya boleh mengandung angka");
        }

        if (email.isEmpty()) {
            tilEmail.setErrorEnabled(true);
            tilEmail.setError("Email wajib diisi");
        } else if (!AppUtils.isValidEmail(email)) {
            tilEmail.setErrorEnabled(true);
            tilEmail.setError("Email tidak lengkap atau terdapat tanda baca yang salah");
        }

        if (birthPlace.isEmpty()) {
            tilBirthPlace.setErrorEnabled(true);
            tilBirthPlace.setError("Tempat lahir wajib diisi");
        } else if (!AppUtils.isPlainWord(birthPlace)) {
            tilBirthPlace.setErrorEnabled(true);
            tilBirthPlace.setError(
                    "Tempat lahir tidak boleh mengandung karakter koma [,], strip [-], " +
                    "titik dua [:], at [@], titik[.]"
            );
        }

        // The placeholder labels are still selected when no date was picked.
        if (birthDate.contains("Tanggal") || birthDate.contains("Bulan") ||
            birthDate.contains("Tahun")) {
            // The date has no input layout of its own, so its error is shown as a toast rather
            // than as a field error.
            AppUtils.showToast(getActivity(), "Tanggal lahir wajib diisi");
        }
    }
}

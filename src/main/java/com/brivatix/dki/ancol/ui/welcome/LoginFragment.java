/*
 * Collects a phone number, checks it locally, and passes it to WelcomeCheckViewModel for
 * verification; the view model's answer decides the next screen. Views are assigned by
 * LoginFragment_ViewBinding when onCreateView calls ButterKnife.bind, and clicks on the login view
 * come back through onLoginClick. Observers registered in onActivityCreated handle four outcomes:
 * loading shows a progress indicator, an error becomes an inline field error, a registered number
 * opens PIN login, and an unregistered number opens registration.
 */
package com.brivatix.dki.ancol.ui.welcome;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.auth.AnalyticsTracker;
import com.brivatix.dki.ancol.qris.AnalyticsEvents;
import com.brivatix.dki.ancol.qris.AppUtils;

import java.util.Objects;

public class LoginFragment extends Fragment {

    /**
     * Package-private so the binding class can assign it; it stays null until onCreateView has
     * bound the layout.
     */
    TextInputLayout tilInput;

    TextInputEditText tietInput;

    private WelcomeCheckViewModel loginViewModel;

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.login_fragment, container, false);

        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        AnalyticsTracker.getInstance().init(getActivity());
        AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.PHONE_VIEW, null);

        // Scoped to this fragment, so the same view model instance is returned across
        // configuration changes while the fragment lives.
        loginViewModel = ViewModelProviders.of(this).get(WelcomeCheckViewModel.class);
        loginViewModel.getLoading().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean loading) {
                AppUtils.showProgress(getActivity(), loading);
            }
        });

        // Verification errors appear on the same input layout as local validation errors, and the
        // text watcher below hides them as soon as the user edits.
        loginViewModel.getError().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String errorMessage) {
                tilInput.setErrorEnabled(true);
                tilInput.setError(errorMessage);
            }
        });

        loginViewModel.getRegistered().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String phoneNumber) {
                startActivity(PinActivity.createPinLoginIntent(getActivity(), phoneNumber));
            }
        });

        loginViewModel.getUnregistered().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String phoneNumber) {
                startActivity(RegisterActivity.createIntent(getActivity(), phoneNumber));
            }
        });

        tietInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                tilInput.setErrorEnabled(false);
            }
        });
    }

    void onLoginClick() {
        String phoneNumber = Objects.requireNonNull(tietInput.getText()).toString();

        // Three rejections share one branch. Empty text gets its own message, while text shorter
        // than 10 characters or failing AppUtils.isValidPhone gets the format message. For
        // example, "08123" is not empty but is only 5 long, so it shows the second message and
        // verify is never called.
        if (phoneNumber.isEmpty() || phoneNumber.length() < 10 || !AppUtils.isValidPhone(phoneNumber)) {
            if (phoneNumber.isEmpty()) {
                tilInput.setErrorEnabled(true);
                tilInput.setError("Nomor ponsel belum diisi");
            }
            else {
                tilInput.setErrorEnabled(true);
                tilInput.setError("Nomor ponsel yang Anda masukkan salah. Silahkan periksa tanda baca.");
            }

            return;
        }

        // Reached only after the local checks pass; the observers registered above react to
        // whatever the view model then publishes.
        loginViewModel.verify(phoneNumber);
    }
}

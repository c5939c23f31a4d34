package com.brivatix.dki.ancol.ui.welcome;

import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;
import com.brivatix.dki.ancol.SingleLiveEvent;
import com.brivatix.dki.ancol.auth.AuthManager;
import com.brivatix.dki.ancol.model.RegistrationData;
import com.brivatix.dki.ancol.net.ResponseCallback;

import timber.log.Timber;

/**
 * Drives the forgotten-PIN reset: requestForgotPinOtp requests an OTP and emits the built data on
 * otpRequested, and submit sends that data back with the new PIN.
 */
public class WelcomeRegisterViewModel extends ViewModel {
    private final SingleLiveEvent<Boolean> loading = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> error = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> message = new SingleLiveEvent<>();
    private final SingleLiveEvent<RegistrationData> otpRequested = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> completed = new SingleLiveEvent<>();

    public SingleLiveEvent<String> getError() {
        return error;
    }

    public SingleLiveEvent<String> getMessage() {
        return message;
    }

    /**
     * Only phone, birth date and email are known here; every other detail is filled with an empty
     * string.
     */
    public void requestForgotPinOtp(final String phone, final String birthDate, final String email) {
        loading.setValue(true);
        AuthManager.getInstance().requestOtp(new AuthManager.TokenCallback() {
            @Override
            public void onToken(String token, String message) {
                Timber.d(message);
                loading.setValue(false);

                // Builds a fresh RegistrationData per token, so a repeated request emits new data
                // instead of changing what an observer already holds.
                RegistrationData data = new RegistrationData();
                data.setDetails(phone, "", email, "", "", birthDate, "", "");
                data.setToken(token);
                otpRequested.setValue(data);
            }

            @Override
            public void onError(String errorMessage) {
                loading.setValue(false);
                error.setValue(errorMessage);
            }
        }, phone, birthDate, email);
    }

    public SingleLiveEvent<Void> getCompleted() {
        return completed;
    }

    public SingleLiveEvent<RegistrationData> getOtpRequested() {
        return otpRequested;
    }

    public SingleLiveEvent<Boolean> getLoading() {
        return loading;
    }

    /**
     * Expects the data emitted by otpRequested, once the OTP step has added its verification token, since
     * its phone and both tokens are passed through; on success only the server message is emitted.
     */
    public void submit(RegistrationData data, String pin) {
        loading.setValue(true);
        AuthManager.getInstance().resetPassword(new ResponseCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject response, int code, String message) {
                loading.setValue(false);
                // The qualified name is needed because the callback parameter named message hides
                // the field.
                WelcomeRegisterViewModel.this.message.setValue(message);
            }

            @Override
            public void onError(String errorMessage) {
                loading.setValue(false);
                error.setValue(errorMessage);
            }
        }, data.phone, data.token, data.otpVerificationToken, pin);
    }

}

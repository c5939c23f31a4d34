/*
 * Requests a registration OTP for a phone and, on success, packs everything the user typed into a
 * RegistrationData emitted on result, so later steps can carry it forward; failures go to error.
 * Each call sets loading true first and false again in both callbacks, before the outcome is
 * emitted.
 */
package com.brivatix.dki.ancol.ui.welcome;

import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;
import com.brivatix.dki.ancol.SingleLiveEvent;
import com.brivatix.dki.ancol.auth.AuthManager;
import com.brivatix.dki.ancol.model.RegistrationData;
import com.brivatix.dki.ancol.net.ErrorHandlingCallback;

import timber.log.Timber;

public class WelcomeDetailViewModel extends ViewModel {

    private final SingleLiveEvent<Boolean> loading = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> error = new SingleLiveEvent<>();
    private final SingleLiveEvent<RegistrationData> result = new SingleLiveEvent<>();

    public SingleLiveEvent<RegistrationData> getResult() {
        return result;
    }

    /**
     * Only the phone is sent to the server here; the other seven arguments are captured by the
     * callback and stored unchanged in the emitted data, the PIN included.
     */
    public void saveDetails(final String phone, final String name, final String email, final String gender, final String birthPlace, final String birthDate, final String pin, final String referralCode) {
        loading.setValue(true);
        AuthManager.getInstance().requestRegisterOtp(new ErrorHandlingCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject response, int code, String message) {
                Timber.d(message);
                loading.setValue(false);
                // The JSON response is not read: the data comes from the method's arguments, not
                // from the server.
                RegistrationData data = new RegistrationData();
                data.setDetails(phone, name, email, gender, birthPlace, birthDate, pin, referralCode);
                result.setValue(data);
            }
            @Override
            public void onError(String errorMessage) {
                loading.setValue(false);
                error.setValue(errorMessage);
            }
        }, phone);
    }

    public SingleLiveEvent<Boolean> getLoading() {
        return loading;
    }

    public SingleLiveEvent<String> getError() {
        return error;
    }


}

/*
 * Sends a referral code to the server and reports the outcome: done fires with no value on
 * success, error carries the message on failure, and loading is true while the request runs and
 * false after either reply.
 */
package com.brivatix.dki.ancol.ui.welcome;

import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;
import com.brivatix.dki.ancol.SingleLiveEvent;
import com.brivatix.dki.ancol.auth.AuthManager;
import com.brivatix.dki.ancol.net.ErrorHandlingCallback;

import timber.log.Timber;

public class WelcomeVerifyViewModel extends ViewModel {

    private final SingleLiveEvent<Boolean> loading = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> error = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> done = new SingleLiveEvent<>();

    public SingleLiveEvent<String> getError() {
        return error;
    }

    public void applyReferralCode(String referralCode) {
        loading.setValue(true);
        // The response body is not read; only success or failure matters, and the server's message
        // is only logged.
        AuthManager.getInstance().applyReferralCode(new ErrorHandlingCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject response, int code, String message) {
                Timber.d(message);
                loading.setValue(false);
                done.call();
            }
            @Override
            public void onError(String errorMessage) {
                loading.setValue(false);
                error.setValue(errorMessage);
            }
        }, referralCode);
    }

    public SingleLiveEvent<Boolean> getLoading() {
        return loading;
    }

    public SingleLiveEvent<Void> getDone() {
        return done;
    }

}

package com.brivatix.dki.ancol.ui.welcome;

import androidx.lifecycle.ViewModel;

import com.brivatix.dki.ancol.SingleLiveEvent;
import com.brivatix.dki.ancol.auth.AnalyticsTracker;
import com.brivatix.dki.ancol.auth.AuthManager;
import com.brivatix.dki.ancol.model2.AccountStatus;
import com.brivatix.dki.ancol.net.ErrorHandlingCallback;
import com.brivatix.dki.ancol.qris.AnalyticsEvents;

import timber.log.Timber;

/**
 * Drives the welcome check screen, exposing loading, error, registered and unregistered as one-shot
 * events; each call to verify ends with loading set back to false on both success and error.
 */
public class WelcomeCheckViewModel extends ViewModel {

    private final SingleLiveEvent<Boolean> loading = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> error = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> registered = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> unregistered = new SingleLiveEvent<>();

    public SingleLiveEvent<String> getUnregistered() {
        return unregistered;
    }

    /**
     * Sorts the phone into exactly one of three outcomes: error for blocked, registered or
     * unregistered otherwise.
     */
    public void verify(final String phone) {
        loading.setValue(true);
        AuthManager.getInstance().checkAccount(new ErrorHandlingCallback<AccountStatus>() {
            @Override
            public void onSuccess(AccountStatus response, int code, String message) {
                Timber.d(message);
                loading.setValue(false);
                // Blocked accounts report the message, registered ones go on to PIN login, others are new
                if (response.isBlocked) {
                    error.setValue(message);
                } else if (response.isRegistered) {
                    registered.setValue(phone);
                } else {
                    // The registration analytics event is logged only on the new-account branch,
                    // before unregistered is emitted.
                    AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.REGISTER_NEW_ACCOUNT, null);
                    unregistered.setValue(phone);
                }
            }
            @Override
            public void onError(String errorMessage) {
                loading.setValue(false);
                error.setValue(errorMessage);
            }
        }, phone);
    }

    public SingleLiveEvent<String> getRegistered() {
        return registered;
    }

    public SingleLiveEvent<Boolean> getLoading() {
        return loading;
    }

    public SingleLiveEvent<String> getError() {
        return error;
    }


}

package com.brivatix.dki.ancol.ui.welcome;

import androidx.lifecycle.ViewModel;

import com.brivatix.dki.ancol.SingleLiveEvent;
import com.brivatix.dki.ancol.auth.AnalyticsTracker;
import com.brivatix.dki.ancol.auth.AuthManager;
import com.brivatix.dki.ancol.model2.AccountStatus;
import com.brivatix.dki.ancol.net.ErrorHandlingCallback;
import com.brivatix.dki.ancol.qris.AnalyticsEvents;

import logging.core.Logger;

/**
 * Drives the welcome check screen, exposing loading, error, pending and result as one-shot events;
 * each call to verify ends with loading set back to false on both success and error.
 */
public class WelcomeCheckViewModel extends ViewModel {

    private final SingleLiveEvent<Boolean> loading = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> error = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> pending = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> result = new SingleLiveEvent<>();

    public SingleLiveEvent<String> getResult() {
        return result;
    }

    /**
     * Sorts the phone into exactly one of three outcomes: error for blocked, pending for
     * registered, result for new.
     */
    public void verify(final String phone) {
        loading.b(true);
        AuthManager.getInstance().fetchConfig(new ErrorHandlingCallback<AccountStatus>() {
            @Override
            public void onSuccess(AccountStatus response, int code, String message) {
                Logger.a(message);
                loading.b(false);
                // Blocked accounts report the message, registered ones go on to the pending step, others are new
                if (response.isBlocked) {
                    error.b(message);
                } else if (response.isRegistered) {
                    pending.b(phone);
                } else {
                    // The registration analytics event is logged only on the new-account branch,
                    // before result is emitted.
                    AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.REGISTER_NEW_ACCOUNT, null);
                    result.b(phone);
                }
            }
            @Override
            public void onError(String errorMessage) {
                loading.b(false);
                error.b(errorMessage);
            }
        }, phone);
    }

    public SingleLiveEvent<String> getPending() {
        return pending;
    }

    public SingleLiveEvent<Boolean> getLoading() {
        return loading;
    }

    public SingleLiveEvent<String> getError() {
        return error;
    }


}

/*
 * Holds the logout state for a screen and reports it through three one-shot events: a loading
 * flag, a message and a completion signal. logout starts the request through the shared
 * AuthManager. Its callback then clears loading, posts the message and posts the completion, in
 * that order.
 */
package com.brivatix.dki.ancol.ui.account;

import androidx.lifecycle.ViewModel;

import com.brivatix.dki.ancol.SingleLiveEvent;
import com.brivatix.dki.ancol.auth.AuthManager;

public class LogoutViewModel extends ViewModel {

    private final SingleLiveEvent<Boolean> loading = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> errorMessage = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> logoutSuccess = new SingleLiveEvent<>();

    public void logout() {
        loading.setValue(true);
        // The success event is raised inside onLoggedOut, which runs on success and failure alike,
        // so the screen leaves after every reported outcome.
        AuthManager.getInstance().logout(new AuthManager.FailureCallback() {
            @Override
            public void onLoggedOut(String message) {
                // setValue throws off the main thread, so these three calls rely on the callback
                // arriving on it.
                loading.setValue(false);
                errorMessage.setValue(message);
                logoutSuccess.call();
            }
        });
    }

    public SingleLiveEvent<Boolean> getLoading() {
        return loading;
    }

    public SingleLiveEvent<String> getErrorMessage() {
        return errorMessage;
    }

    public SingleLiveEvent<Void> getLogoutSuccess() {
        return logoutSuccess;
    }
}

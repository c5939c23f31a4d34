/*
 * Exposes loading, error, profile and one-shot event streams for the home screen and drives them
 * from AuthManager callbacks. Each request passes true to loading.setValue before it starts and false in
 * every callback, so the busy state closes on success and on error alike. fetchData either waits
 * for a session profile or publishes a blank one when no session is held.
 * requestEmailVerification asks for the verification mail and fires successEvent when it comes
 * back.
 */
package com.brivatix.dki.ancol.ui.home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;
import com.brivatix.dki.ancol.SingleLiveEvent;
import com.brivatix.dki.ancol.data.SessionPrefs;
import com.brivatix.dki.ancol.model.UserProfile;
import com.brivatix.dki.ancol.auth.AuthManager;
import com.brivatix.dki.ancol.net.ErrorHandlingCallback;

import timber.log.Timber;

public class HomeViewModel extends ViewModel {
    private final SingleLiveEvent<Boolean> loading = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> errorMessage = new SingleLiveEvent<>();
    private MutableLiveData<UserProfile> data = new MutableLiveData<>();
    private final SingleLiveEvent<Void> successEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> payEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> topUpEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> mutationEvent = new SingleLiveEvent<>();

    public SingleLiveEvent<Boolean> getLoading() {
        return loading;
    }

    public SingleLiveEvent<Void> getMutationEvent() {
        return mutationEvent;
    }

    public SingleLiveEvent<Void> getSuccessEvent() {
        return successEvent;
    }

    public SingleLiveEvent<Void> getPayEvent() {
        return payEvent;
    }

    public SingleLiveEvent<Void> getTopUpEvent() {
        return topUpEvent;
    }

    public void requestEmailVerification(String phone) {
        loading.setValue(true);

        // On success the raw response text is logged and successEvent fires. On failure the error
        // text goes to errorMessage.
        AuthManager.getInstance().requestVerifyEmail(new ErrorHandlingCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject response, int status, String rawResponse) {
                Timber.d(rawResponse);
                loading.setValue(false);
                successEvent.call();
            }

            @Override
            public void onError(String error) {
                loading.setValue(false);
                errorMessage.setValue(error);
            }
        });
    }

    public LiveData<UserProfile> getData() {
        return data;
    }

    public void fetchData() {
        if (!AuthManager.getInstance().isSessionEmpty()) {
            loading.setValue(true);
            AuthManager.getInstance().addSessionListener(new AuthManager.AccountListener() {
                @Override
                public void onSession(UserProfile profile) {
                    loading.setValue(false);
                    data.postValue(profile);
                }

                @Override
                public void onError(String error) {
                    loading.setValue(false);
                    errorMessage.setValue(error);

                    // The match ignores case, so a message such as "Token Expired" also starts the
                    // version check. The error has already been sent to errorMessage before this
                    // check runs.
                    if (error.toLowerCase().contains("unauthorized") || error.toLowerCase().contains("token expired")) {
                        AuthManager.getInstance().checkAppVersion(new AuthManager.VersionCheckListener() {
                            @Override
                            public void onVersionChecked(boolean sessionValid, boolean versionActive, String message) {
                                // The stored session is cleared only when the check reports sessionValid
                                // as false; versionActive and message are not read here.
                                if (!sessionValid) {
                                    SessionPrefs.getInstance().clearToken();
                                }
                            }
                        });
                    }
                }
            });
        } else {
            // With no session there is nothing to wait for, so loading closes at once and a fresh
            // UserProfile, after resetAmount, is published as the profile.
            loading.setValue(false);
            UserProfile userProfile = new UserProfile();
            userProfile.resetAmount();
            data.postValue(userProfile);
        }
    }

    public SingleLiveEvent<String> getErrorMessage() {
        return errorMessage;
    }
}

/*
 * Holds the signed-in account and a PIN check for the JakOne screen in LiveData that the UI
 * observes. loadAccount and loadMutations each raise the loading flag and clear it in both their
 * success and error paths, and every error goes to the one error stream. The PIN check asks
 * EncryptedService for the transaction list with that PIN and treats any success as acceptance;
 * the returned list is discarded.
 */
package com.brivatix.dki.ancol.ui.home.jakone;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brivatix.dki.ancol.SingleLiveEvent;
import com.brivatix.dki.ancol.auth.AuthManager;
import com.brivatix.dki.ancol.auth.EncryptedService;
import com.brivatix.dki.ancol.model.Transaction;
import com.brivatix.dki.ancol.model.UserProfile;
import com.brivatix.dki.ancol.net.ResponseCallback;

import java.util.List;

import timber.log.Timber;

/**
 * Backs the JakOne connect screen: shows the account and checks a PIN by asking for the mutation
 * history with it. A PIN the server accepts is emitted once through acceptedPin.
 */
public class HistoryViewModel extends ViewModel {

    /**
     * Loading, error and accepted PIN use SingleLiveEvent, while the account is kept in plain
     * MutableLiveData so that a new observer still receives the last profile.
     */
    private final SingleLiveEvent<Boolean> loading = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> errorMessage = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> acceptedPin = new SingleLiveEvent<>();
    private MutableLiveData<UserProfile> account = new MutableLiveData<>();

    public LiveData<Boolean> isLoading() {
        return loading;
    }

    public LiveData<String> error() {
        return errorMessage;
    }

    public LiveData<UserProfile> account() {
        return account;
    }

    public LiveData<String> acceptedPin() {
        return acceptedPin;
    }

    public void loadAccount() {
        loading.setValue(true);
        // Both callbacks publish with setValue, so they must arrive on the main thread.
        AuthManager.getInstance().addSessionListener(new AuthManager.AccountListener() {
            @Override
            public void onSession(UserProfile profile) {
                // Loading is cleared before the profile is published, so observers see the spinner
                // stop first.
                loading.setValue(false);
                account.setValue(profile);
            }

            @Override
            public void onError(String error) {
                loading.setValue(false);
                errorMessage.setValue(error);
            }
        });
    }

    public void loadMutations(final String pin) {
        loading.setValue(true);
        EncryptedService.getInstance().fetchTransactions(new ResponseCallback<List<Transaction>>() {
            @Override
            public void onSuccess(List<Transaction> data, int code, String message) {
                Timber.d(message);
                loading.setValue(false);
                // The PIN captured from the enclosing call is published only after the server
                // accepted it.
                acceptedPin.setValue(pin);
            }

            @Override
            public void onError(String error) {
                loading.setValue(false);
                // A failure leaves acceptedPin untouched, so its observers only ever see PINs the
                // server accepted.
                errorMessage.setValue(error);
            }
        }, pin);
    }
}

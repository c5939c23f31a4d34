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
import com.brivatix.dki.ancol.qris.FormatUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

/**
 * Loads the JakOne balance and the mutations opened with the PIN, and turns each transaction into
 * a list row; a selected row is delivered once as its transaction.
 */
public class MutationViewModel extends ViewModel {

    private final SingleLiveEvent<Boolean> loading = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> errorMessage = new SingleLiveEvent<>();
    private final SingleLiveEvent<Transaction> selected = new SingleLiveEvent<>();
    private MutableLiveData<UserProfile> account = new MutableLiveData<>();
    private MutableLiveData<List<MutationItem>> items = new MutableLiveData<>();
    /**
     * Same order as items, so a row position indexes its transaction.
     */
    private List<Transaction> transactions = Collections.emptyList();

    public LiveData<String> error() {
        return errorMessage;
    }

    public LiveData<Boolean> isLoading() {
        return loading;
    }

    public LiveData<UserProfile> account() {
        return account;
    }

    public LiveData<List<MutationItem>> items() {
        return items;
    }

    public LiveData<Transaction> selected() {
        return selected;
    }

    /**
     * Reloads the balance and the mutation list; the PIN is sent encrypted by EncryptedService.
     */
    public void loadMutations(String pin) {
        loading.setValue(true);
        AuthManager.getInstance().addSessionListener(new AuthManager.AccountListener() {
            @Override
            public void onSession(UserProfile profile) {
                account.setValue(profile);
            }

            @Override
            public void onError(String error) {
                errorMessage.setValue(error);
            }
        });
        EncryptedService.getInstance().fetchTransactions(new ResponseCallback<List<Transaction>>() {
            @Override
            public void onSuccess(List<Transaction> data, int code, String message) {
                Timber.d(message);
                loading.setValue(false);
                transactions = data;
                List<MutationItem> list = new ArrayList<>();
                for (Transaction transaction : transactions) {
                    list.add(new MutationItem().bind(transaction));
                }
                items.setValue(list);
            }

            @Override
            public void onError(String error) {
                loading.setValue(false);
                errorMessage.setValue(error);
            }
        }, pin);
    }

    public void selectMutation(int position) {
        selected.setValue(transactions.get(position));
    }

    /**
     * One row of the list: the description, the time, the formatted amount, and whether money
     * came in.
     */
    public static class MutationItem {
        public String title;
        public String subtitle;
        public String amount;
        public boolean plus;

        MutationItem bind(Transaction transaction) {
            title = transaction.description;
            subtitle = transaction.transactionTime;
            amount = FormatUtils.formatRupiah(transaction.amount);
            plus = "credit".equalsIgnoreCase(transaction.type);
            return this;
        }
    }
}

/*
 * Fetches the JakOne top-up methods into a list the UI observes, and raises and clears the loading
 * flag around the request. select turns a row position back into a method by reading the last
 * loaded list, so it relies on a load having succeeded first.
 */
package com.brivatix.dki.ancol.ui.home.jakone;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brivatix.dki.ancol.SingleLiveEvent;
import com.brivatix.dki.ancol.auth.EncryptedService;
import com.brivatix.dki.ancol.model.PaymentMethod;
import com.brivatix.dki.ancol.net.ErrorHandlingCallback;

import java.util.List;

import timber.log.Timber;

/**
 * Loads the JakOne top-up methods (virtual accounts); a selected method is delivered once.
 */
public class ListViewModel extends ViewModel {

    private final SingleLiveEvent<Boolean> loading = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> errorMessage = new SingleLiveEvent<>();
    private final SingleLiveEvent<PaymentMethod> selected = new SingleLiveEvent<>();
    /**
     * Plain MutableLiveData keeps the latest list for any new observer, and select reads it
     * through getValue.
     */
    private MutableLiveData<List<PaymentMethod>> items = new MutableLiveData<>();

    public LiveData<String> error() {
        return errorMessage;
    }

    public LiveData<Boolean> isLoading() {
        return loading;
    }

    public LiveData<List<PaymentMethod>> items() {
        return items;
    }

    public LiveData<PaymentMethod> selected() {
        return selected;
    }

    public void load() {
        loading.setValue(true);
        EncryptedService.getInstance().fetchVirtualAccounts(new ErrorHandlingCallback<List<PaymentMethod>>() {
            @Override
            public void onSuccess(List<PaymentMethod> data, int code, String message) {
                Timber.d(message);
                loading.setValue(false);
                // data replaces the whole list, and rows selected afterwards index into this list.
                items.setValue(data);
            }

            @Override
            public void onError(String error) {
                loading.setValue(false);
                // An error keeps the previous list, so select still reads from that list.
                errorMessage.setValue(error);
            }
        });
    }

    /**
     * The position is the row index in the list last loaded.
     */
    public void select(int position) {
        // With items [A, B], select(1) emits B once through selected.
        selected.setValue(items.getValue().get(position));
    }
}

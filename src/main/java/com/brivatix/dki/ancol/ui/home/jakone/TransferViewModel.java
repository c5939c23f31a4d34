/*
 * Runs one QRIS payment through EncryptedService with the code, amount and PIN passed in as
 * strings, and reports the outcome through one-shot LiveData events. Loading is cleared on both
 * paths; a failure emits only the error text.
 */
package com.brivatix.dki.ancol.ui.home.jakone;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.brivatix.dki.ancol.SingleLiveEvent;
import com.brivatix.dki.ancol.auth.EncryptedService;
import com.brivatix.dki.ancol.model.TransactionReference;
import com.brivatix.dki.ancol.net.ResponseCallback;

import timber.log.Timber;

/**
 * Pays a scanned QRIS code with the JakOne balance; the PIN is sent encrypted by
 * EncryptedService. A paid transfer emits its reference code, then success.
 */
public class TransferViewModel extends ViewModel {

    private final SingleLiveEvent<Boolean> loading = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> errorMessage = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> reference = new SingleLiveEvent<>();
    private final SingleLiveEvent<Boolean> success = new SingleLiveEvent<>();

    public LiveData<Boolean> loading() {
        return loading;
    }

    public LiveData<String> error() {
        return errorMessage;
    }

    public LiveData<String> reference() {
        return reference;
    }

    public LiveData<Boolean> success() {
        return success;
    }

    public void transfer(String qris, String amount, String pin) {
        loading.setValue(true);
        // The arguments after the callback are passed in the order qris, amount, pin.
        EncryptedService.getInstance().payQris(new ResponseCallback<TransactionReference>() {
            @Override
            public void onSuccess(TransactionReference data, int code, String message) {
                Timber.d(message);
                loading.setValue(false);
                // The reference is emitted before success, so observers of both receive it first.
                reference.setValue(data.referenceCode);
                success.setValue(true);
            }

            @Override
            public void onError(String error) {
                loading.setValue(false);
                // No reference or success event follows an error.
                errorMessage.setValue(error);
            }
        }, qris, amount, pin);
    }
}

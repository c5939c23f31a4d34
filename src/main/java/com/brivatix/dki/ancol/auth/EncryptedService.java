/*
 * Singleton that sends PIN-protected transaction requests through TransactionApi.
 * fetchTransactions and payQris both build a one-time secret from the PIN and the current Unix
 * timestamp, RSA-encrypt it with an embedded public key via RsaEncryptor, and send only the
 * ciphertext with the request. If any step inside the try throws, the caller gets onError with a
 * fixed message. fetchVirtualAccounts needs no PIN and hands the caller's callback straight to the
 * API. No state is kept besides the instance.
 */
package com.brivatix.dki.ancol.auth;

import com.brivatix.dki.ancol.model.PaymentMethod;
import com.brivatix.dki.ancol.model.Transaction;
import com.brivatix.dki.ancol.model.TransactionReference;
import com.brivatix.dki.ancol.net.ErrorHandlingCallback;
import com.brivatix.dki.ancol.net.ResponseCallback;
import com.brivatix.dki.ancol.api.service.TransactionApi;
import com.brivatix.dki.ancol.qris.AppUtils;
import com.brivatix.dki.ancol.qris.RsaEncryptor;

import java.util.List;

public class EncryptedService {
    private static EncryptedService instance;

    private EncryptedService() {
        // private encrypted constructor
    }

    /**
     * Synchronized lazy creation, so every caller shares one instance.
     */
    public static synchronized EncryptedService getInstance() {
        if (instance == null) {
            instance = new EncryptedService();
        }
        return instance;
    }

    /**
     * The plaintext is the PIN followed directly by the Unix timestamp with no separator, so each
     * call produces a different ciphertext.
     */
    public void fetchTransactions(final ResponseCallback<List<Transaction>> callback, String pin) {
        // The try also covers the getTransactions call, so an exception thrown while starting the
        // request is reported as an encryption failure too.
        try {
            // Append the current timestamp and encrypt with the server's RSA public key
            String secret = pin + AppUtils.getUnixTimestamp();
            // The same key literal is also used by payQris and OrderService.payOrder, so a key
            // change must be made in all three places.
            String encryptedText = RsaEncryptor.getInstance().encrypt(secret,
                    "MIICIjANBgkqhkiG9w0BAQEFAAOCAg8AMIICCgKCAgEAxFa9DKoOExg52KECcAacX+h+6Dg9ZC5s4NwkLC1Dje532nuVVH2XLChmQ+CZetecIvz0arGoXLnlYBx5sExqmxObLHwp25SmF6N6dap2GXeOxPJNAoIS8bGu2J/bAgWHorO1liJCk0zN28UcNGZiSzcS3OcOYd5j15MqcefSBW2vxnGTE1Kcf2pXDtwst6t4UgH3AFSVOp60905U/dyDAEHEQj0dFnY5Oun0go2DcU/wgh75dwIPFkF1SGA3PXgVKVqBFEDvyRUq4GC1Gv+KKaVaHfSqKrhmc3w1RO4Bn2UVyKcL3TFV+UMOookUiBalP8GIrITt8a8nv+J1S2WQfr4SEn9isb/XHQqYLwjM4+hb8hRXgJ6lUmlqqxL/JrNQqPFKHMy+hNMZVdIkkO1RZnvIf2bMLNVM7nDYFkM/ZNGQYidQ9GEnTu8vjbWBy9653u66yUP6EVh/FZjq6rdwu1AEyQxDWa/d4iTQ6jJtpaGHwZQX/LjAwj6IMcQsehjNgbnyUnUzwZNRMs86ikHSxSJFoeSAR7rmJc+12K1LGUZYOr/5LWd0IYHxRiFtLGZL5qHZ1fH1a5jAy3pct5YyA5LorIB61/vXuPqecRlOItIh3nfzmH7edTIWc6pK3pOIcRKwgbvIyvsZCNGNmz07hkL9XSapXZrp32xHvJc5NrMCAwEAAQ==");
            TransactionApi.getTransactions(new ErrorHandlingCallback<List<Transaction>>() {
                @Override
                public void onSuccess(List<Transaction> body, int statusCode, String additionalMessage) {
                    // Success is forwarded with the status code intact.
                    callback.onSuccess(body, statusCode, additionalMessage);
                }

                @Override
                public void onError(String error) {
                    callback.onError(error);
                }
            }, encryptedText);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError("Failed to encrypt");
        }
    }

    /**
     * Unlike the other methods, the caller's ErrorHandlingCallback is passed through without
     * wrapping, so the caller receives the API callback directly.
     */
    public void fetchVirtualAccounts(ErrorHandlingCallback<List<PaymentMethod>> callback) {
        TransactionApi.getVirtualAccounts(callback);
    }

    /**
     * Only the PIN plus timestamp is encrypted. qrisString and amount go to payQris as
     * given.
     */
    public void payQris(final ResponseCallback<TransactionReference> callback, String qrisString, String amount, String pin) {
        try {
            // Append the current timestamp and encrypt with the server's RSA public key
            String message = pin + AppUtils.getUnixTimestamp();
            // Example: PIN 4321 with a timestamp that renders as 1000 gives the plaintext 43211000
            // before encryption.
            String encryptedText = RsaEncryptor.getInstance().encrypt(message,
                    "MIICIjANBgkqhkiG9w0BAQEFAAOCAg8AMIICCgKCAgEAxFa9DKoOExg52KECcAacX+h+6Dg9ZC5s4NwkLC1Dje532nuVVH2XLChmQ+CZetecIvz0arGoXLnlYBx5sExqmxObLHwp25SmF6N6dap2GXeOxPJNAoIS8bGu2J/bAgWHorO1liJCk0zN28UcNGZiSzcS3OcOYd5j15MqcefSBW2vxnGTE1Kcf2pXDtwst6t4UgH3AFSVOp60905U/dyDAEHEQj0dFnY5Oun0go2DcU/wgh75dwIPFkF1SGA3PXgVKVqBFEDvyRUq4GC1Gv+KKaVaHfSqKrhmc3w1RO4Bn2UVyKcL3TFV+UMOookUiBalP8GIrITt8a8nv+J1S2WQfr4SEn9isb/XHQqYLwjM4+hb8hRXgJ6lUmlqqxL/JrNQqPFKHMy+hNMZVdIkkO1RZnvIf2bMLNVM7nDYFkM/ZNGQYidQ9GEnTu8vjbWBy9653u66yUP6EVh/FZjq6rdwu1AEyQxDWa/d4iTQ6jJtpaGHwZQX/LjAwj6IMcQsehjNgbnyUnUzwZNRMs86ikHSxSJFoeSAR7rmJc+12K1LGUZYOr/5LWd0IYHxRiFtLGZL5qHZ1fH1a5jAy3pct5YyA5LorIB61/vXuPqecRlOItIh3nfzmH7edTIWc6pK3pOIcRKwgbvIyvsZCNGNmz07hkL9XSapXZrp32xHvJc5NrMCAwEAAQ==");
            TransactionApi.payQris(new ErrorHandlingCallback<TransactionReference>() {
                @Override
                public void onSuccess(TransactionReference body, int statusCode, String additionalMessage) {
                    callback.onSuccess(body, statusCode, additionalMessage);
                }

                @Override
                public void onError(String error) {
                    callback.onError(error);
                }
            }, qrisString, amount, encryptedText);
        } catch (Exception e) {
            // Reached before any payQris request is sent when encryption fails. The stack trace
            // goes only to standard error, and the caller gets a generic message.
            e.printStackTrace();
            callback.onError("Failed to encrypt");
        }
    }
}

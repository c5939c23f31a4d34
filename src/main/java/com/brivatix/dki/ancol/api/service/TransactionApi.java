/*
 * Wraps three authenticated wallet calls: listing transactions, listing virtual-account payment
 * methods and paying a QRIS code. Each method builds a TransactionService through
 * ApiClient.createAuthenticatedService and enqueues the call. The given ErrorHandlingCallback
 * receives the ApiResponse payload, which is a list for the first two calls and a
 * TransactionReference for the payment.
 */
package com.brivatix.dki.ancol.api.service;

import com.brivatix.dki.ancol.model.PaymentMethod;
import com.brivatix.dki.ancol.model.Transaction;
import com.brivatix.dki.ancol.model.TransactionReference;
import com.brivatix.dki.ancol.net.ApiClient;
import com.brivatix.dki.ancol.net.ApiResponse;
import com.brivatix.dki.ancol.net.ErrorHandlingCallback;
import com.brivatix.dki.ancol.qris.AppUtils;

import okhttp3.RequestBody;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public class TransactionApi {

    /**
     * The string the caller passes as query is sent as the URL query parameter pin, so it appears
     * in the request URL rather than in a body.
     */
    public static void getTransactions(ErrorHandlingCallback<List<Transaction>> callback, String query) {
        TransactionService service = ApiClient.createAuthenticatedService(TransactionService.class);
        Call<ApiResponse<List<Transaction>>> call = service.getTransactions(query);
        call.enqueue(callback);
    }

    public static void getVirtualAccounts(ErrorHandlingCallback<List<PaymentMethod>> callback) {
        TransactionService service = ApiClient.createAuthenticatedService(TransactionService.class);
        Call<ApiResponse<List<PaymentMethod>>> call = service.getVirtualAccounts();
        call.enqueue(callback);
    }

    /**
     * The QRIS string, amount and PIN all travel as text multipart parts. Because amount is a
     * String, a value such as 15000 is sent exactly as the caller formatted it.
     */
    public static void payQris(final ErrorHandlingCallback<TransactionReference> callback, String qrisString, String amount, String pin) {
        TransactionService service = ApiClient.createAuthenticatedService(TransactionService.class);
        Call<ApiResponse<TransactionReference>> call = service.payQris(
                AppUtils.createFormRequestBody(qrisString),
                AppUtils.createFormRequestBody(amount),
                AppUtils.createFormRequestBody(pin)
        );
        call.enqueue(callback);
    }

    interface TransactionService {

        @GET("jak-one/transactions")
        Call<ApiResponse<List<Transaction>>> getTransactions(
                @Query("pin") String query
        );

        @GET("jak-one/va")
        Call<ApiResponse<List<PaymentMethod>>> getVirtualAccounts();

        @Multipart
        @POST("jak-one/qris-pay")
        Call<ApiResponse<TransactionReference>> payQris(
                @Part("qris_string") RequestBody qrisString,
                @Part("amount") RequestBody amount,
                @Part("pin") RequestBody pin
        );
    }

}

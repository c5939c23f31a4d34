/*
 * Exposes the server's ticket and e-card endpoints as static methods. Each one builds a Retrofit
 * proxy of the nested interface through ApiClient, makes exactly one call and enqueues it, so the
 * parsed ApiResponse reaches the caller's ErrorHandlingCallback later instead of being returned.
 * The class has no fields, so its methods need no set-up and no particular call order. Writes send
 * their strings as multipart form parts, while reads pass their filters as query strings.
 */
package com.brivatix.dki.ancol.api.service;

import com.google.gson.JsonObject;

import okhttp3.RequestBody;

import com.brivatix.dki.ancol.net.ApiClient;
import com.brivatix.dki.ancol.net.ApiResponse;
import com.brivatix.dki.ancol.net.ErrorHandlingCallback;
import com.brivatix.dki.ancol.model.ticket.ContentSummary;
import com.brivatix.dki.ancol.model.ticket.OrderResponse;
import com.brivatix.dki.ancol.model.ticket.OrderWithUnits;
import com.brivatix.dki.ancol.model.ticket.TicketInfo;
import com.brivatix.dki.ancol.qris.AppUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public class EcardService {
    /**
     * Package-private, so only code in this package can build this proxy. Its paths have no
     * leading slash, so Retrofit resolves them against the client's base URL.
     */
    interface EcardApi {
        /**
         * Three methods share the tiket path and differ only in which query filter they add; this
         * one sends none.
         */
        @GET("tiket")
        Call<ApiResponse<OrderWithUnits>> getTickets();

        /**
         * The id travels in the query string, so id 5 becomes a DELETE of ecard?id=5.
         */
        @DELETE("ecard")
        Call<ApiResponse<JsonObject>> deleteEcard(@Query("id") int id);

        @Multipart
        @POST("ecard/add")
        Call<ApiResponse<JsonObject>> addEcard(
                @Part("nomor_kartu") RequestBody number,
                @Part("valid_thru") RequestBody validThru);

        /**
         * Retrofit drops a query parameter whose value is null, so either filter may be left out.
         */
        @GET("tiket")
        Call<ApiResponse<OrderWithUnits>> getTicketsByOrder(
                @Query("pesanable_id") String pesanableId,
                @Query("nomor_pesanan") String orderNumber);

        @GET("tiket/home")
        Call<ApiResponse<OrderResponse>> getHomeTickets();

        @GET("ecard/detail")
        Call<ApiResponse<TicketInfo>> getEcardDetail(@Query("id") int ecardId);

        @GET("ecard")
        Call<ApiResponse<List<ContentSummary>>> getEcardsByOrder(
                @Query("pesanable_id") String pesanableId,
                @Query("nomor_pesanan") String orderNumber);

        @GET("ecard")
        Call<ApiResponse<List<ContentSummary>>> getEcards();

        @GET("tiket")
        Call<ApiResponse<OrderWithUnits>> getTicketsByUnit(@Query("unit_rekreasi_id") int unitId);
    }

    public static void loadEcards(ErrorHandlingCallback<List<ContentSummary>> callback) {
        ApiClient.createService(EcardApi.class)
                .getEcards()
                .enqueue(callback);
    }

    public static void loadHomeTickets(ErrorHandlingCallback<OrderResponse> callback) {
        ApiClient.createService(EcardApi.class)
                .getHomeTickets()
                .enqueue(callback);
    }

    public static void loadTickets(ErrorHandlingCallback<OrderWithUnits> callback) {
        ApiClient.createService(EcardApi.class)
                .getTickets()
                .enqueue(callback);
    }

    /**
     * Card number and validity are each wrapped by AppUtils.createFormRequestBody into the parts
     * nomor_kartu and valid_thru. Neither value is formatted here.
     */
    public static void registerEcard(ErrorHandlingCallback<JsonObject> callback,
                           String number,
                           String validThru) {
        ApiClient.createService(EcardApi.class)
                .addEcard(
                        AppUtils.createFormRequestBody(number),
                        AppUtils.createFormRequestBody(validThru))
                .enqueue(callback);
    }

    /**
     * Uses the same ecard path as loadEcards, narrowed by the order filters; passing null for
     * either one drops that filter.
     */
    public static void loadEcardsByOrder(ErrorHandlingCallback<List<ContentSummary>> callback, String pesanableId, String orderNumber) {
        ApiClient.createService(EcardApi.class)
                .getEcardsByOrder(pesanableId, orderNumber)
                .enqueue(callback);
    }

    public static void loadTicketsByUnit(ErrorHandlingCallback<OrderWithUnits> callback, int unitId) {
        ApiClient.createService(EcardApi.class)
                .getTicketsByUnit(unitId)
                .enqueue(callback);
    }

    public static void loadEcardDetail(ErrorHandlingCallback<TicketInfo> callback, int ecardId) {
        ApiClient.createService(EcardApi.class)
                .getEcardDetail(ecardId)
                .enqueue(callback);
    }

    public static void loadTicketsByOrder(ErrorHandlingCallback<OrderWithUnits> callback, String pesanableId, String orderNumber) {
        ApiClient.createService(EcardApi.class)
                .getTicketsByOrder(pesanableId, orderNumber)
                .enqueue(callback);
    }

    public static void removeEcard(ErrorHandlingCallback<JsonObject> callback, int id) {
        ApiClient.createService(EcardApi.class)
                .deleteEcard(id)
                .enqueue(callback);
    }
}

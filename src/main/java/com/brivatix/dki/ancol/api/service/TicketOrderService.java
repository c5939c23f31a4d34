/*
 * Drives ticket ordering against the server: listing ticket types for a unit and date, pricing a
 * basket, placing and paying an order, and looking orders up. Each static method builds a Retrofit
 * proxy through ApiClient, sends one request and enqueues it, so results reach the caller's
 * ErrorHandlingCallback asynchronously. The class neither builds nor checks the order list or the
 * date. It only wraps the caller's strings with AppUtils.createFormRequestBody, and it enforces no
 * call order.
 */
package com.brivatix.dki.ancol.api.service;

import com.google.gson.JsonObject;

import com.brivatix.dki.ancol.net.ApiClient;
import com.brivatix.dki.ancol.net.ApiResponse;
import com.brivatix.dki.ancol.net.ErrorHandlingCallback;
import com.brivatix.dki.ancol.model.order.Order;
import com.brivatix.dki.ancol.model.order.OrderSummary;
import com.brivatix.dki.ancol.model.order.TicketTypeList;
import com.brivatix.dki.ancol.qris.AppUtils;

import okhttp3.RequestBody;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public class TicketOrderService {
    interface TicketOrderApi {
        /**
         * Serves both loadAllOrders and loadOrders. A null order number makes Retrofit omit
         * nomor_pesanan, which leaves the request unfiltered.
         */
        @GET("tiket-order")
        Call<ApiResponse<List<Order>>> getOrders(
                @Query("nomor_pesanan") String orderNumber);

        /**
         * Both values are strings taken as given, so unitId "4" with date d requests
         * tiket-order/list-tiket?unit_rekreasi_id=4&tanggal=d.
         */
        @GET("tiket-order/list-tiket")
        Call<ApiResponse<TicketTypeList>> getTicketList(
                @Query("unit_rekreasi_id") String unitId,
                @Query("tanggal") String date);

        /**
         * The multipart form sends each field as its own part, so the order list and the date
         * travel as plain strings converted by AppUtils.createFormRequestBody.
         */
        @Multipart
        @POST("tiket-order/order")
        Call<ApiResponse<Order>> createOrder(
                @Part("order_list") RequestBody orderList,
                @Part("tanggal") RequestBody date);

        /**
         * Sends the same two parts as createOrder to a different path and returns an OrderSummary
         * rather than an Order.
         */
        @Multipart
        @POST("tiket-order/calculate")
        Call<ApiResponse<OrderSummary>> calculateOrder(
                @Part("order_list") RequestBody orderList,
                @Part("tanggal") RequestBody date);

        /**
         * payment_data is a single part holding the JSON string that submitPayment builds.
         */
        @Multipart
        @POST("tiket-order/pay")
        Call<ApiResponse<Order>> payOrder(
                @Part("nomor_pesanan") RequestBody orderNumber,
                @Part("payment_data") RequestBody paymentData);
    }

    public static void loadAllOrders(ErrorHandlingCallback<List<Order>> callback) {
        ApiClient.createService(TicketOrderApi.class)
                .getOrders(null)
                .enqueue(callback);
    }

    public static void loadTicketList(ErrorHandlingCallback<TicketTypeList> callback, String unitId, String date) {
        ApiClient.createService(TicketOrderApi.class)
                .getTicketList(unitId, date)
                .enqueue(callback);
    }

    public static void submitOrder(ErrorHandlingCallback<Order> callback, String orderList, String date) {
        ApiClient.createService(TicketOrderApi.class)
                .createOrder(AppUtils.createFormRequestBody(orderList), AppUtils.createFormRequestBody(date))
                .enqueue(callback);
    }

    /**
     * The PIN is wrapped in a Gson object whose compact text becomes the payment_data part, so pin
     * 1234 is sent as {"pin":"1234"} next to the order number.
     */
    public static void submitPayment(ErrorHandlingCallback<Order> callback, String orderNumber, String pin) {
        JsonObject pinData = new JsonObject();
        pinData.addProperty("pin", pin);
        ApiClient.createService(TicketOrderApi.class)
                .payOrder(AppUtils.createFormRequestBody(orderNumber), AppUtils.createFormRequestBody(pinData.toString()))
                .enqueue(callback);
    }

    /**
     * Passing null here behaves like loadAllOrders, because Retrofit omits a null query value.
     */
    public static void loadOrders(ErrorHandlingCallback<List<Order>> callback, String orderNumber) {
        ApiClient.createService(TicketOrderApi.class)
                .getOrders(orderNumber)
                .enqueue(callback);
    }

    public static void loadOrderSummary(ErrorHandlingCallback<OrderSummary> callback, String orderList, String date) {
        ApiClient.createService(TicketOrderApi.class)
                .calculateOrder(AppUtils.createFormRequestBody(orderList), AppUtils.createFormRequestBody(date))
                .enqueue(callback);
    }
}

/*
 * Fetches promotions through Retrofit, either all of them or those of one recreation unit, and
 * delivers the parsed result asynchronously to the caller's ErrorHandlingCallback.
 */
package com.brivatix.dki.ancol.api.service;

import com.brivatix.dki.ancol.net.ApiClient;
import com.brivatix.dki.ancol.net.ApiResponse;
import com.brivatix.dki.ancol.net.ErrorHandlingCallback;
import com.brivatix.dki.ancol.model.PromoResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class PromoService {
    interface PromoApi {
        @GET("promosi")
        Call<ApiResponse<PromoResponse>> getPromos();

        @GET("promosi")
        Call<ApiResponse<PromoResponse>> getPromosByUnit(@Query("unit_rekreasi_id") int unitId);
    }

    public static void loadPromos(ErrorHandlingCallback<PromoResponse> callback) {
        ApiClient.createService(PromoApi.class)
                .getPromos()
                .enqueue(callback);
    }

    /**
     * The unit id becomes a query parameter on the same promosi path, so unit 3 requests
     * promosi?unit_rekreasi_id=3.
     */
    public static void loadPromosByUnit(ErrorHandlingCallback<PromoResponse> callback, int unitId) {
        ApiClient.createService(PromoApi.class)
                .getPromosByUnit(unitId)
                .enqueue(callback);
    }
}

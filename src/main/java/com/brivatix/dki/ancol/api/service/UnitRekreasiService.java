/*
 * Reads recreation units and the facilities, attractions and promotions attached to each one.
 * Every static method builds a Retrofit proxy through ApiClient, fills integer ids into path
 * segments and enqueues one GET, delivering the parsed result asynchronously to the caller's
 * ErrorHandlingCallback. The class holds no fields, so calls are independent and may come in any
 * order.
 */
package com.brivatix.dki.ancol.api.service;

import com.google.gson.JsonObject;

import com.brivatix.dki.ancol.net.ApiClient;
import com.brivatix.dki.ancol.net.ApiResponse;
import com.brivatix.dki.ancol.net.ErrorHandlingCallback;
import com.brivatix.dki.ancol.model.Attraction;
import com.brivatix.dki.ancol.model.Destination;
import com.brivatix.dki.ancol.model.FacilityDetailResponse;
import com.brivatix.dki.ancol.model.PromoUnitResponse;
import com.brivatix.dki.ancol.model.RecreationUnit;
import com.brivatix.dki.ancol.model.UnitAttractions;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public class UnitRekreasiService {
    interface UnitRekreasiApi {
        @GET("unit-rekreasi")
        Call<ApiResponse<List<RecreationUnit>>> getUnits();

        /**
         * Retrofit substitutes the int into the {id} segment, so unit 7 requests unit-rekreasi/7.
         */
        @GET("unit-rekreasi/{id}")
        Call<ApiResponse<Destination>> getUnit(@Path("id") int unitId);

        @GET("unit-rekreasi/{id}/fasilitas")
        Call<ApiResponse<FacilityDetailResponse>> getFacilities(@Path("id") int unitId);

        @GET("unit-rekreasi/{id}/wahana")
        Call<ApiResponse<UnitAttractions>> getAttractions(@Path("id") int unitId);

        @GET("unit-rekreasi/{id}/promosi")
        Call<ApiResponse<PromoUnitResponse>> getUnitPromos(@Path("id") int unitId);

        /**
         * Two ids fill two segments in order, so unit 7 and facility 3 request
         * unit-rekreasi/7/fasilitas/3. The body stays a raw JsonObject rather than a model class.
         */
        @GET("unit-rekreasi/{id}/fasilitas/{facility_id}")
        Call<ApiResponse<JsonObject>> getFacility(@Path("id") int unitId, @Path("facility_id") int facilityId);

        /**
         * Attractions are fetched by their own id at a top-level path rather than nested under a
         * unit, so no unit id is needed.
         */
        @GET("wahana/{id}")
        Call<ApiResponse<Attraction>> getAttraction(@Path("id") int attractionId);
    }

    public static void loadUnits(ErrorHandlingCallback<List<RecreationUnit>> callback) {
        ApiClient.createService(UnitRekreasiApi.class)
                .getUnits()
                .enqueue(callback);
    }

    public static void loadUnit(ErrorHandlingCallback<Destination> callback, int unitId) {
        ApiClient.createService(UnitRekreasiApi.class)
                .getUnit(unitId)
                .enqueue(callback);
    }

    /**
     * A unit's facilities come back as one FacilityDetailResponse, not as a list.
     */
    public static void loadFacilities(ErrorHandlingCallback<FacilityDetailResponse> callback, int unitId) {
        ApiClient.createService(UnitRekreasiApi.class)
                .getFacilities(unitId)
                .enqueue(callback);
    }

    public static void loadAttractions(ErrorHandlingCallback<UnitAttractions> callback, int unitId) {
        ApiClient.createService(UnitRekreasiApi.class)
                .getAttractions(unitId)
                .enqueue(callback);
    }

    public static void loadUnitPromos(ErrorHandlingCallback<PromoUnitResponse> callback, int unitId) {
        ApiClient.createService(UnitRekreasiApi.class)
                .getUnitPromos(unitId)
                .enqueue(callback);
    }

    /**
     * The unit id comes first and the facility id second, matching the path segments of
     * getFacility.
     */
    public static void loadFacility(ErrorHandlingCallback<JsonObject> callback, int unitId, int facilityId) {
        ApiClient.createService(UnitRekreasiApi.class)
                .getFacility(unitId, facilityId)
                .enqueue(callback);
    }

    public static void loadAttraction(ErrorHandlingCallback<Attraction> callback, int attractionId) {
        ApiClient.createService(UnitRekreasiApi.class)
                .getAttraction(attractionId)
                .enqueue(callback);
    }
}

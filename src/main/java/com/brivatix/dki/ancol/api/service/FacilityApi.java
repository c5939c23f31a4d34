/*
 * Fetches facility categories, facility lists and details, hotels and the restaurant home data,
 * all with the session token attached. Each public method creates a fresh service from
 * FacilityService, HotelService or RestaurantService via ApiClient.createAuthenticatedService,
 * which reads the token current at that moment. It then enqueues the call, so the parsed
 * ApiResponse payload reaches the supplied ErrorHandlingCallback asynchronously. The int ids go
 * straight into URL path segments or a query parameter.
 */
package com.brivatix.dki.ancol.api.service;

import com.brivatix.dki.ancol.model.Facility;
import com.brivatix.dki.ancol.model.FacilityCategoryResponse;
import com.brivatix.dki.ancol.model.FacilityResponse;
import com.brivatix.dki.ancol.model.HotelResponse;
import com.brivatix.dki.ancol.model.PlaceDetail;
import com.brivatix.dki.ancol.model.RestaurantResponse;
import com.brivatix.dki.ancol.net.ApiClient;
import com.brivatix.dki.ancol.net.ApiResponse;
import com.brivatix.dki.ancol.net.ErrorHandlingCallback;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class FacilityApi {

    public static void getFacilityCategories(ErrorHandlingCallback<FacilityCategoryResponse> callback) {
        FacilityService service = ApiClient.createAuthenticatedService(FacilityService.class);

        Call<ApiResponse<FacilityCategoryResponse>> call = service.getFacilityCategories();
        call.enqueue(callback);
    }

    /**
     * The facility id fills the {id} segment, so facilityId 12 requests fasilitas/12 relative to
     * the base URL.
     */
    public static void getFacilityDetail(ErrorHandlingCallback<Facility> callback, int facilityId) {
        FacilityService service = ApiClient.createAuthenticatedService(FacilityService.class);

        Call<ApiResponse<Facility>> call = service.getFacility(facilityId);
        call.enqueue(callback);
    }

    public static void getRestaurantHome(ErrorHandlingCallback<RestaurantResponse> callback) {
        RestaurantService service = ApiClient.createAuthenticatedService(RestaurantService.class);

        Call<ApiResponse<RestaurantResponse>> call = service.getRestaurantHome();
        call.enqueue(callback);
    }

    /**
     * Lists the facilities of one category with no unit filter; it shares its path with
     * getFacilityItemsByUnit.
     */
    public static void getFacilityItems(ErrorHandlingCallback<FacilityResponse> callback, int facilityId) {
        FacilityService service = ApiClient.createAuthenticatedService(FacilityService.class);

        Call<ApiResponse<FacilityResponse>> call = service.getFacilityItems(facilityId);
        call.enqueue(callback);
    }

    public static void getHotelList(ErrorHandlingCallback<HotelResponse> callback) {
        HotelService service = ApiClient.createAuthenticatedService(HotelService.class);

        Call<ApiResponse<HotelResponse>> call = service.getHotels();
        call.enqueue(callback);
    }

    /**
     * Hotel detail is parsed into the PlaceDetail model rather than a hotel-specific type.
     */
    public static void getHotelDetail(ErrorHandlingCallback<PlaceDetail> callback, int hotelId) {
        HotelService service = ApiClient.createAuthenticatedService(HotelService.class);

        Call<ApiResponse<PlaceDetail>> call = service.getHotel(hotelId);
        call.enqueue(callback);
    }

    /**
     * Uses the same path as getFacilityItems plus a unit_rekreasi_id query, so facilityId 3 and
     * unitId 7 request kategori-fasilitas/3/fasilitas?unit_rekreasi_id=7.
     */
    public static void getFacilityItemsByUnit(ErrorHandlingCallback<FacilityResponse> callback, int facilityId, int unitId) {
        FacilityService service = ApiClient.createAuthenticatedService(FacilityService.class);

        Call<ApiResponse<FacilityResponse>> call = service.getFacilityItemsByUnit(facilityId, unitId);
        call.enqueue(callback);
    }


    interface FacilityService {

        @GET("kategori-fasilitas")
        Call<ApiResponse<FacilityCategoryResponse>> getFacilityCategories();

        @GET("fasilitas/{id}")
        Call<ApiResponse<Facility>> getFacility(
                @Path("id") int id
        );

        @GET("kategori-fasilitas/{facility_id}/fasilitas")
        Call<ApiResponse<FacilityResponse>> getFacilityItems(
                @Path("facility_id") int facilityId
        );

        @GET("kategori-fasilitas/{facility_id}/fasilitas")
        Call<ApiResponse<FacilityResponse>> getFacilityItemsByUnit(
                @Path("facility_id") int facilityId,
                @Query("unit_rekreasi_id") int unitId
        );

    }
    /**
     * Hotel and restaurant endpoints sit in separate interfaces, yet each is created through the
     * same authenticated path as FacilityService.
     */
    interface HotelService {

        @GET("hotel")
        Call<ApiResponse<HotelResponse>> getHotels();

        @GET("hotel/{id}")
        Call<ApiResponse<PlaceDetail>> getHotel(
                @Path("id") int id
        );
    }

    interface RestaurantService {

        @GET("restoran/home")
        Call<ApiResponse<RestaurantResponse>> getRestaurantHome();

    }
}

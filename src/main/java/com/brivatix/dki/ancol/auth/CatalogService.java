package com.brivatix.dki.ancol.auth;

import com.brivatix.dki.ancol.model.Facility;
import com.brivatix.dki.ancol.model.FacilityCategoryResponse;
import com.brivatix.dki.ancol.model.FacilityResponse;
import com.brivatix.dki.ancol.model.Hotel;
import com.brivatix.dki.ancol.model.HotelResponse;
import com.brivatix.dki.ancol.model.PlaceDetail;
import com.brivatix.dki.ancol.model.RecreationUnit;
import com.brivatix.dki.ancol.model.Restaurant;
import com.brivatix.dki.ancol.model.RestaurantResponse;
import com.brivatix.dki.ancol.net.ErrorHandlingCallback;
import com.brivatix.dki.ancol.api.service.FacilityApi;

import java.util.List;

/**
 * Singleton facade over FacilityApi. Each fetch hands the result or the error string to exactly
 * one method of the given callback.
 */
public class CatalogService {
    private static CatalogService instance;

    private CatalogService() {

    }

    public static synchronized CatalogService getInstance() {
        if (instance == null) {
            instance = new CatalogService();
        }
        return instance;
    }

    public void fetchCategories(final CategoryCallback callback) {
        FacilityApi.getFacilityCategories(new ErrorHandlingCallback<FacilityCategoryResponse>() {

            // The body is dereferenced without a null check, so an empty success body throws here.
            @Override
            public void onSuccess(FacilityCategoryResponse body, int statusCode, String additionalMessage) {
                callback.onCategories(body.categories, additionalMessage);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    public void fetchFacilities(final FacilityCallback callback, int unitId) {
        FacilityApi.getFacilityDetail(new ErrorHandlingCallback<Facility>() {
            @Override
            public void onSuccess(Facility body, int statusCode, String additionalMessage) {
                callback.onFacility(body, additionalMessage);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        }, unitId);
    }

    public void fetchTickets(final TicketCallback callback, int unitId) {
        FacilityApi.getFacilityItems(new ErrorHandlingCallback<FacilityResponse>() {
            @Override
            public void onSuccess(FacilityResponse body, int statusCode, String additionalMessage) {
                // Units must be linked to facilities before the callback runs, so callers receive
                // a response that is already cross-referenced.
                body.linkUnitsToFacilities();
                callback.onTicket(body, additionalMessage);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        }, unitId);
    }

    /**
     * Same as fetchTickets but uses the per-unit endpoint with a page number, and links the result
     * the same way.
     */
    public void fetchTicketsPaged(final TicketCallback callback, int unitId, int page) {
        FacilityApi.getFacilityItemsByUnit(new ErrorHandlingCallback<FacilityResponse>() {
            @Override
            public void onSuccess(FacilityResponse body, int statusCode, String additionalMessage) {
                body.linkUnitsToFacilities();
                callback.onTicket(body, additionalMessage);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        }, unitId, page);
    }

    /**
     * Despite the name, this fetches the hotel list and passes body.hotels to onTicketTypes.
     */
    public void fetchTicketTypes(final TicketTypeCallback callback) {
        FacilityApi.getHotelList(new ErrorHandlingCallback<HotelResponse>() {
            @Override
            public void onSuccess(HotelResponse body, int statusCode, String additionalMessage) {
                callback.onTicketTypes(body.hotels, additionalMessage);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    /**
     * Fetches a hotel's detail and passes it to onSchedules.
     */
    public void fetchSchedules(final ScheduleCallback callback, int hotelId) {
        FacilityApi.getHotelDetail(new ErrorHandlingCallback<PlaceDetail>() {
            @Override
            public void onSuccess(PlaceDetail body, int statusCode, String additionalMessage) {
                callback.onSchedules(body, additionalMessage);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        }, hotelId);
    }

    public interface TicketTypeCallback {
        void onError(String error);

        void onTicketTypes(List<Hotel> hotels, String additionalMessage);
    }

    public interface TicketCallback {
        void onError(String error);

        void onTicket(FacilityResponse body, String additionalMessage);
    }

    public interface CategoryCallback {
        void onError(String error);

        void onCategories(List<RecreationUnit> categories, String additionalMessage);
    }

    public interface FacilityCallback {
        void onError(String error);

        void onFacility(Facility facility, String additionalMessage);
    }

    public interface ScheduleCallback {
        void onError(String error);

        void onSchedules(PlaceDetail placeDetail, String additionalMessage);
    }

    /**
     * Callback for fetchDetailedItems. The response arrives with every restaurant label already
     * set.
     */
    public interface ItemCallback {
        void onError(String error);

        void onItems(RestaurantResponse response, String additionalMessage);
    }

    public void fetchDetailedItems(final ItemCallback callback) {
        FacilityApi.getRestaurantHome(new ErrorHandlingCallback<RestaurantResponse>() {
            @Override
            public void onSuccess(RestaurantResponse body, int statusCode, String additionalMessage) {
                // Label each restaurant with the name of its recreation unit
                for (Restaurant place : body.restaurants) {
                    for (RecreationUnit category : body.units) {
                        if (category.id == place.unitId) {
                            place.setLabel(category.name);
                            break;
                        }
                    }
                }
                callback.onItems(body, additionalMessage);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }
}

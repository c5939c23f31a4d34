/*
 * Singleton facade that starts asynchronous facility, hotel and restaurant requests through
 * FacilityApi and relays each outcome to a caller-supplied listener interface. Every request wraps
 * the listener in an ErrorHandlingCallback that forwards onError unchanged and, on success, passes
 * the parsed body plus the additional message but drops the status code. Two success paths change
 * the body first: facility-item responses get linkUnitsToFacilities, and restaurant responses have
 * each restaurant labelled from the response's unit list. No state is held besides the single
 * instance, so calls can be made in any order.
 */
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

public class CatalogService {
    private static CatalogService instance;

    private CatalogService() {

    }

    /**
     * Synchronized so concurrent first calls cannot create two instances; later calls return the
     * same object.
     */
    public static synchronized CatalogService getInstance() {
        if (instance == null) {
            instance = new CatalogService();
        }
        return instance;
    }

    /**
     * Only body.categories reaches the listener, not the whole response.
     */
    public void fetchCategories(final CategoryCallback callback) {
        FacilityApi.getFacilityCategories(new ErrorHandlingCallback<FacilityCategoryResponse>() {

            @Override
            public void onSuccess(FacilityCategoryResponse body, int statusCode, String additionalMessage) {
                // Precondition: body is non-null here, since its categories field is read without
                // a check.
                callback.onCategories(body.categories, additionalMessage);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    /**
     * The facility id goes after the callback in the API call, and the Facility body reaches
     * onFacility unchanged.
     */
    public void fetchFacility(final FacilityCallback callback, int facilityId) {
        FacilityApi.getFacilityDetail(new ErrorHandlingCallback<Facility>() {
            @Override
            public void onSuccess(Facility body, int statusCode, String additionalMessage) {
                callback.onFacility(body, additionalMessage);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        }, facilityId);
    }

    public void fetchFacilityItems(final TicketCallback callback, int facilityId) {
        FacilityApi.getFacilityItems(new ErrorHandlingCallback<FacilityResponse>() {
            @Override
            public void onSuccess(FacilityResponse body, int statusCode, String additionalMessage) {
                // Linking runs before the listener sees the response, so onFacilityItems receives
                // the already linked body.
                body.linkUnitsToFacilities();
                callback.onFacilityItems(body, additionalMessage);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        }, facilityId);
    }

    /**
     * Same as fetchFacilityItems but uses the per-unit endpoint with a unit id, and links the result
     * the same way.
     */
    public void fetchFacilityItemsByUnit(final TicketCallback callback, int facilityId, int unitId) {
        FacilityApi.getFacilityItemsByUnit(new ErrorHandlingCallback<FacilityResponse>() {
            @Override
            public void onSuccess(FacilityResponse body, int statusCode, String additionalMessage) {
                body.linkUnitsToFacilities();
                callback.onFacilityItems(body, additionalMessage);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        }, facilityId, unitId);
    }

    /**
     * Fetches the hotel list and passes body.hotels to onHotels.
     */
    public void fetchHotels(final TicketTypeCallback callback) {
        FacilityApi.getHotelList(new ErrorHandlingCallback<HotelResponse>() {
            @Override
            public void onSuccess(HotelResponse body, int statusCode, String additionalMessage) {
                callback.onHotels(body.hotels, additionalMessage);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    /**
     * Fetches a hotel's detail and passes it to onHotelDetail.
     */
    public void fetchHotelDetail(final ScheduleCallback callback, int hotelId) {
        FacilityApi.getHotelDetail(new ErrorHandlingCallback<PlaceDetail>() {
            @Override
            public void onSuccess(PlaceDetail body, int statusCode, String additionalMessage) {
                callback.onHotelDetail(body, additionalMessage);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        }, hotelId);
    }

    /**
     * Listener used by fetchHotels, receiving the hotel list.
     */
    public interface TicketTypeCallback {
        void onError(String error);

        void onHotels(List<Hotel> hotels, String additionalMessage);
    }

    /**
     * Listener shared by fetchFacilityItems and fetchFacilityItemsByUnit.
     */
    public interface TicketCallback {
        void onError(String error);

        void onFacilityItems(FacilityResponse body, String additionalMessage);
    }

    /**
     * Listener for fetchCategories; categories arrive as RecreationUnit objects.
     */
    public interface CategoryCallback {
        void onError(String error);

        void onCategories(List<RecreationUnit> categories, String additionalMessage);
    }

    /**
     * Listener for fetchFacility.
     */
    public interface FacilityCallback {
        void onError(String error);

        void onFacility(Facility facility, String additionalMessage);
    }

    /**
     * Listener for fetchHotelDetail, receiving a PlaceDetail.
     */
    public interface ScheduleCallback {
        void onError(String error);

        void onHotelDetail(PlaceDetail placeDetail, String additionalMessage);
    }

    /**
     * Callback for fetchRestaurants. The response arrives with every restaurant label already
     * set.
     */
    public interface ItemCallback {
        void onError(String error);

        void onItems(RestaurantResponse response, String additionalMessage);
    }

    public void fetchRestaurants(final ItemCallback callback) {
        FacilityApi.getRestaurantHome(new ErrorHandlingCallback<RestaurantResponse>() {
            @Override
            public void onSuccess(RestaurantResponse body, int statusCode, String additionalMessage) {
                // Label each restaurant with the name of its recreation unit
                for (Restaurant restaurant : body.restaurants) {
                    // Linear scan of the units for each restaurant, so cost is restaurants times
                    // units. The first unit whose id matches restaurant.unitId wins, and break
                    // stops the search. A restaurant with no matching unit keeps whatever label it
                    // already had. Example: with units [{id 3, name A}, {id 5, name B}], a
                    // restaurant with unitId 5 gets label B after two comparisons.
                    for (RecreationUnit unit : body.units) {
                        if (unit.id == restaurant.unitId) {
                            restaurant.setLabel(unit.name);
                            break;
                        }
                    }
                }
                // Called once after the whole labelling pass, even if no unit matched.
                callback.onItems(body, additionalMessage);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }
}

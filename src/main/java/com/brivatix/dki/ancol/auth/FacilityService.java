/*
 * Singleton that fetches recreation units and their destinations, attractions, facilities and
 * promos through UnitRekreasiService and passes each result to a small listener interface. Each
 * fetch wraps its listener in an ErrorHandlingCallback that forwards errors unchanged. fetchPlaces
 * also stores the unit list in the places field, the only state besides the instance. Facility
 * responses get linkCategoriesToFacilities before delivery; fetchUnitWithFacilities first builds
 * that response itself from raw JSON with Gson.
 */
package com.brivatix.dki.ancol.auth;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.brivatix.dki.ancol.model.Attraction;
import com.brivatix.dki.ancol.model.Destination;
import com.brivatix.dki.ancol.model.Facility;
import com.brivatix.dki.ancol.model.FacilityDetailResponse;
import com.brivatix.dki.ancol.model.PromoUnitResponse;
import com.brivatix.dki.ancol.model.RecreationUnit;
import com.brivatix.dki.ancol.model.UnitAttractions;
import com.brivatix.dki.ancol.net.ErrorHandlingCallback;
import com.brivatix.dki.ancol.api.service.UnitRekreasiService;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FacilityService {
    private static FacilityService instance;
    /**
     * Null until a fetchPlaces call succeeds, then replaced by each later success.
     */
    private List<RecreationUnit> places;
    private Gson mGson = new Gson();

    private FacilityService() {
        // private place constructor
    }

    /**
     * Synchronized so only one instance is ever created.
     */
    public static synchronized FacilityService getInstance() {
        if (instance == null) {
            instance = new FacilityService();
        }
        return instance;
    }

    public void fetchPlaces(final ListCallback callback) {
        UnitRekreasiService.loadUnits(new ErrorHandlingCallback<List<RecreationUnit>>() {

            @Override
            public void onSuccess(List<RecreationUnit> body, int statusCode, String additionalMessage) {
                // Stored before the listener is called, so the listener sees the same list that
                // places holds.
                places = body;
                callback.onPlaces(places, additionalMessage);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    /**
     * The listener receives a Destination for the given unit id.
     */
    public void fetchPlaceDetails(final DetailCallback callback, int unitId) {
        UnitRekreasiService.loadUnit(new ErrorHandlingCallback<Destination>() {
            @Override
            public void onSuccess(Destination body, int statusCode, String additionalMessage) {
                callback.onDestination(body, additionalMessage);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        }, unitId);
    }

    /**
     * Uses the loadAttraction endpoint and passes the result to onAttraction.
     */
    public void fetchAttraction(final CategoryCallback callback, int attractionId) {
        UnitRekreasiService.loadAttraction(new ErrorHandlingCallback<Attraction>() {
            @Override
            public void onSuccess(Attraction body, int statusCode, String additionalMessage) {
                callback.onAttraction(body, additionalMessage);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        }, attractionId);
    }

    /**
     * The unit id is passed to loadAttractions and the result goes to onAttractions.
     */
    public void fetchAttractions(final AmenityCallback callback, int unitId) {
        UnitRekreasiService.loadAttractions(new ErrorHandlingCallback<UnitAttractions>() {
            @Override
            public void onSuccess(UnitAttractions body, int statusCode, String additionalMessage) {
                callback.onAttractions(body, additionalMessage);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        }, unitId);
    }

    /**
     * Categories are linked to facilities before onUnit sees the response.
     */
    public void fetchFacilities(final UnitCallback callback, int unitId) {
        UnitRekreasiService.loadFacilities(new ErrorHandlingCallback<FacilityDetailResponse>() {

            @Override
            public void onSuccess(FacilityDetailResponse body, int statusCode, String additionalMessage) {
                body.linkCategoriesToFacilities();
                callback.onUnit(body, additionalMessage);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        }, unitId);
    }

    public void fetchUnitWithFacilities(final UnitCallback callback, int unitId, int facilityId) {
        // The facility endpoint returns a raw JsonObject, which onSuccess maps into the same
        // FacilityDetailResponse shape used by fetchFacilities, so both deliver through
        // UnitCallback.onUnit.
        UnitRekreasiService.loadFacility(new ErrorHandlingCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject body, int statusCode, String additionalMessage) {
                Gson gson = new Gson();
                FacilityDetailResponse resp = new FacilityDetailResponse();
                // The single kategori_fasilitas object becomes a one-element, immutable category
                // list. If the key is absent, Gson yields null and the list holds one null entry.
                resp.categories = Collections.singletonList(gson.fromJson(body.get("kategori_fasilitas"), RecreationUnit.class));
                // Precondition: fasilitas is present as a JSON array. Arrays.asList gives a
                // fixed-size list backed by the parsed array, so add or remove calls on
                // resp.facilities would throw.
                resp.facilities = Arrays.asList(gson.fromJson(body.get("fasilitas"), Facility[].class));
                resp.unit = gson.fromJson(body.get("unit_rekreasi"), RecreationUnit.class);
                // Linking happens after all three fields are set, in the same order as
                // fetchFacilities.
                resp.linkCategoriesToFacilities();
                callback.onUnit(resp, additionalMessage);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        }, unitId, facilityId);
    }

    /**
     * The promo response goes to onUnitPromos without changes.
     */
    public void fetchUnitPromos(final PlaceCallback callback, int unitId) {
        UnitRekreasiService.loadUnitPromos(new ErrorHandlingCallback<PromoUnitResponse>() {

            @Override
            public void onSuccess(PromoUnitResponse body, int statusCode, String additionalMessage) {
                callback.onUnitPromos(body, additionalMessage);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        }, unitId);
    }

    /**
     * Listener for fetchPlaces, receiving the full unit list.
     */
    public interface ListCallback {
        void onError(String error);

        void onPlaces(List<RecreationUnit> categories, String additionalMessage);
    }

    /**
     * Listener for fetchPlaceDetails.
     */
    public interface DetailCallback {
        void onDestination(Destination category, String additionalMessage);

        void onError(String error);
    }

    /**
     * Listener for fetchUnitPromos.
     */
    public interface PlaceCallback {
        void onError(String error);

        void onUnitPromos(PromoUnitResponse categories, String additionalMessage);
    }

    /**
     * Listener for fetchAttraction, receiving one Attraction.
     */
    public interface CategoryCallback {
        void onAttraction(Attraction amenity, String additionalMessage);

        void onError(String error);
    }

    /**
     * Listener for fetchAttractions, receiving all attractions of one unit.
     */
    public interface AmenityCallback {
        void onAttractions(UnitAttractions attractionList, String additionalMessage);

        void onError(String error);
    }

    /**
     * Shared by fetchFacilities and fetchUnitWithFacilities.
     */
    public interface UnitCallback {
        void onError(String error);

        void onUnit(FacilityDetailResponse facilities, String additionalMessage);
    }

}

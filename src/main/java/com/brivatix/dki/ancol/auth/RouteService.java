/*
 * Singleton that loads promos, either all of them or those for one unit, through PromoService. It
 * fills in each promo's unit names from the same response before handing the response to a
 * RouteCallback. Errors pass straight through, and no state is held besides the instance.
 */
package com.brivatix.dki.ancol.auth;

import com.brivatix.dki.ancol.model.Promo;
import com.brivatix.dki.ancol.model.PromoResponse;
import com.brivatix.dki.ancol.net.ErrorHandlingCallback;
import com.brivatix.dki.ancol.api.service.PromoService;

public class RouteService {
    private static RouteService instance;

    private RouteService() {

    }

    /**
     * Synchronized lazy creation of the shared instance.
     */
    public static synchronized RouteService getInstance() {
        if (instance == null) {
            instance = new RouteService();
        }
        return instance;
    }

    public void fetchPromos(final RouteCallback callback) {
        PromoService.loadPromos(new ErrorHandlingCallback<PromoResponse>() {
            @Override
            public void onSuccess(PromoResponse body, int statusCode, String additionalMessage) {
                // Unit names are looked up by promo id in this response's own data. The listener
                // runs only after every promo has been updated.
                for (Promo promo : body.promos)
                    promo.setUnitNames(body.getUnitNamesForPromo(promo.id));
                callback.onPromos(body, additionalMessage);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    /**
     * Same as fetchPromos, but limited to promos for one unit.
     */
    public void fetchPromosForUnit(final RouteCallback callback, int unitId) {
        PromoService.loadPromosByUnit(new ErrorHandlingCallback<PromoResponse>() {
            @Override
            public void onSuccess(PromoResponse body, int statusCode, String additionalMessage) {
                // Same enrichment as fetchPromos, applied to the unit-filtered response.
                for (Promo promo : body.promos)
                    promo.setUnitNames(body.getUnitNamesForPromo(promo.id));
                callback.onPromos(body, additionalMessage);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        }, unitId);
    }


    /**
     * Shared by both fetch methods.
     */
    public interface RouteCallback {
        void onError(String error);

        void onPromos(PromoResponse response, String additionalMessage);
    }
}

/*
 * Wraps each EcardService call in an ErrorHandlingCallback adapter that passes the result, status
 * code and message to the caller's ResponseCallback, and errors to its onError. Arguments go
 * through unchanged and unchecked. Besides the lazily made instance no state is kept, so calls are
 * independent and may run in any order or overlap.
 */
package com.brivatix.dki.ancol.auth;

import com.google.gson.JsonObject;
import com.brivatix.dki.ancol.model.ticket.ContentSummary;
import com.brivatix.dki.ancol.model.ticket.OrderResponse;
import com.brivatix.dki.ancol.model.ticket.OrderWithUnits;
import com.brivatix.dki.ancol.model.ticket.TicketInfo;
import com.brivatix.dki.ancol.net.ErrorHandlingCallback;
import com.brivatix.dki.ancol.net.ResponseCallback;
import com.brivatix.dki.ancol.api.service.EcardService;

import java.util.List;

/**
 * Single shared repository that forwards content requests to EcardService and relays results
 * unchanged, except loadHomeTickets which post-processes its response.
 */
public class ContentRepository {

    /**
     * Set once by the synchronized getInstance and never replaced.
     */
    private static ContentRepository instance;

    private ContentRepository() {
    }

    /**
     * synchronized so that concurrent first calls share one instance.
     */
    public static synchronized ContentRepository getInstance() {
        if (instance == null) {
            instance = new ContentRepository();
        }
        return instance;
    }

    /**
     * Unlike the other loaders, the response is modified before the caller sees it.
     */
    public void loadHomeTickets(ResponseCallback<OrderResponse> cb) {
        EcardService.loadHomeTickets(new ErrorHandlingCallback<OrderResponse>() {
            @Override
            public void onSuccess(OrderResponse response, int statusCode, String message) {
                // attachUnits runs before cb.onSuccess, so callers always get the processed
                // object, never the raw one.
                response.attachUnits();
                cb.onSuccess(response, statusCode, message);
            }

            @Override
            public void onError(String error) {
                cb.onError(error);
            }
        });
    }

    /**
     * Same OrderWithUnits type as the unit and order lookups but with no filter argument; the
     * result is relayed as received.
     */
    public void loadTickets(ResponseCallback<OrderWithUnits> cb) {
        EcardService.loadTickets(new ErrorHandlingCallback<OrderWithUnits>() {
            @Override
            public void onSuccess(OrderWithUnits response, int statusCode, String message) {
                cb.onSuccess(response, statusCode, message);
            }

            @Override
            public void onError(String error) {
                cb.onError(error);
            }
        });
    }

    /**
     * Takes the same two identifiers as loadTicketsByOrder but yields a list of ContentSummary
     * instead of an OrderWithUnits; pesanableId comes first, then orderNumber.
     */
    public void loadEcardsByOrder(ResponseCallback<List<ContentSummary>> cb, String pesanableId, String orderNumber) {
        EcardService.loadEcardsByOrder(new ErrorHandlingCallback<List<ContentSummary>>() {
            @Override
            public void onSuccess(List<ContentSummary> response, int statusCode, String message) {
                cb.onSuccess(response, statusCode, message);
            }

            @Override
            public void onError(String error) {
                cb.onError(error);
            }
        }, pesanableId, orderNumber);
    }

    /**
     * Fetches the tickets of the given unit; no validation of the id happens here.
     */
    public void loadTicketsByUnit(ResponseCallback<OrderWithUnits> cb, int unitId) {
        // The id is passed as given, with no check for zero or negative values.
        EcardService.loadTicketsByUnit(new ErrorHandlingCallback<OrderWithUnits>() {
            @Override
            public void onSuccess(OrderWithUnits response, int statusCode, String message) {
                cb.onSuccess(response, statusCode, message);
            }

            @Override
            public void onError(String error) {
                cb.onError(error);
            }
        }, unitId);
    }

    /**
     * Looks up one ecard by its numeric id and relays the TicketInfo unchanged.
     */
    public void loadEcardDetail(ResponseCallback<TicketInfo> cb, int ecardId) {
        EcardService.loadEcardDetail(new ErrorHandlingCallback<TicketInfo>() {
            @Override
            public void onSuccess(TicketInfo response, int statusCode, String message) {
                cb.onSuccess(response, statusCode, message);
            }

            @Override
            public void onError(String error) {
                cb.onError(error);
            }
        }, ecardId);
    }

    /**
     * Argument order matches loadEcardsByOrder; swapping pesanableId and orderNumber would compile
     * but query the wrong order.
     */
    public void loadTicketsByOrder(ResponseCallback<OrderWithUnits> cb, String pesanableId, String orderNumber) {
        EcardService.loadTicketsByOrder(new ErrorHandlingCallback<OrderWithUnits>() {
            @Override
            public void onSuccess(OrderWithUnits response, int statusCode, String message) {
                cb.onSuccess(response, statusCode, message);
            }

            @Override
            public void onError(String error) {
                cb.onError(error);
            }
        }, pesanableId, orderNumber);
    }

    /**
     * Relays the whole list; an empty list counts as success.
     */
    public void loadEcards(ResponseCallback<List<ContentSummary>> cb) {
        EcardService.loadEcards(new ErrorHandlingCallback<List<ContentSummary>>() {
            @Override
            public void onSuccess(List<ContentSummary> response, int statusCode, String message) {
                cb.onSuccess(response, statusCode, message);
            }

            @Override
            public void onError(String error) {
                cb.onError(error);
            }
        });
    }

    /**
     * The card number and validThru strings are sent as given; any format checking is left to
     * EcardService or the server.
     */
    public void registerEcard(ResponseCallback<JsonObject> cb, String number, String validThru) {
        EcardService.registerEcard(new ErrorHandlingCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject response, int statusCode, String message) {
                cb.onSuccess(response, statusCode, message);
            }

            @Override
            public void onError(String error) {
                cb.onError(error);
            }
        }, number, validThru);
    }

    /**
     * The id is the card's numeric id, the same kind loadEcardDetail takes; the server's JSON
     * reply is relayed without inspection.
     */
    public void removeEcard(ResponseCallback<JsonObject> cb, int id) {
        EcardService.removeEcard(new ErrorHandlingCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject response, int statusCode, String message) {
                cb.onSuccess(response, statusCode, message);
            }

            @Override
            public void onError(String error) {
                cb.onError(error);
            }
        }, id);
    }
}

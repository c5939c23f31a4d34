/*
 * Forwards ticket-order operations to TicketOrderService: listing ticket types for a unit and
 * date, pricing and submitting an order list, paying an order, and loading orders. Every method
 * wraps the caller's ResponseCallback in an ErrorHandlingCallback that relays success with its
 * status code and passes errors unchanged. The order list and date are strings passed through as
 * given. No state beyond the instance is kept, so calls may come in any order.
 */
package com.brivatix.dki.ancol.auth;

import com.brivatix.dki.ancol.model.order.Order;
import com.brivatix.dki.ancol.model.order.OrderSummary;
import com.brivatix.dki.ancol.model.order.TicketTypeList;
import com.brivatix.dki.ancol.net.ErrorHandlingCallback;
import com.brivatix.dki.ancol.net.ResponseCallback;
import com.brivatix.dki.ancol.api.service.TicketOrderService;
import com.brivatix.dki.ancol.qris.AppUtils;
import com.brivatix.dki.ancol.qris.RsaEncryptor;

import java.util.List;

/**
 * Singleton for ticket orders. Only payOrder encrypts its payload.
 */
public class OrderService {
    private static OrderService instance;

    private OrderService() {
        // private order constructor
    }

    /**
     * Synchronized lazy creation; all callers share the returned instance.
     */
    public static synchronized OrderService getInstance() {
        if (instance == null) {
            instance = new OrderService();
        }
        return instance;
    }

    /**
     * Passes the unit id and date through unchanged to loadTicketList.
     */
    public void fetchTicketList(final ResponseCallback<TicketTypeList> callback, String unitId, String date) {
        // No format check happens here; both strings are sent exactly as received.
        TicketOrderService.loadTicketList(new ErrorHandlingCallback<TicketTypeList>() {
            @Override
            public void onSuccess(TicketTypeList body, int statusCode, String additionalMessage) {
                callback.onSuccess(body, statusCode, additionalMessage);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        }, unitId, date);
    }

    /**
     * Calls submitOrder with the order list and date and forwards the resulting Order.
     */
    public void createOrder(final ResponseCallback<Order> callback, String orderList, String date) {
        // The Order in the success body is forwarded as-is with its status code.
        TicketOrderService.submitOrder(new ErrorHandlingCallback<Order>() {
            @Override
            public void onSuccess(Order body, int statusCode, String additionalMessage) {
                callback.onSuccess(body, statusCode, additionalMessage);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        }, orderList, date);
    }

    /**
     * The plaintext is the PIN followed directly by the Unix timestamp. An encryption
     * exception calls onError and skips submitPayment.
     */
    public void payOrder(ResponseCallback<Order> callback, String orderCode, String pin) {
        try {
            // Append the current timestamp and encrypt with the server's RSA public key
            String secret = pin + AppUtils.getUnixTimestamp();
            // Uses the same key literal as EncryptedService, so all three copies must change
            // together. Example: PIN 4321 with a timestamp that renders as 1000 gives the
            // plaintext 43211000.
            String encryptedText = RsaEncryptor.getInstance().encrypt(secret,
                    "MIICIjANBgkqhkiG9w0BAQEFAAOCAg8AMIICCgKCAgEAxFa9DKoOExg52KECcAacX+h+6Dg9ZC5s4NwkLC1Dje532nuVVH2XLChmQ+CZetecIvz0arGoXLnlYBx5sExqmxObLHwp25SmF6N6dap2GXeOxPJNAoIS8bGu2J/bAgWHorO1liJCk0zN28UcNGZiSzcS3OcOYd5j15MqcefSBW2vxnGTE1Kcf2pXDtwst6t4UgH3AFSVOp60905U/dyDAEHEQj0dFnY5Oun0go2DcU/wgh75dwIPFkF1SGA3PXgVKVqBFEDvyRUq4GC1Gv+KKaVaHfSqKrhmc3w1RO4Bn2UVyKcL3TFV+UMOookUiBalP8GIrITt8a8nv+J1S2WQfr4SEn9isb/XHQqYLwjM4+hb8hRXgJ6lUmlqqxL/JrNQqPFKHMy+hNMZVdIkkO1RZnvIf2bMLNVM7nDYFkM/ZNGQYidQ9GEnTu8vjbWBy9653u66yUP6EVh/FZjq6rdwu1AEyQxDWa/d4iTQ6jJtpaGHwZQX/LjAwj6IMcQsehjNgbnyUnUzwZNRMs86ikHSxSJFoeSAR7rmJc+12K1LGUZYOr/5LWd0IYHxRiFtLGZL5qHZ1fH1a5jAy3pct5YyA5LorIB61/vXuPqecRlOItIh3nfzmH7edTIWc6pK3pOIcRKwgbvIyvsZCNGNmz07hkL9XSapXZrp32xHvJc5NrMCAwEAAQ==");
            // The request carries the order code and the ciphertext, not the plain PIN.
            TicketOrderService.submitPayment(new ErrorHandlingCallback<Order>() {
                @Override
                public void onSuccess(Order body, int statusCode, String additionalMessage) {
                    callback.onSuccess(body, statusCode, additionalMessage);
                }

                @Override
                public void onError(String error) {
                    callback.onError(error);
                }
            }, orderCode, encryptedText);
        } catch (Exception e) {
            // An exception from encrypt or from starting submitPayment lands here, and the caller
            // sees the same fixed message either way.
            e.printStackTrace();
            callback.onError("Failed to encrypt");
        }
    }

    /**
     * Loads orders with no filter argument and forwards the list unchanged.
     */
    public void fetchOrders(ResponseCallback<List<Order>> callback) {
        TicketOrderService.loadAllOrders(new ErrorHandlingCallback<List<Order>>() {
            @Override
            public void onSuccess(List<Order> body, int statusCode, String additionalMessage) {
                callback.onSuccess(body, statusCode, additionalMessage);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    /**
     * Looks up orders by code and reduces the list to its first element, so the caller gets a
     * single Order or an error.
     */
    public void fetchFirstOrder(ResponseCallback<Order> callback, String orderCode) {
        TicketOrderService.loadOrders(new ErrorHandlingCallback<List<Order>>() {
            @Override
            public void onSuccess(List<Order> body, int statusCode, String additionalMessage) {
                // An empty list becomes onError with a fixed message instead of a null success.
                // When several orders match, only the first is delivered and the rest are dropped.
                // Example: a list of two orders yields body.get(0).
                if (!body.isEmpty())
                    callback.onSuccess(body.get(0), statusCode, additionalMessage);
                else
                    callback.onError("Nomor pesanan tidak dapat ditemukan");
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        }, orderCode);
    }

    /**
     * Passes the order list and date to loadOrderSummary and forwards the returned summary.
     */
    public void calculateOrder(ResponseCallback<OrderSummary> callback, String orderList, String date) {
        // Nothing is computed locally; the summary in loadOrderSummary's response is forwarded
        // as-is.
        TicketOrderService.loadOrderSummary(new ErrorHandlingCallback<OrderSummary>() {
            @Override
            public void onSuccess(OrderSummary body, int statusCode, String additionalMessage) {
                callback.onSuccess(body, statusCode, additionalMessage);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        }, orderList, date);
    }

}

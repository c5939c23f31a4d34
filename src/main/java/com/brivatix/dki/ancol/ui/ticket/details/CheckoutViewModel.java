/*
 * Backs the order review step: it takes the OrderSummary and the id;count string produced by the
 * cart, lets the user change or remove lines, and creates the order. ticketCounts mirrors the line
 * counts by ticket id and is what checkout sends. itemList drives the display, and CheckoutSummary
 * recomputes totals from it after every change. loadItems must run before any edit or checkout,
 * since it fills both.
 */
package com.brivatix.dki.ancol.ui.ticket.details;

import android.os.Bundle;
import android.util.SparseIntArray;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brivatix.dki.ancol.SingleLiveEvent;
import com.brivatix.dki.ancol.auth.AnalyticsTracker;
import com.brivatix.dki.ancol.auth.OrderService;
import com.brivatix.dki.ancol.model.order.Order;
import com.brivatix.dki.ancol.model.order.OrderItem;
import com.brivatix.dki.ancol.model.order.OrderSummary;
import com.brivatix.dki.ancol.net.ResponseCallback;
import com.brivatix.dki.ancol.qris.AnalyticsEvents;
import com.brivatix.dki.ancol.qris.FormatUtils;

import java.util.Date;
import java.util.List;

public class CheckoutViewModel extends ViewModel {
    public class CheckoutSummary {
        public int ticketCount = 0;
        public String totalPrice, serviceFee, subtotal, feeLabel;
        /**
         * Ticket lines (item_pesanan) add price times quantity to the subtotal and quantity to the
         * count; a fee line (biaya_tambahan) sets the fee and its label, and the last one wins.
         * Other categories are ignored. E.g. one line at 50000 times 2 plus a 5000 fee give
         * ticketCount 2, subtotal 100000 and total 105000; with no fee line the fee is 0 and
         * feeLabel stays null.
         */
        public CheckoutSummary compute(List<OrderItem> items) {
            int ticketCount = 0;
            long totalPrice = 0, serviceFee = 0, subtotal;

            for (OrderItem item : items) {
                if (item.category.equalsIgnoreCase("item_pesanan")) {
                    totalPrice += item.price * item.totalItems;
                    ticketCount += item.totalItems;
                } else if (item.category.equalsIgnoreCase("biaya_tambahan")) {
                    serviceFee = item.price;
                    this.feeLabel = item.name;
                }
            }
            subtotal = totalPrice;
            totalPrice += serviceFee;

            this.subtotal = FormatUtils.formatRupiah(subtotal);
            this.totalPrice = FormatUtils.formatRupiah(totalPrice);
            this.serviceFee = FormatUtils.formatRupiah(serviceFee);
            this.ticketCount = ticketCount;
            return this;
        }
    }
    private String selectedKeys;
    private final SingleLiveEvent<Boolean> loading = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> errorMessage = new SingleLiveEvent<>();
    private final SingleLiveEvent<Order> checkoutResult = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> emptyEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> termsEvent = new SingleLiveEvent<>();

    public SingleLiveEvent<String> getErrorMessage() {
        return errorMessage;
    }

    public SingleLiveEvent<Boolean> getLoading() {
        return loading;
    }

    public SingleLiveEvent<Order> getCheckoutResult() {
        return checkoutResult;
    }

    private MutableLiveData<List<OrderItem>> itemList = new MutableLiveData<>();
    private MutableLiveData<CheckoutSummary> summary = new MutableLiveData<>();
    private SparseIntArray ticketCounts = new SparseIntArray();

    public LiveData<CheckoutSummary> getSummary() {
        return summary;
    }

    /**
     * Same id;count format that loadItems parses, so edited counts go back to the server in the
     * shape they arrived; zero counts are left out.
     */
    public String buildTicketCountParam() {
        StringBuilder counts = new StringBuilder();
        for (int i = 0; i < ticketCounts.size(); i++) {
            int id = ticketCounts.keyAt(i);
            int value = ticketCounts.valueAt(i);
            if (value > 0) {
                if (counts.length() > 0) {
                    counts.append(";");
                }
                counts.append(id).append(";").append(value);
            }
        }
        return counts.toString();
    }

    public LiveData<List<OrderItem>> getItemList() {
        return itemList;
    }

    public void openTerms() {
        termsEvent.call();
    }

    public void loadItems(OrderSummary result, String selectedKeys) {
        itemList.setValue(result.items);
        this.selectedKeys = selectedKeys;
        // Keys alternate between ticket id and ticket count
        String[] keys = this.selectedKeys.split(";");
        // Only even indexes start a pair; an odd number of parts makes the last keys[i+1] throw,
        // and a non-numeric part throws NumberFormatException.
        for (int i = 0; i < keys.length; i++) {
            if (i % 2 == 0) {
                ticketCounts.put(Integer.parseInt(keys[i]), Integer.parseInt(keys[i+1]));
            }
        }
        summary.setValue(new CheckoutSummary().compute(result.items));
    }

    public SingleLiveEvent<Void> getTermsEvent() {
        return termsEvent;
    }

    public SingleLiveEvent<Void> getEmptyEvent() {
        return emptyEvent;
    }

    /**
     * The analytics event is logged before the null check, so it fires even when nothing is
     * removed.
     */
    public void removeItem(int position) {
        AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.DELETE_TICKET, null);
        if (itemList.getValue() == null) {
            return;
        }
        itemList.getValue().remove(position);
        // The list position is also used as an index into ticketCounts, whose entries sit in
        // ascending id order, so the two must line up; the same holds in updateItem.
        ticketCounts.removeAt(position);
        summary.setValue(new CheckoutSummary().compute(itemList.getValue()));
        itemList.setValue(itemList.getValue());
        // Removing the last count signals the screen that nothing is left to order.
        if (ticketCounts.size() == 0) {
            emptyEvent.call();
        }
    }

    /**
     * Decreasing to zero keeps the line, with a zero count that buildTicketCountParam then omits.
     */
    public void decrementItem(int position) {
        if (itemList.getValue() != null && itemList.getValue().get(position).totalItems > 0) {
            OrderItem item = itemList.getValue().get(position);
            item.totalItems--;
            updateItem(item, position);
            itemList.setValue(itemList.getValue());
        }
    }

    public void incrementItem(int position) {
        if (itemList.getValue() == null || summary.getValue() == null) {
            return;
        }

        // Only the eight-ticket total is checked here; no per-ticket remaining quota is consulted.
        if (summary.getValue().ticketCount >= 8) {
            errorMessage.setValue("Kuota pemesanan tiket sudah mencapai maksimum");
            return;
        }

        OrderItem ticket = itemList.getValue().get(position);
        ticket.totalItems++;
        updateItem(ticket, position);
        itemList.setValue(itemList.getValue());
    }

    public void updateItem(OrderItem item, int position) {
        int key = ticketCounts.keyAt(position);
        ticketCounts.put(key, item.totalItems);
        summary.setValue(new CheckoutSummary().compute(itemList.getValue()));
    }

    /**
     * Logs the current ticket count and formatted subtotal when a summary exists, then sends the
     * current counts with the date to create the order.
     */
    public void checkout(String date) {
        final Bundle analyticsBundle = new Bundle();
        analyticsBundle.putString("checkout_datetime", FormatUtils.formatDateWithPattern(new Date(), "yyyy-MM-dd HH:mm:ss"));
        if (summary.getValue() != null) {
            analyticsBundle.putInt("ticket_amount", summary.getValue().ticketCount);
            analyticsBundle.putString("subtotal", summary.getValue().subtotal);
        }
        AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.CONTINUE_ORDER, analyticsBundle);
        loading.setValue(true);
        OrderService.getInstance().createOrder(new ResponseCallback<Order>() {
            @Override
            public void onSuccess(Order order, int statusCode, String message) {
                loading.setValue(false);
                checkoutResult.setValue(order);
            }

            @Override
            public void onError(String message) {
                loading.setValue(false);
                errorMessage.setValue(message);
            }
        }, buildTicketCountParam(), date);
    }
}

/*
 * Holds the ticket-picking cart for one visit date. It loads the ticket types for that date, lets
 * the user filter them by unit, raises or lowers per-ticket counts and turns the counts into a
 * priced order. Counts live in ticketCounts keyed by ticket id and are written back onto each
 * shown TicketType's sold field whenever the list is rebuilt, so they survive filtering. Every
 * count change recomputes a CartSummary from the full ticket list. The first add goes through a
 * session and email-verification check, and checkout sends the counts to the order service and
 * publishes the returned OrderSummary.
 */
package com.brivatix.dki.ancol.ui.ticket.details;

import android.os.Bundle;
import android.util.SparseIntArray;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;
import com.brivatix.dki.ancol.SingleLiveEvent;
import com.brivatix.dki.ancol.auth.AnalyticsTracker;
import com.brivatix.dki.ancol.auth.AuthManager;
import com.brivatix.dki.ancol.auth.OrderService;
import com.brivatix.dki.ancol.model.RecreationUnit;
import com.brivatix.dki.ancol.model.UserProfile;
import com.brivatix.dki.ancol.model.order.OrderItem;
import com.brivatix.dki.ancol.model.order.OrderSummary;
import com.brivatix.dki.ancol.model.order.TicketType;
import com.brivatix.dki.ancol.model.order.TicketTypeList;
import com.brivatix.dki.ancol.net.ErrorHandlingCallback;
import com.brivatix.dki.ancol.net.ResponseCallback;
import com.brivatix.dki.ancol.qris.AnalyticsEvents;
import com.brivatix.dki.ancol.qris.FormatUtils;
import timber.log.Timber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class CartViewModel extends ViewModel {
    private final SingleLiveEvent<Boolean> loading = new SingleLiveEvent<>();
    private final SingleLiveEvent<Boolean> updating = new SingleLiveEvent<>();

    private final SingleLiveEvent<String> errorMessage = new SingleLiveEvent<>();
    private final SingleLiveEvent<TicketType> selectedTicket = new SingleLiveEvent<>();
    private final SingleLiveEvent<OrderSummary> subtotalEvent = new SingleLiveEvent<>();

    private final SingleLiveEvent<UserProfile> accountEvent = new SingleLiveEvent<>();

    public LiveData<CartSummary> getSummary() {
        return summary;
    }

    public SingleLiveEvent<TicketType> getSelectedTicket() {
        return selectedTicket;
    }

    public SingleLiveEvent<String> getErrorMessage() {
        return errorMessage;
    }

    public SingleLiveEvent<Boolean> getLoading() {
        return loading;
    }

    public SingleLiveEvent<Boolean> getUpdating() {
        return updating;
    }

    public SingleLiveEvent<OrderSummary> getSubtotalEvent() {
        return subtotalEvent;
    }

    /**
     * Tickets currently shown, either the whole loaded list or its slice for the selected unit;
     * the slice holds the same TicketType objects as allTickets, so a change to sold shows in
     * both.
     */
    private MutableLiveData<List<TicketType>> ticketList = new MutableLiveData<>();
    private MutableLiveData<CartSummary> summary = new MutableLiveData<>();
    /**
     * Chosen count per ticket id across all categories; entries are kept, even at zero, until the
     * next successful load clears them.
     */
    private SparseIntArray ticketCounts = new SparseIntArray();
    /**
     * Full ticket list for the date, sorted by unit id; null until the first successful load.
     */
    private TicketTypeList allTickets;

    private UserProfile account;

    /**
     * Becomes true once a session reports a verified email, after which addTicket skips the
     * account check.
     */
    private boolean emailVerified = false;

    /**
     * Unit id used as the filter; 0 means all tickets.
     */
    private int selectedCategory = 0;

    public class CartSummary {
        public int ticketCount = 0;
        public String totalPrice;
        /**
         * Sums the counts, and price times count per id, looking each id up in tickets; an id with
         * no match adds to the count but not to the price. E.g. counts {5:2, 7:1} with prices
         * 50000 and 25000 give ticketCount 3 and 125000, formatted by formatRupiah.
         */
        public CartSummary compute(List<TicketType> tickets, SparseIntArray ticketCounts) {
            int ticketCount = 0;
            long totalPrice = 0;
            for (int i = 0; i < ticketCounts.size(); i++) {
                int id = ticketCounts.keyAt(i);
                int value = ticketCounts.valueAt(i);
                ticketCount += value;
                for (TicketType ticket : tickets) {
                    if (ticket.id == id) {
                        totalPrice += ticket.price * value;
                        break;
                    }
                }
            }

            this.totalPrice = FormatUtils.formatRupiah(totalPrice);
            this.ticketCount = ticketCount;
            return this;
        }
    }

    /**
     * Flattens nonzero counts into id;count pairs joined by semicolons in ascending id order, e.g.
     * {5:2, 7:0, 9:1} gives "5;2;9;1"; with no nonzero count the result is an empty string.
     */
    public String buildTicketCountParam() {
        StringBuilder counts = new StringBuilder();
        for (int i = 0; i < ticketCounts.size(); i++) {
            int id = ticketCounts.keyAt(i);
            int value = ticketCounts.valueAt(i);
            if (value > 0) {
                // The separator goes before each pair after the first, so a zero entry at the end
                // leaves none dangling.
                if (counts.length() > 0) {
                    counts.append(";");
                }
                counts.append(id).append(";").append(value);
            }
        }
        return counts.toString();
    }

    public LiveData<List<TicketType>> getTicketList() {
        return ticketList;
    }

    public SingleLiveEvent<UserProfile> getAccountEvent() {
        return accountEvent;
    }



    /**
     * Position indexes the currently shown list, not allTickets; postValue delivers the pick
     * asynchronously.
     */
    public void selectTicket(int position) {
        List<TicketType> ticketList = this.ticketList.getValue();
        if (ticketList != null) {
            selectedTicket.postValue(ticketList.get(position));
        }
    }

    /**
     * The sold > 0 guard keeps counts from going negative. The list is changed in place, so it is
     * set again to notify observers.
     */
    public void decrementTicket(int position) {
        if (ticketList.getValue() != null && ticketList.getValue().get(position).sold > 0) {
            TicketType ticket = ticketList.getValue().get(position);
            ticket.sold--;
            updateTicketCount(ticket);
            ticketList.setValue(ticketList.getValue());
        }
    }

    /**
     * date must not be null, since isEmpty is called on it before any other check.
     */
    public void loadTickets(final List<RecreationUnit> units, String date) {
        Timber.d(CartViewModel.class.getSimpleName() + ": " + date);
        updating.setValue(true);
        // An empty date yields an empty ticket list with no server call.
        if (date.isEmpty()) {
            updating.setValue(false);
            ticketList.postValue(new ArrayList<>());
            return;
        }
        OrderService.getInstance().fetchTicketList(new ResponseCallback<TicketTypeList>() {
            @Override
            public void onSuccess(TicketTypeList result, int statusCode, String message) {
                updating.setValue(false);
                // A new load discards all chosen counts and publishes an empty summary with
                // ticketCount 0, so the eight-ticket cap starts over.
                ticketCounts.clear();
                summary.postValue(new CartSummary());
                // Orders tickets by ascending unit id so tickets of the same unit sit together.
                Collections.sort(result.tickets, new Comparator<TicketType>() {
                    @Override
                    public int compare(TicketType ticketType, TicketType t1) {
                        return ticketType.unitId - t1.unitId;
                    }
                });
                allTickets = result;
                allTickets.attachUnits(units);
                // Forced so the list is republished even when the category is unchanged, which
                // also applies a category chosen before this load finished.
                filterByCategory(selectedCategory, true);
            }

            @Override
            public void onError(String message) {
                updating.setValue(false);
                errorMessage.setValue(message);
            }
        }, null, date);
    }

    public void addTicket(final int position) {
        // The first add waits for the session. A verified email is kept in emailVerified and
        // adds the ticket. An unverified one refreshes status and emits the account instead,
        // without adding.
        if (!emailVerified) {
            loading.setValue(true);
            // The listener answers later; loading stays raised until one of its outcome branches
            // clears it.
            AuthManager.getInstance().addSessionListener(new AuthManager.AccountListener() {
                @Override
                public void onSession(UserProfile user) {
                    account = user;
                    emailVerified = user.emailVerified;
                    if (!user.emailVerified) {
                        AuthManager.getInstance().requestVerifyEmail(new ErrorHandlingCallback<JsonObject>() {
                            @Override
                            public void onSuccess(JsonObject userInfo, int statusCode, String message) {
                                Timber.d(message);
                                loading.setValue(false);
                                // account was stored from the session above, so observers get the
                                // unverified profile to act on.
                                accountEvent.setValue(account);
                            }

                            @Override
                            public void onError(String message) {
                                loading.setValue(false);
                                errorMessage.setValue(message);
                            }
                        });
                    } else {
                        loading.setValue(false);
                        incrementTicket(position);
                    }
                }

                @Override
                public void onError(String error) {
                    loading.setValue(false);
                    errorMessage.setValue(error);
                }
            });
            return;
        }
        incrementTicket(position);
    }

    /**
     * Does nothing until both a list and a summary exist, which is only after a load has
     * succeeded.
     */
    private void incrementTicket(int position) {
        if (ticketList.getValue() == null || summary.getValue() == null) {
            return;
        }

        // Caps the whole cart, across all categories, at eight tickets: with eight already chosen,
        // a ninth add only shows the error.
        if (summary.getValue().ticketCount >= 8) {
            errorMessage.setValue("Kuota pemesanan tiket sudah mencapai maksimum");
            return;
        }

        TicketType ticket = ticketList.getValue().get(position);
        // The quota is what is left of the ticket on that date, so no more than that can be chosen.
        if (ticket.quota > ticket.sold) {
            ticket.sold++;
            updateTicketCount(ticket);
            ticketList.setValue(ticketList.getValue());
        } else {
            errorMessage.setValue("Sisa tiket tersedia tidak cukup");
        }
    }

    public void updateTicketCount(TicketType ticket) {
        // A zero count is stored rather than removed; buildTicketCountParam skips it.
        ticketCounts.put(ticket.id, ticket.sold);
        // allTickets must already be loaded; this is reached only after a successful load.
        summary.setValue(new CartSummary().compute(allTickets.tickets, ticketCounts));
    }

    /**
     * Rebuilds the shown list only when the category changes or force is set. selectedCategory is
     * saved before the allTickets check, so a filter picked before loading takes effect once
     * loadTickets forces a refresh.
     */
    public void filterByCategory(int category, boolean force) {
        if (selectedCategory != category || force) {
            selectedCategory = category;
            List<TicketType> currentList = new ArrayList<>();
            if (allTickets == null) {
                return;
            }
            List<TicketType> list = allTickets.tickets;
            if (selectedCategory == 0) {
                // Copies stored counts back onto the matching tickets so a ticket still shows its
                // count after switching categories.
                for(int i = 0; i < ticketCounts.size(); i++) {
                    int key = ticketCounts.keyAt(i);
                    int value = ticketCounts.valueAt(i);
                    for (TicketType type : list) {
                        if (type.id == key) {
                            type.sold = value;
                            break;
                        }
                    }
                }
                ticketList.postValue(list);
            } else {
                // Keeps only tickets whose unit id equals the chosen category.
                for (TicketType tt : list) {
                    if (tt.unitId == category) {
                        currentList.add(tt);
                    }
                }
                for(int i = 0; i < ticketCounts.size(); i++) {
                    int key = ticketCounts.keyAt(i);
                    int value = ticketCounts.valueAt(i);
                    for (TicketType type : currentList) {
                        if (type.id == key) {
                            type.sold = value;
                            break;
                        }
                    }
                }
                ticketList.postValue(currentList);
            }
        }
    }
    /**
     * Posts the current counts and date to the order service; on success it logs a purchase
     * analytics event and publishes the priced summary.
     */
    public void checkout(final String date) {
        final Bundle analyticsBundle = new Bundle();
        analyticsBundle.putString("arrival_date", date);
        analyticsBundle.putString("addtocart_datetime", FormatUtils.formatDateWithPattern(new Date(), "yyyy-MM-dd HH:mm:ss"));
        loading.setValue(true);
        OrderService.getInstance().calculateOrder(new ResponseCallback<OrderSummary>() {
            @Override
            public void onSuccess(OrderSummary result, int statusCode, String message) {
                analyticsBundle.putLong("subtotal", result.subTotal);
                StringBuilder tIds = new StringBuilder(),
                        tPrices = new StringBuilder(),
                        tTotals = new StringBuilder();
                // For each ticket line, the id is found by matching the name in allTickets, and
                // price and quantity are appended, each followed by a semicolon, e.g. "5;9;". A
                // name with no match adds no id, so ticket_ids can hold fewer entries than
                // ticket_prices.
                for (OrderItem item : result.items) {
                    if (item.category.equalsIgnoreCase("item_pesanan")) {
                        for (TicketType tt : allTickets.tickets) {
                            if (tt.name.equals(item.name)) {
                                tIds.append(tt.id).append(";");
                                break;
                            }
                        }
                        tPrices.append(item.price).append(";");
                        tTotals.append(item.totalItems).append(";");
                    }
                }
                analyticsBundle.putString("ticket_ids", tIds.toString());
                analyticsBundle.putString("ticket_prices", tPrices.toString());
                analyticsBundle.putString("ticket_totals", tTotals.toString());
                AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.BUY_TICKET, analyticsBundle);
                // postValue defers delivery, so observers see loading and the result on a later
                // main-thread pass.
                loading.postValue(false);
                subtotalEvent.postValue(result);
            }

            @Override
            public void onError(String message) {
                loading.postValue(false);
                errorMessage.postValue(message);
            }
        }, buildTicketCountParam(), date);
    }
}

/*
 * Loads the user's order summary and turns it into two display lists: one TicketItem per response
 * item and one AnnualTicketItem per order. It exposes these lists together with one-shot events
 * for loading, errors, a required login and opening a detail screen. The raw response is kept so
 * that detail requests can map a list position back to the source object. This works because each
 * display list is built in the same order as its source list. Without a session, no request is
 * made and both lists are emptied.
 */
package com.brivatix.dki.ancol.ui.ticket;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brivatix.dki.ancol.SingleLiveEvent;
import com.brivatix.dki.ancol.data.SessionPrefs;
import com.brivatix.dki.ancol.auth.AuthManager;
import com.brivatix.dki.ancol.auth.ContentRepository;
import com.brivatix.dki.ancol.model.RecreationUnit;
import com.brivatix.dki.ancol.model.order.Order;
import com.brivatix.dki.ancol.model.ticket.OrderResponse;
import com.brivatix.dki.ancol.model.ticket.TicketOrder;
import com.brivatix.dki.ancol.net.ResponseCallback;
import com.brivatix.dki.ancol.ui.ticket.model.AnnualTicketItem;
import com.brivatix.dki.ancol.ui.ticket.model.TicketItem;

import java.util.ArrayList;
import java.util.List;

public class TicketViewModel extends ViewModel {
    private final SingleLiveEvent<Boolean> loading = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> errorMessage = new SingleLiveEvent<>();
    private MutableLiveData<List<TicketItem>> ticketItems = new MutableLiveData<>();
    private MutableLiveData<List<AnnualTicketItem>> annualTicketItems = new MutableLiveData<>();
    private final SingleLiveEvent<Void> loginRequiredEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<TicketOrder> ticketDetailEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Order> annualDetailEvent = new SingleLiveEvent<>();
    /**
     * Last successful response, or null until fetchTickets succeeds. startPurchase, openAnnualDetail
     * and openTicketDetail all read it, so the detail methods need a successful fetch to have
     * happened first.
     */
    private OrderResponse ticketResponse;
    private final SingleLiveEvent<List<RecreationUnit>> purchaseEvent = new SingleLiveEvent<>();

    public SingleLiveEvent<Boolean> getLoading() {
        return loading;
    }

    public SingleLiveEvent<Order> getAnnualDetailEvent() {
        return annualDetailEvent;
    }

    public LiveData<List<AnnualTicketItem>> getAnnualTickets() {
        return annualTicketItems;
    }

    public SingleLiveEvent<Void> getLoginRequiredEvent() {
        return loginRequiredEvent;
    }

    public SingleLiveEvent<TicketOrder> getTicketDetailEvent() {
        return ticketDetailEvent;
    }

    public LiveData<List<TicketItem>> getTickets() {
        return ticketItems;
    }

    /**
     * Without a session it only fires the login event. With a session it hands over the units of
     * the cached response and does nothing if no fetch has succeeded yet.
     */
    public void startPurchase() {
        if (AuthManager.getInstance().isSessionEmpty()) {
            loginRequiredEvent.call();
        } else {
            if (ticketResponse != null) purchaseEvent.postValue(ticketResponse.units);
        }
    }

    public SingleLiveEvent<List<RecreationUnit>> getPurchaseEvent() {
        return purchaseEvent;
    }

    /**
     * Sends a request only when a session exists; the loading flag is raised before the call and
     * lowered in both callbacks.
     */
    public void fetchTickets() {
        if (!AuthManager.getInstance().isSessionEmpty()) {
            loading.setValue(true);
            ContentRepository.getInstance().loadHomeTickets(new ResponseCallback<OrderResponse>() {
                @Override
                public void onSuccess(OrderResponse response, int code, String message) {
                    loading.setValue(false);
                    // Cached before the lists are built, so the list positions handed out below
                    // already match this response.
                    ticketResponse = response;

                    // Position i in this list comes from response.items.get(i), which
                    // openTicketDetail depends on.
                    List<TicketItem> tickets = new ArrayList<>();
                    for (TicketOrder item : response.items) {
                        TicketItem row = new TicketItem();
                        row.populate(item);
                        tickets.add(row);
                    }

                    ticketItems.postValue(tickets);

                    // Built in response.orders order, so openAnnualDetail(i) resolves the same
                    // order shown at position i.
                    List<AnnualTicketItem> annualList = new ArrayList<>();
                    for (Order item : response.orders) {
                        AnnualTicketItem row = new AnnualTicketItem();
                        row.populate(item);
                        annualList.add(row);
                    }

                    annualTicketItems.postValue(annualList);
                }

                @Override
                public void onError(String message) {
                    loading.setValue(false);
                    errorMessage.setValue(message);

                    // Matched case-insensitively on the message text, so both "Unauthorized" and
                    // "TOKEN EXPIRED" trigger the version check.
                    if ((message.toLowerCase().contains("unauthorized") ||
                            message.toLowerCase().contains("token expired"))) {
                        AuthManager.getInstance().checkAppVersion(new AuthManager.VersionCheckListener() {
                            @Override
                            public void onVersionChecked(boolean sessionValid, boolean versionActive, String message) {
                                // The stored token is cleared when the check reports the session
                                // as not valid.
                                if (!sessionValid) {
                                    SessionPrefs.getInstance().clearToken();
                                }
                            }
                        });
                    }
                }
            });
        } else {
            // With no session, both lists are replaced with empty ones so that previously shown
            // tickets disappear.
            loading.setValue(false);
            ticketItems.postValue(new ArrayList<>());

            annualTicketItems.postValue(new ArrayList<>());
        }
    }

    public SingleLiveEvent<String> getError() {
        return errorMessage;
    }

    public void openAnnualDetail(int at) {
        // The position must index into the cached response's orders, which is the order the annual
        // list was built in.
        annualDetailEvent.postValue(ticketResponse.orders.get(at));
    }

    public void openTicketDetail(int at) {
        ticketDetailEvent.postValue(ticketResponse.items.get(at));
    }
}

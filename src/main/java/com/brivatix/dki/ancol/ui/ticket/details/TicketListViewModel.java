/*
 * Drives a list screen that has two modes, chosen by type. Mode 0 loads tickets: it first fetches
 * and caches the facility list in categories, then links each ticket result to those units. Mode 1
 * loads orders. Both paths drop rows whose status does not match ticketStatus (0 keeps every row),
 * wrap the rest in row items, post them, and log the full count to analytics. setCategory,
 * setStatus and setType only store values, so they take effect on the next loadData call.
 */
package com.brivatix.dki.ancol.ui.ticket.details;

import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brivatix.dki.ancol.SingleLiveEvent;
import com.brivatix.dki.ancol.auth.AnalyticsTracker;
import com.brivatix.dki.ancol.auth.ContentRepository;
import com.brivatix.dki.ancol.auth.FacilityService;
import com.brivatix.dki.ancol.auth.OrderService;
import com.brivatix.dki.ancol.model.RecreationUnit;
import com.brivatix.dki.ancol.model.order.Order;
import com.brivatix.dki.ancol.model.ticket.OrderWithUnits;
import com.brivatix.dki.ancol.model.ticket.TicketOrder;
import com.brivatix.dki.ancol.net.ResponseCallback;
import com.brivatix.dki.ancol.qris.AnalyticsEvents;
import com.brivatix.dki.ancol.ui.ticket.model.AnnualTicketItem;
import com.brivatix.dki.ancol.ui.ticket.model.TicketItem;

import java.util.ArrayList;
import java.util.List;

public class TicketListViewModel extends ViewModel {
    private final SingleLiveEvent<Boolean> loading = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> errorMessage = new SingleLiveEvent<>();
    /**
     * Fetched on the first type-0 load and reused by later loads. A failed fetch leaves it null,
     * so the next load tries again.
     */
    private List<RecreationUnit> categories;
    private MutableLiveData<List<TicketItem>> ticketsLive = new MutableLiveData<>();
    private MutableLiveData<List<AnnualTicketItem>> ordersLive = new MutableLiveData<>();
    private MutableLiveData<List<RecreationUnit>> categoriesLive = new MutableLiveData<>();

    private final SingleLiveEvent<TicketOrder> selectedTicketEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Order> selectedOrderEvent = new SingleLiveEvent<>();

    /**
     * 0 asks for all tickets. Any other value is passed to loadTicketsByUnit.
     */
    private int ticketCategory = 0;
    /**
     * 0 turns status filtering off. Any other value keeps only rows whose status equals it
     * exactly.
     */
    private int ticketStatus = 0;
    /**
     * Picks the branch in loadData: 0 for tickets, 1 for orders. Any other value raises loading
     * and starts no request.
     */
    private int type = 0;

    private OrderWithUnits ticketResult;
    private List<Order> orders;

    /**
     * Must run only after categories is set, because attachUnits links the result to it. loadData
     * calls this only from the facility callback or when categories is already cached. loading is
     * raised in loadData and lowered here.
     */
    private void loadTicketList() {
        ResponseCallback<OrderWithUnits> callback = new ResponseCallback<OrderWithUnits>() {
            @Override
            public void onSuccess(OrderWithUnits result, int code, String message) {
                Bundle params = new Bundle();
                // Counts every item returned, before the status filter runs. If 5 tickets come
                // back and only 3 match ticketStatus 2, the event logs 5 while 3 rows are shown.
                params.putInt("total_ticket", result.items.size());
                AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.VIEW_TICKET_LIST, params);

                loading.setValue(false);
                result.attachUnits(categories);
                ticketResult = result;

                List<TicketItem> items = new ArrayList<>();
                for (TicketOrder item : result.items) {
                    // With ticketStatus 2, an item whose status is 1 is skipped. With ticketStatus
                    // 0, nothing is skipped.
                    if (ticketStatus != 0 && ticketStatus != item.status) continue;
                    TicketItem row = new TicketItem();
                    row.populate(item);
                    items.add(row);
                }

                ticketsLive.postValue(items);
                // Posts the units carried by the result as the category list, not the cached
                // categories.
                categoriesLive.postValue(result.units);
            }

            @Override
            public void onError(String message) {
                loading.setValue(false);
                errorMessage.setValue(message);
            }
        };

        if (this.ticketCategory == 0)
            ContentRepository.getInstance().loadTickets(callback);
        else
            ContentRepository.getInstance().loadTicketsByUnit(callback, ticketCategory);
    }

    public LiveData<List<TicketItem>> getTickets() {
        return ticketsLive;
    }

    public SingleLiveEvent<String> getErrorMessage() {
        return errorMessage;
    }

    public LiveData<List<RecreationUnit>> getCategories() {
        return categoriesLive;
    }

    public SingleLiveEvent<Boolean> getLoading() {
        return loading;
    }

    public SingleLiveEvent<Order> getSelectedOrder() {
        return this.selectedOrderEvent;
    }

    public LiveData<List<AnnualTicketItem>> getOrders() {
        return ordersLive;
    }

    public SingleLiveEvent<TicketOrder> getSelectedTicket() {
        return selectedTicketEvent;
    }

    public void loadData() {
        loading.setValue(true);
        switch (type) {
            case 0:
                if (this.categories == null) {
                    FacilityService.getInstance().fetchPlaces(new FacilityService.ListCallback() {
                        @Override
                        public void onPlaces(List<RecreationUnit> units, String msg) {
                            // Stored before loadTicketList runs, so attachUnits receives the
                            // fetched list.
                            categories = units;
                            loadTicketList();
                        }

                        @Override
                        public void onError(String error) {
                            loading.setValue(false);
                            errorMessage.setValue(error);
                        }
                    });

                } else {
                    this.loadTicketList();
                }
                break;

            case 1:
                OrderService.getInstance().fetchOrders(new ResponseCallback<List<Order>>() {
                    @Override
                    public void onSuccess(List<Order> orderList, int code, String message) {
                        Bundle params = new Bundle();
                        // Like total_ticket, this counts every order before the status filter
                        // runs.
                        params.putInt("total_order", orderList.size());
                        AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.VIEW_TRANSACTION_LIST, params);

                        loading.setValue(false);
                        orders = orderList;
                        List<AnnualTicketItem> items = new ArrayList<>();
                        for (Order order : orderList) {
                            // Uses the same status rule as the ticket branch, applied to
                            // order.status.
                            if (ticketStatus != 0 && ticketStatus != order.status) continue;
                            AnnualTicketItem row = new AnnualTicketItem();
                            row.populate(order);
                            items.add(row);
                        }
                        ordersLive.postValue(items);
                    }

                    @Override
                    public void onError(String message) {
                        loading.setValue(false);
                        errorMessage.setValue(message);
                    }
                });

                break;
        }
    }

    public void setCategory(int category) {
        this.ticketCategory = category;
    }

    public void setStatus(int status) {
        this.ticketStatus = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void selectOrder(int index) {
        // index refers to the filtered rows that were posted, not to the full orders list, so it
        // matches what the view shows. It throws if no list has been delivered yet.
        selectedOrderEvent.postValue(ordersLive.getValue().get(index).order);
    }

    public void selectTicket(int index) {
        // index refers to the filtered ticketsLive rows. It throws before the first list is
        // delivered or when the index is out of range.
        selectedTicketEvent.postValue(ticketsLive.getValue().get(index).ticket);
    }
}

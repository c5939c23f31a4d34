/*
 * Loads one order by number and attaches the recreation units to it before showing it. loadOrder
 * fetches the order and keeps it in a field. fetchUnits then fetches the units, attaches them and
 * only then posts the order to observers, so loading stays raised across both requests.
 * openOrderDetails logs an analytics click and re-emits the published order as a one-shot event.
 */
package com.brivatix.dki.ancol.ui.ticket.details;

import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brivatix.dki.ancol.SingleLiveEvent;
import com.brivatix.dki.ancol.auth.AnalyticsTracker;
import com.brivatix.dki.ancol.auth.FacilityService;
import com.brivatix.dki.ancol.auth.OrderService;
import com.brivatix.dki.ancol.model.RecreationUnit;
import com.brivatix.dki.ancol.model.order.Order;
import com.brivatix.dki.ancol.net.ResponseCallback;
import com.brivatix.dki.ancol.qris.AnalyticsEvents;

import java.util.List;

public class OrderDetailViewModel extends ViewModel {
    private final SingleLiveEvent<Boolean> loading = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> errorMessage = new SingleLiveEvent<>();
    private MutableLiveData<Order> orderLive = new MutableLiveData<>();
    private final SingleLiveEvent<Order> orderDetailsEvent = new SingleLiveEvent<>();

    /**
     * Order fetched by loadOrder and held until units are attached; it must be set before
     * fetchUnits' success callback runs.
     */
    private Order order;

    public LiveData<Order> getOrder() {
        return orderLive;
    }

    public SingleLiveEvent<Order> getOrderDetailsEvent() {
        return orderDetailsEvent;
    }

    /**
     * Does nothing until an order has been published, so no event fires before both requests
     * succeed.
     */
    public void openOrderDetails() {
        if (orderLive.getValue() == null) {
            return;
        }
        Bundle analyticsBundle = new Bundle();
        analyticsBundle.putString("order_number", orderLive.getValue().orderNumber);
        AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.CLICK_ORDER_DETAIL, analyticsBundle);

        orderDetailsEvent.setValue(orderLive.getValue());
    }

    public SingleLiveEvent<String> getErrorMessage() {
        return errorMessage;
    }

    public void fetchUnits() {
        loading.setValue(true);
        FacilityService.getInstance().fetchPlaces(new FacilityService.ListCallback() {
            @Override
            public void onPlaces(List<RecreationUnit> result, String message) {
                loading.setValue(false);
                // A units failure takes the error branch instead, leaving the fetched order
                // unpublished.
                order.attachUnits(result);
                orderLive.postValue(order);
            }

            @Override
            public void onError(String message) {
                loading.setValue(false);
                errorMessage.setValue(message);
            }
        });
    }

    public SingleLiveEvent<Boolean> getLoading() {
        return loading;
    }

    /**
     * An order failure ends the chain here, so units are never fetched.
     */
    public void loadOrder(String number) {
        loading.setValue(true);
        OrderService.getInstance().fetchFirstOrder(new ResponseCallback<Order>() {
            @Override
            public void onSuccess(Order result, int statusCode, String message) {
                // The order is kept but not published here; fetchUnits publishes it after units
                // load.
                order = result;
                fetchUnits();
            }

            @Override
            public void onError(String message) {
                loading.setValue(false);
                errorMessage.setValue(message);
            }
        }, number);
    }
}

package com.brivatix.dki.ancol.ui.ticket.details;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brivatix.dki.ancol.SingleLiveEvent;
import com.brivatix.dki.ancol.auth.ContentRepository;
import com.brivatix.dki.ancol.model.RecreationUnit;
import com.brivatix.dki.ancol.model.ticket.OrderWithUnits;
import com.brivatix.dki.ancol.model.ticket.TicketOrder;
import com.brivatix.dki.ancol.net.ErrorHandlingCallback;
import com.brivatix.dki.ancol.net.ResponseCallback;
import com.brivatix.dki.ancol.api.service.UnitRekreasiService;

import java.util.List;

/**
 * Holds the first TicketOrder from a details search, after recreation units are attached to it.
 */
public class TicketSelectionViewModel extends ViewModel {

    private final SingleLiveEvent<Boolean> loading = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> errorMessage = new SingleLiveEvent<>();
    private MutableLiveData<TicketOrder> ticketDetail = new MutableLiveData<>();

    private List<RecreationUnit> units;

    public SingleLiveEvent<String> getErrorMessage() {
        return errorMessage;
    }

    public SingleLiveEvent<Boolean> getLoading() {
        return loading;
    }

    public LiveData<TicketOrder> getTicketDetail() {
        return ticketDetail;
    }

    /**
     * Expects units to be loaded already, because attachUnits uses them to resolve units on
     * the order.
     */
    private void loadDetail(String orderId, String orderNumber) {
        ResponseCallback<OrderWithUnits> callback = new ResponseCallback<OrderWithUnits>() {
            @Override
            public void onSuccess(OrderWithUnits orderList, int code, String message) {
                loading.setValue(false);
                orderList.attachUnits(units);
                // An empty result leaves ticketDetail unchanged, so observers keep the previous
                // value and get no signal that nothing was found.
                if (!orderList.items.isEmpty()) {
                    ticketDetail.postValue(orderList.items.get(0));
                }
            }

            @Override
            public void onError(String message) {
                loading.setValue(false);
                errorMessage.setValue(message);
            }
        };
        ContentRepository.getInstance().loadTicketsByOrder(callback, orderId, orderNumber);
    }

    /**
     * Fetches the unit list only once per ViewModel and caches it in units. Later calls go
     * straight to the details search. Loading stays true across both requests and is cleared by
     * whichever callback ends the chain.
     */
    public void load(String orderId, String orderNumber) {
        loading.setValue(true);
        if (this.units == null) {
            UnitRekreasiService.loadUnits(new ErrorHandlingCallback<List<RecreationUnit>>() {
                @Override
                public void onSuccess(List<RecreationUnit> result, int code, String message) {
                    units = result;
                    loadDetail(orderId, orderNumber);
                }

                @Override
                public void onError(String message) {
                    loading.setValue(false);
                    errorMessage.setValue(message);
                }
            });
            // Returns here so the details search runs only from the unit-list callback, after
            // units has been set.
            return;
        }
        loadDetail(orderId, orderNumber);
    }
}

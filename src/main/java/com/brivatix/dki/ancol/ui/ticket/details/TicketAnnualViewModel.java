/*
 * Keeps the e-card list for one screen. loadTickets fetches either every e-card or only those of
 * one order, then posts the result to tickets and raises loading around the request. selectTicket
 * and requestDelete look up a row by its position in the last delivered list and emit it as a
 * one-shot event. deleteCard removes a card by id and then reloads with the same filter. Every
 * failure, and also the delete success message, goes out through errorMessage.
 */
package com.brivatix.dki.ancol.ui.ticket.details;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;
import com.brivatix.dki.ancol.SingleLiveEvent;
import com.brivatix.dki.ancol.auth.ContentRepository;
import com.brivatix.dki.ancol.model.ticket.ContentSummary;
import com.brivatix.dki.ancol.net.ResponseCallback;

import java.util.List;

public class TicketAnnualViewModel extends ViewModel {
    private final SingleLiveEvent<Boolean> deleting = new SingleLiveEvent<>();
    private final SingleLiveEvent<Boolean> loading = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> errorMessage = new SingleLiveEvent<>();
    private String orderNumber;
    private String orderId;
    /**
     * Written with postValue, so a new list reaches observers and getValue only after it is
     * dispatched to the main thread; if several posts come before that, only the last one is kept.
     */
    private MutableLiveData<List<ContentSummary>> tickets = new MutableLiveData<>();
    private final SingleLiveEvent<ContentSummary> selectedTicket = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> addCardEvent = new SingleLiveEvent<>();

    private final SingleLiveEvent<ContentSummary> deleteRequestEvent = new SingleLiveEvent<>();

    public SingleLiveEvent<ContentSummary> getDeleteRequestEvent() {
        return deleteRequestEvent;
    }

    public SingleLiveEvent<String> getErrorMessage() {
        return errorMessage;
    }

    public SingleLiveEvent<Boolean> getLoading() {
        return loading;
    }

    public LiveData<List<ContentSummary>> getTickets() {
        return tickets;
    }

    public void addCard() {
        addCardEvent.call();
    }
    /**
     * A null orderNumber or orderId makes loadTickets fetch the unfiltered summary list instead of
     * searching. Call this before loadTickets.
     */
    public void setParams(String orderNumber, String orderId){

        this.orderNumber = orderNumber;
        this.orderId = orderId;
    }

    public SingleLiveEvent<Void> getAddCardEvent() {
        return addCardEvent;
    }

    public SingleLiveEvent<ContentSummary> getSelectedTicket() {
        return selectedTicket;
    }

    public void loadTickets() {
        // Raised here and lowered in both callbacks, so each loadTickets call gives one true and
        // one false.
        loading.setValue(true);
        ResponseCallback<List<ContentSummary>> callback = new ResponseCallback<List<ContentSummary>>() {
            @Override
            public void onSuccess(List<ContentSummary> tickets, int code, String message) {
                loading.setValue(false);
                TicketAnnualViewModel.this.tickets.postValue(tickets);
            }

            @Override
            public void onError(String message) {
                loading.setValue(false);
                errorMessage.setValue(message);
            }
        };
        if (orderNumber == null || orderId == null) {
            ContentRepository.getInstance().loadEcards(callback);
        } else {
            // The arguments go in as orderId then orderNumber, the reverse of the order setParams
            // takes them.
            ContentRepository.getInstance().loadEcardsByOrder(callback, orderId, orderNumber);
        }
    }

    public void selectTicket(int position) {
        // Reads the last delivered list. Before the first successful load getValue() is null and
        // this throws, and a position outside the list throws IndexOutOfBoundsException.
        this.selectedTicket.postValue(this.tickets.getValue().get(position));
    }

    public void requestDelete(int position) {
        // Has the same preconditions as selectTicket. It only emits the row, and nothing is
        // removed until deleteCard runs.
        deleteRequestEvent.postValue(tickets.getValue().get(position));
    }

    /**
     * The e-card id is passed straight to removeEcard. It is not looked up in the tickets list.
     */
    public void deleteCard(int cardId) {
        deleting.setValue(true);
        ResponseCallback<JsonObject> callback = new ResponseCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject jsonData, int code, String message) {
                deleting.setValue(false);
                // On success the server message is still sent through errorMessage, the same
                // channel that failures use.
                errorMessage.setValue(message);
                // update the list
                loadTickets();
            }

            @Override
            public void onError(String message) {
                deleting.setValue(false);
                errorMessage.setValue(message);
            }
        };
        ContentRepository.getInstance().removeEcard(callback, cardId);
    }
}

/*
 * Loads one card's detail by id and exposes it as LiveData, with one-shot events for loading,
 * errors and opening the member page. setTicketId must be called before loadTicket, because the id
 * field starts at 0 and is read when the request is made.
 */
package com.brivatix.dki.ancol.ui.ticket.details;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brivatix.dki.ancol.SingleLiveEvent;
import com.brivatix.dki.ancol.auth.ContentRepository;
import com.brivatix.dki.ancol.model.ticket.TicketInfo;
import com.brivatix.dki.ancol.net.ResponseCallback;

public class TicketDetailViewModel extends ViewModel {
    private int ticketId;
    private TicketInfo ticket;
    private final SingleLiveEvent<Boolean> loading = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> errorMessage = new SingleLiveEvent<>();
    private MutableLiveData<TicketInfo> ticketLive = new MutableLiveData<>();
    private final SingleLiveEvent<TicketInfo> memberDetailEvent = new SingleLiveEvent<>();

    public SingleLiveEvent<String> getErrorMessage() {
        return errorMessage;
    }

    public SingleLiveEvent<Boolean> getLoading() {
        return loading;
    }

    public LiveData<TicketInfo> getTicket() {
        return ticketLive;
    }

    public void openMemberDetail() {
        // The member page is not opened before a ticket has loaded.
        if (ticket == null) return;
        // postValue delivers the stored ticket asynchronously, and each call fires the event
        // again.
        memberDetailEvent.postValue(ticket);
    }

    public void loadTicket() {
        loading.setValue(true);
        ContentRepository.getInstance().loadEcardDetail(new ResponseCallback<TicketInfo>() {
            @Override
            public void onSuccess(TicketInfo result, int statusCode, String message) {
                // The ticket is kept so openMemberDetail can re-send it later as a one-shot event.
                ticket = result;
                loading.setValue(false);
                // postValue defers delivery, so observers of ticketLive get the value on the main
                // thread after this callback returns.
                ticketLive.postValue(result);
            }

            @Override
            public void onError(String message) {
                loading.setValue(false);
                // On failure the ticket field keeps its old value, so openMemberDetail still sends
                // any earlier result.
                errorMessage.setValue(message);
            }
        }, ticketId);
    }

    public SingleLiveEvent<TicketInfo> getMemberDetailEvent() {
        return memberDetailEvent;
    }

    public void setTicketId(int ticketId) {
        this.ticketId = ticketId;
    }
}

/*
 * Loads notifications for the current session and exposes them, with loading and error signals,
 * for a screen to observe. loadNotifications is the single entry point. With a session it starts a
 * ProfileService request and, on success, turns each returned entry into a NotificationItem. With
 * an empty session it publishes an empty list at once. loadingState is switched on before the
 * request and switched off on every outcome, so observers always see loading end.
 */
package com.brivatix.dki.ancol.ui.notification;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brivatix.dki.ancol.SingleLiveEvent;
import com.brivatix.dki.ancol.net.ResponseCallback;
import com.brivatix.dki.ancol.auth.AuthManager;
import com.brivatix.dki.ancol.auth.ProfileService;
import com.brivatix.dki.ancol.model.notification.NotificationList;

import java.util.ArrayList;
import java.util.List;

public class NotificationViewModel extends ViewModel {

    private final SingleLiveEvent<Boolean> loadingState = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> errorMessage = new SingleLiveEvent<>();

    /**
     * Held as MutableLiveData but handed out only as read-only LiveData by getNotifications, so
     * only this class changes it.
     */
    private MutableLiveData<List<NotificationItem>> notifications = new MutableLiveData<>();

    public LiveData<List<NotificationItem>> getNotifications() {
        return notifications;
    }

    public SingleLiveEvent<Boolean> getLoadingState() {
        return loadingState;
    }

    public void loadNotifications() {
        // With no session no request is made, but the else branch still publishes an empty list,
        // so the screen shows nothing rather than keeping older entries.
        if(!AuthManager.getInstance().isSessionEmpty()) {
            loadingState.setValue(true);
            ProfileService.getInstance().fetchNotifications(new ResponseCallback<NotificationList>() {
                @Override
                public void onSuccess(NotificationList data, int code, String message) {
                    loadingState.setValue(false);
                    // A fresh list replaces the previous one on each response; an empty
                    // data.notifications yields an empty list, not null.
                    List<NotificationItem> results = new ArrayList<>();
                    for (com.brivatix.dki.ancol.model.notification.NotificationItem entry : data.notifications) {
                        results.add(new NotificationItem().bind(entry));
                    }
                    notifications.postValue(results);
                }

                @Override
                public void onError(String message) {
                    loadingState.setValue(false);
                    errorMessage.setValue(message);
                }
            });
        } else {
            loadingState.setValue(false);
            notifications.postValue(new ArrayList<>());
        }
    }

    public SingleLiveEvent<String> getErrorMessage() {
        return errorMessage;
    }

    /**
     * Inner rather than static, so each item keeps a reference to the enclosing view model. bind
     * copies the five display fields and the link to open, and returns the same item, which lets
     * the loop create and fill it in one expression.
     */
    public class NotificationItem {

        public String title, message, date, imageUrl, deeplink;

        public boolean isRead;

        public NotificationItem bind(com.brivatix.dki.ancol.model.notification.NotificationItem item) {
            this.title = item.title;
            this.date = item.date;
            this.message = item.message;
            this.imageUrl = item.imageUrl;
            this.isRead = item.isRead;
            this.deeplink = item.deeplink;
            return this;
        }

    }

}

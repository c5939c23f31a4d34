/*
 * Relays the notification list from NotificationApi to a ResponseCallback, wrapping it so success
 * keeps its status code and errors pass through unchanged.
 */
package com.brivatix.dki.ancol.auth;

import com.brivatix.dki.ancol.model.notification.NotificationList;
import com.brivatix.dki.ancol.net.ErrorHandlingCallback;
import com.brivatix.dki.ancol.net.ResponseCallback;
import com.brivatix.dki.ancol.api.service.NotificationApi;

/**
 * Singleton whose only fetch returns the notification list.
 */
public class ProfileService {
    private static ProfileService instance;

    private ProfileService() {
        // private profile constructor
    }

    /**
     * Synchronized so concurrent first calls share one instance.
     */
    public static synchronized ProfileService getInstance() {
        if (instance == null) {
            instance = new ProfileService();
        }
        return instance;
    }

    public void fetchNotifications(final ResponseCallback<NotificationList> callback) {
        NotificationApi.getNotifications(new ErrorHandlingCallback<NotificationList>() {
            @Override
            public void onSuccess(NotificationList body, int statusCode, String additionalMessage) {
                // The NotificationList body is forwarded as-is; no filtering or caching happens
                // here.
                callback.onSuccess(body, statusCode, additionalMessage);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

}

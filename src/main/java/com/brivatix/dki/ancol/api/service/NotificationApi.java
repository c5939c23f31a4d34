/*
 * Loads the signed-in user's notifications. getNotifications builds an authenticated
 * NotificationService so the stored token is sent, then enqueues a GET whose payload reaches the
 * callback as a NotificationList.
 */
package com.brivatix.dki.ancol.api.service;

import com.brivatix.dki.ancol.model.notification.NotificationList;
import com.brivatix.dki.ancol.net.ApiClient;
import com.brivatix.dki.ancol.net.ApiResponse;
import com.brivatix.dki.ancol.net.ErrorHandlingCallback;

import retrofit2.Call;
import retrofit2.http.GET;

public class NotificationApi {

    public static void getNotifications(ErrorHandlingCallback<NotificationList> callback) {
        NotificationService service = ApiClient.createAuthenticatedService(NotificationService.class);
        Call<ApiResponse<NotificationList>> call = service.getNotifications();
        call.enqueue(callback);
    }

    interface NotificationService {

        @GET("account-notifikasi")
        Call<ApiResponse<NotificationList>> getNotifications();
    }
}

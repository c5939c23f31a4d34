/*
 * Gson wrapper that unpacks the account_notifikasis array into a list of NotificationItem objects.
 */
package com.brivatix.dki.ancol.model.notification;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationList {
    @SerializedName("account_notifikasis")
    public List<NotificationItem> notifications;
}

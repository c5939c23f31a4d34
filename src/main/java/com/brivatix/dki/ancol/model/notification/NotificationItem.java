/*
 * Gson-mapped notification entry that copies the JSON keys named in its annotations into public
 * fields and has no logic of its own.
 */
package com.brivatix.dki.ancol.model.notification;

import com.google.gson.annotations.SerializedName;

public class NotificationItem {
    @SerializedName("judul")
    public String title;
    @SerializedName("pesan")
    public String message;
    @SerializedName("icon")
    public String icon;
    /**
     * Stays false when the key is absent, because Gson builds the object with the no-arg
     * constructor and leaves missing primitives at their defaults.
     */
    @SerializedName("is_read")
    public boolean isRead;
    @SerializedName("deeplink")
    public String deeplink;
    @SerializedName("created_at")
    public String date;
    @SerializedName("gambar")
    public String imageUrl;
}

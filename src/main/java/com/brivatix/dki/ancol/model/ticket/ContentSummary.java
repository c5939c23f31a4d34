package com.brivatix.dki.ancol.model.ticket;

import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One e-card (annual pass) of the GET ecard list; the detail form of the same card is TicketInfo.
 */
public class ContentSummary {
    @SerializedName("id")
    public int id;

    @SerializedName("nama")
    public String name;

    @SerializedName("nomor")
    public String cardNumber;

    @SerializedName("background_url")
    public String backgroundUrl;

    @SerializedName("nama_unit_rekreasi")
    public String recreationName;

    /**
     * "yyyy-MM-dd HH:mm:ss", kept as a string like TicketInfo.expiredAt.
     */
    @SerializedName("expired_at")
    public String expiredAt;

    @SerializedName("active")
    public boolean active;

    /**
     * Parsed in the device's default time zone; null when expiredAt is missing or does not parse.
     */
    private Date parseExpiry() {
        if (expiredAt == null) {
            return null;
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            return dateFormat.parse(expiredAt);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * True only when expiredAt parses and now is past it.
     */
    public boolean isExpired() {
        Date expiryDate = parseExpiry();
        return expiryDate != null && new Date().after(expiryDate);
    }

    /**
     * The validity line of the card, for example "Berlaku hingga 31 Januari 2025"; an unparsable
     * value is shown as it came.
     */
    public String getExpiredText() {
        Date expiryDate = parseExpiry();
        if (expiryDate == null) {
            return expiredAt != null ? expiredAt : "";
        }
        SimpleDateFormat textFormat = new SimpleDateFormat("dd MMMM yyyy", new Locale("id", "ID"));
        return "Berlaku hingga " + textFormat.format(expiryDate);
    }
}

/*
 * Gson model of a ticket name and price, with the price rendered through FormatUtils.formatRupiah.
 */
package com.brivatix.dki.ancol.model;

import com.google.gson.annotations.SerializedName;
import com.brivatix.dki.ancol.qris.FormatUtils;

public class Ticket {
    @SerializedName("nama")
    public String name;
    @SerializedName("harga")
    public long price;

    /**
     * Formats the long price on every call rather than caching it.
     */
    public String getFormattedPrice() {
        return FormatUtils.formatRupiah(price);
    }
}

/*
 * Gson model of a restaurant with its unit id and a display label set after parsing.
 */
package com.brivatix.dki.ancol.model;

import com.google.gson.annotations.SerializedName;

public class Restaurant {
    @SerializedName("id")
    public int id;
    @SerializedName("nama")
    public String name;
    @SerializedName("logo")
    public String logo;
    @SerializedName("unit_rekreasi_id")
    public int unitId;

    /**
     * Not annotated, so Gson matches it by field name; setLabel assigns it.
     */
    public String label;

    public void setLabel(String label) {
        this.label = label;
    }
}

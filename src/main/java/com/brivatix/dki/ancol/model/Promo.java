/*
 * Gson model of a promotion that links to recreation units by id and can additionally hold the
 * resolved unit names.
 */
package com.brivatix.dki.ancol.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Promo {
    @SerializedName("id")
    public int id;
    @SerializedName("judul")
    public String title;
    @SerializedName("gambar")
    public String image;
    @SerializedName("url")
    public String url;
    @SerializedName("unit_rekreasi_ids")
    public List<Integer> unitIds;
    /**
     * No SerializedName, so Gson matches it by field name; setUnitNames fills it, e.g. with the
     * list from PromoResponse.getUnitNamesForPromo.
     */
    public List<String> unitNames;

    public void setUnitNames(List<String> unitNames) {
        this.unitNames = unitNames;
    }
}

/*
 * Gson response with restaurants, the units they reference and one facility category.
 */
package com.brivatix.dki.ancol.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RestaurantResponse {
    @SerializedName("unit_rekreasis")
    public List<RecreationUnit> units;
    @SerializedName("kategori_fasilitas")
    public RecreationUnit category;
    @SerializedName("restorans")
    public List<Restaurant> restaurants;
}

/*
 * Gson response holding promotions for a single recreation unit.
 */
package com.brivatix.dki.ancol.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PromoUnitResponse {
    @SerializedName("promosis")
    public List<Promo> promos;
    @SerializedName("unit_rekreasi")
    public RecreationUnit unit;
}

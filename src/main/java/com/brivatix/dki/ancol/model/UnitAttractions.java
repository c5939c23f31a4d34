/*
 * Gson response pairing a recreation unit with its list of attractions.
 */
package com.brivatix.dki.ancol.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UnitAttractions {
    @SerializedName("unit_rekreasi")
    public RecreationUnit unit;
    @SerializedName("wahanas")
    public List<Attraction> attractions;
}

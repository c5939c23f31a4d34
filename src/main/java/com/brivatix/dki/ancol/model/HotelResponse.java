/*
 * Gson wrapper for the "hotels" list.
 */
package com.brivatix.dki.ancol.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HotelResponse {
    @SerializedName("hotels")
    public List<Hotel> hotels;
}

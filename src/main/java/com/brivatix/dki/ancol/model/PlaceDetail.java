/*
 * Gson model of a place's details: name, description, website, phone, coordinates and image URLs.
 */
package com.brivatix.dki.ancol.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlaceDetail {
    @SerializedName("nama")
    public String name;
    @SerializedName("deskripsi")
    public String description;
    @SerializedName("website")
    public String website;
    @SerializedName("telepon")
    public String phone;
    @SerializedName("latitude")
    public Double latitude;
    @SerializedName("longitude")
    public Double longitude;
    @SerializedName("gambars")
    public List<String> images;
}

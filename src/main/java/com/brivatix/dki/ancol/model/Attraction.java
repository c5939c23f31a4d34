/*
 * Gson data holder for one attraction, filled from JSON keys such as "nama" and "wahanas" entries,
 * carrying its recreation unit, height limits, schedule, images and coordinates.
 */
package com.brivatix.dki.ancol.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Attraction {
    @SerializedName("id")
    public int id;
    @SerializedName("nama")
    public String name;
    @SerializedName("unit_rekreasi")
    public RecreationUnit unit;
    @SerializedName("keterangan")
    public String note;
    @SerializedName("tinggi_min")
    public int minHeight;
    @SerializedName("tinggi_max")
    public int maxHeight;
    @SerializedName("jam_operasionals")
    public List<OperatingHours> operatingHours;
    @SerializedName("keterangan_jam_operasionals")
    public String operatingHoursNote;
    @SerializedName("main_image")
    public String mainImage;
    @SerializedName("images")
    public List<String> images;
    @SerializedName("deskripsi")
    public String description;
    /**
     * Latitude and longitude are boxed Doubles, so Gson leaves them null when the key is absent,
     * while the int height fields fall back to 0.
     */
    @SerializedName("latitude")
    public Double latitude;
    @SerializedName("longitude")
    public Double longitude;
}

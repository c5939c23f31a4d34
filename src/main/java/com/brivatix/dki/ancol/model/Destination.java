/*
 * Gson model of a recreation destination with its descriptive texts, attraction count, schedule,
 * ticket list, promotions, coordinates and image URLs. Nested lists are parsed into
 * OperatingHours, Ticket and Promo objects.
 */
package com.brivatix.dki.ancol.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Destination {
    @SerializedName("id")
    public int id;
    @SerializedName("nama")
    public String name;
    @SerializedName("nama_pendek")
    public String shortName;
    @SerializedName("deskripsi")
    public String description;
    @SerializedName("keterangan")
    public String note;
    /**
     * Primitive int, so a missing "total_wahana" key leaves it at 0 rather than null.
     */
    @SerializedName("total_wahana")
    public int totalAttractions;
    @SerializedName("jam_operasionals")
    public List<OperatingHours> operatingHours;
    @SerializedName("keterangan_jam_operasional")
    public String operatingHoursNote;
    @SerializedName("keterangan_tiket")
    public String ticketNote;
    @SerializedName("tikets")
    public List<Ticket> tickets;
    @SerializedName("promosis")
    public List<Promo> promos;
    @SerializedName("latitude")
    public Double latitude;
    @SerializedName("longitude")
    public Double longitude;
    @SerializedName("gambars")
    public List<String> images;
}

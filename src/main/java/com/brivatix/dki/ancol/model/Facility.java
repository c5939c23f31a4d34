/*
 * Gson model of a facility that carries both raw foreign keys (unit and category ids) and slots
 * for the resolved objects. The response classes' link methods fill those slots after parsing by
 * matching the ids.
 */
package com.brivatix.dki.ancol.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Facility {
    @SerializedName("id")
    public int id;
    @SerializedName("logo")
    public String logo;
    @SerializedName("nama")
    public String name;
    @SerializedName("unit_rekreasi_id")
    public int unitId;
    /**
     * Set from JSON if present, otherwise filled by FacilityResponse.linkUnitsToFacilities when
     * unitId matches a unit's id.
     */
    @SerializedName("unit_rekreasi")
    public RecreationUnit unit;
    @SerializedName("kategori_fasilitas_id")
    public int categoryId;
    /**
     * Typed as RecreationUnit; FacilityDetailResponse.linkCategoriesToFacilities assigns it by
     * matching categoryId.
     */
    @SerializedName("kategori_fasilitas")
    public RecreationUnit category;
    @SerializedName("deskripsi")
    public String description;
    @SerializedName("petunjuk_lokasi")
    public String locationHint;
    @SerializedName("keterangan_jam_operasional")
    public String operatingHoursNote;
    @SerializedName("latitude")
    public Double latitude;
    @SerializedName("longitude")
    public Double longitude;
    @SerializedName("jam_operasionals")
    public List<OperatingHours> operatingHours;
    @SerializedName("gambars")
    public List<String> images;
}

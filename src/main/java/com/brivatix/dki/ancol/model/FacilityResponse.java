/*
 * Gson response holding facilities, the units they belong to and one category, with a pass that
 * resolves each facility's unitId to its unit object.
 */
package com.brivatix.dki.ancol.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FacilityResponse {
    @SerializedName("unit_rekreasis")
    public List<RecreationUnit> units;
    @SerializedName("kategori_fasilitas")
    public RecreationUnit category;
    @SerializedName("fasilitas")
    public List<Facility> facilities;

    /**
     * For each facility stops at the first unit with a matching id; facilities with no match keep
     * whatever unit Gson parsed, possibly null.
     */
    public void linkUnitsToFacilities() {
        for (Facility facility : facilities) {
            for (RecreationUnit unit : units) {
                if (facility.unitId == unit.id) {
                    facility.unit = unit;
                    break;
                }
            }
        }
    }
}

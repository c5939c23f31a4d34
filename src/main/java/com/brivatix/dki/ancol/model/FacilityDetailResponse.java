/*
 * Gson response holding facilities, their categories and the owning unit, plus a pass that
 * attaches each category object to the facilities referencing it.
 */
package com.brivatix.dki.ancol.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FacilityDetailResponse {
    @SerializedName("kategori_fasilitas")
    public List<RecreationUnit> categories;
    @SerializedName("unit_rekreasi")
    public RecreationUnit unit;
    @SerializedName("fasilitas")
    public List<Facility> facilities;

    /**
     * Nested scan over every facility and category; there is no break, so if two categories share
     * an id the last one wins. A null facilities or categories list throws NullPointerException.
     */
    public void linkCategoriesToFacilities() {
        for (Facility facility : facilities) {
            for (RecreationUnit category : categories) {
                if (facility.categoryId == category.id) {
                    facility.category = category;
                }
            }
        }
    }
}

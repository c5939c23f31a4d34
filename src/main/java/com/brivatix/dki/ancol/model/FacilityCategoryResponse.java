/*
 * Gson wrapper for the list of facility categories, each parsed as a RecreationUnit.
 */
package com.brivatix.dki.ancol.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FacilityCategoryResponse {
    @SerializedName("kategori_fasilitas")
    public List<RecreationUnit> categories;
}

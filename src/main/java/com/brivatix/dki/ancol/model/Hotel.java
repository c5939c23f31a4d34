/*
 * Gson model of a hotel entry with id, logo and name.
 */
package com.brivatix.dki.ancol.model;

import com.google.gson.annotations.SerializedName;

public class Hotel {
    @SerializedName("id")
    public int id;
    @SerializedName("logo")
    public String logo;
    @SerializedName("nama")
    public String name;
}

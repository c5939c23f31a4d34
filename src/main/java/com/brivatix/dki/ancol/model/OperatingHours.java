/*
 * Gson model of one named opening period, with accessors that trim the stored times to hours and
 * minutes.
 */
package com.brivatix.dki.ancol.model;

import com.google.gson.annotations.SerializedName;

public class OperatingHours {
    @SerializedName("nama")
    public String name;
    @SerializedName("buka")
    public String opening;
    @SerializedName("tutup")
    public String closing;

    /**
     * Keeps the first five characters, so "08:00:00" becomes "08:00"; a shorter string throws
     * StringIndexOutOfBoundsException and null throws NullPointerException.
     */
    public String getOpeningTime() {
        return opening.substring(0, 5);
    }

    public String getClosingTime() {
        return closing.substring(0, 5);
    }
}

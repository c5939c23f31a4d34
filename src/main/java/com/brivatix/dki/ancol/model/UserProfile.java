/*
 * Gson model of a user profile with balance, contact details, birth data, email verification flag
 * and last access value.
 */
package com.brivatix.dki.ancol.model;

import com.google.gson.annotations.SerializedName;

public class UserProfile {
    @SerializedName("amount")
    public long amount;

    @SerializedName("name")
    public String name;

    @SerializedName("phone")
    public String phone;

    @SerializedName("email")
    public String email;

    @SerializedName("email_verified")
    public boolean emailVerified;

    @SerializedName("birth_date")
    public String birthDate;

    @SerializedName("birth_place")
    public String birthPlace;

    @SerializedName("last_access")
    public long lastAccess;

    /**
     * Sets amount to 0 on this same instance and returns it, so the call can be chained.
     */
    public UserProfile resetAmount() {
        amount = 0;
        return this;
    }
}

/*
 * Gson-mapped account flags read from JSON keys registered and blocked, both false when absent.
 */
package com.brivatix.dki.ancol.model2;

import com.google.gson.annotations.SerializedName;

public class AccountStatus {
    
    @SerializedName("registered")
    public boolean isRegistered = false;
    
    @SerializedName("blocked")
    public boolean isBlocked = false;
}

package com.brivatix.dki.ancol.model2;

import com.google.gson.u.c_2;

/**
 * Both flags start false until a value is assigned to them.
 */
public class AccountStatus {
    
    /**
     * The annotation value is the JSON key, so renaming the Java field does not change the wire
     * format.
     */
    @c_2("registered")
    public boolean isRegistered = false;
    
    @c_2("blocked")
    public boolean isBlocked = false;
}

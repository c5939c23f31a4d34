/*
 * Envelope that Gson fills from each reply in the shown services: an API code, an error flag, a
 * message and the payload of type T under data.
 */
package com.brivatix.dki.ancol.net;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiResponse<T> {

    @SerializedName("code")
    @Expose
    public int code;

    @SerializedName("error")
    @Expose
    public boolean error;

    @SerializedName("message")
    @Expose
    public String message;

    @SerializedName("data")
    @Expose
    public T data;

}

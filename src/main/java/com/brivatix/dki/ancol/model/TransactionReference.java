/*
 * Gson model of a transaction reference code and its time string.
 */
package com.brivatix.dki.ancol.model;

import com.google.gson.annotations.SerializedName;

public class TransactionReference {
    @SerializedName("reference_code")
    public String referenceCode;

    @SerializedName("transaction_time")
    public String transactionTime;
}

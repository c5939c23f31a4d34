/*
 * Wallet transaction parsed by Gson and made Parcelable. Amounts are longs, while time, type and
 * reference stay strings as received. Parceling writes the three longs first and then six strings,
 * and the Parcel constructor reads in that same order.
 */
package com.brivatix.dki.ancol.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Transaction implements Parcelable {

    public static final Parcelable.Creator<Transaction> CREATOR = new Parcelable.Creator<Transaction>() {
        @Override
        public Transaction createFromParcel(Parcel source) {
            return new Transaction(source);
        }

        @Override
        public Transaction[] newArray(int size) {
            return new Transaction[size];
        }
    };

    @SerializedName("description")
    public String description;
    @SerializedName("transaction_time")
    public String transactionTime;
    @SerializedName("type")
    public String type;
    /**
     * amount, total and charge are longs, so a missing key leaves them at 0.
     */
    @SerializedName("amount")
    public long amount;
    @SerializedName("total")
    public long total;
    @SerializedName("charge")
    public long charge;
    @SerializedName("reference_number")
    public String referenceNumber;
    @SerializedName("origin")
    public String origin;
    @SerializedName("origin_name")
    public String originName;

    public Transaction() {}

    /**
     * Order is amount, total, charge, origin, description, transactionTime, type, referenceNumber,
     * originName, unlike the declaration order; writeToParcel uses the same sequence, and
     * reordering one side alone would swap field values.
     */
    protected Transaction(Parcel in) {
        this.amount = in.readLong();
        this.total = in.readLong();
        this.charge = in.readLong();
        this.origin = in.readString();
        this.description = in.readString();
        this.transactionTime = in.readString();
        this.type = in.readString();
        this.referenceNumber = in.readString();
        this.originName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.amount);
        dest.writeLong(this.total);
        dest.writeLong(this.charge);
        dest.writeString(this.origin);
        dest.writeString(this.description);
        dest.writeString(this.transactionTime);
        dest.writeString(this.type);
        dest.writeString(this.referenceNumber);
        dest.writeString(this.originName);
    }
}

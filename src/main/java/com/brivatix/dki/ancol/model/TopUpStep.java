/*
 * One named top-up instruction with a description, parsed by Gson and Parcelable so PaymentMethod
 * can parcel its list of steps.
 */
package com.brivatix.dki.ancol.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TopUpStep implements Parcelable {

    /**
     * Referenced by PaymentMethod's Parcel constructor to rebuild each step.
     */
    public static final Parcelable.Creator<TopUpStep> CREATOR = new Parcelable.Creator<TopUpStep>() {
        @Override
        public TopUpStep createFromParcel(Parcel source) {
            return new TopUpStep(source);
        }

        @Override
        public TopUpStep[] newArray(int size) {
            return new TopUpStep[size];
        }
    };

    @SerializedName("nama")
    public String name;
    @SerializedName("deskripsi")
    public String description;

    public TopUpStep() {}

    /**
     * Reads name then description, matching writeToParcel's order.
     */
    protected TopUpStep(Parcel in) {
        this.name = in.readString();
        this.description = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.description);
    }
}

/*
 * Gson-mapped payment option with id, name and fee in rupiah, parcelled so it can travel inside
 * Order. The Parcel layout is id, name, fee, and the Parcel constructor reads them in that order.
 */
package com.brivatix.dki.ancol.model.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PaymentMethod implements Parcelable {
    @SerializedName("nama")
    public String name;

    @SerializedName("biaya_rupiah")
    public long fee;

    @SerializedName("id")
    public int id;

    public PaymentMethod() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order (id, name, fee) differs from the order the fields are declared in. What
        // matters is that it matches the constructor below.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeLong(this.fee);
    }

    protected PaymentMethod(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.fee = in.readLong();
    }

    public static final Parcelable.Creator<PaymentMethod> CREATOR = new Parcelable.Creator<PaymentMethod>() {
        @Override
        public PaymentMethod createFromParcel(Parcel source) {
            return new PaymentMethod(source);
        }

        @Override
        public PaymentMethod[] newArray(int size) {
            return new PaymentMethod[size];
        }
    };
}

/*
 * Payment method parsed by Gson and made Parcelable so it can travel between Android components
 * together with its top-up steps. Parceling writes six strings and then the typed step list, and
 * the Parcel constructor reads them back in exactly that sequence.
 */
package com.brivatix.dki.ancol.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentMethod implements Parcelable {

    /**
     * Used by Android to rebuild PaymentMethod instances and arrays from a Parcel.
     */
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

    @SerializedName("nama_pembayaran")
    public String name;
    @SerializedName("kode")
    public String code;
    @SerializedName("icon")
    public String icon;
    @SerializedName("nama_bank")
    public String bankName;
    @SerializedName("nomor_rekening")
    public String accountNumber;
    @SerializedName("nama_rekening")
    public String accountName;
    /**
     * Each TopUpStep is itself Parcelable, which lets the list be parceled with writeTypedList.
     */
    @SerializedName("langkah_topup")
    public List<TopUpStep> steps;

    public PaymentMethod() {}

    /**
     * Read order is name, accountName, accountNumber, bankName, code, icon, steps, matching
     * writeToParcel rather than the field declaration order; both must change together.
     */
    protected PaymentMethod(Parcel in) {
        this.name = in.readString();
        this.accountName = in.readString();
        this.accountNumber = in.readString();
        this.bankName = in.readString();
        this.code = in.readString();
        this.icon = in.readString();
        // Rebuilds the list written by writeTypedList, creating each element through
        // TopUpStep.CREATOR.
        this.steps = in.createTypedArrayList(TopUpStep.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.accountName);
        dest.writeString(this.accountNumber);
        dest.writeString(this.bankName);
        dest.writeString(this.code);
        dest.writeString(this.icon);
        dest.writeTypedList(this.steps);
    }
}

/*
 * Gson-mapped single ticket with number, holder, expiry time and a numeric status that isExpired
 * and isUsed test. It is parcelled inside TicketOrder's ticket list. The Parcel constructor reads
 * status, number, expiredAt and holderName in the same order writeToParcel writes them.
 */
package com.brivatix.dki.ancol.model.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Ticket implements Parcelable {
    @SerializedName("tiket_status")
    public int status;

    @SerializedName("nomor_tiket")
    public String number;

    /**
     * A long here, whereas TicketInfo keeps its expiredAt as a date string.
     */
    @SerializedName("expired_at")
    public long expiredAt;

    @SerializedName("tiket_holder_name")
    public String holderName;

    public Ticket() {
    }

    /**
     * Status 7 means expired; 5 means used, as in TicketOrder.
     */
    public boolean isExpired() {
        return status == 7;
    }

    /**
     * Any status other than 5 or 7 reads as neither used nor expired, and the two checks can never
     * both be true.
     */
    public boolean isUsed() {
        return status == 5;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        dest.writeString(this.number);
        dest.writeLong(this.expiredAt);
        dest.writeString(this.holderName);
    }

    protected Ticket(Parcel in) {
        this.status = in.readInt();
        this.number = in.readString();
        this.expiredAt = in.readLong();
        this.holderName = in.readString();
    }

    public static final Parcelable.Creator<Ticket> CREATOR = new Parcelable.Creator<Ticket>() {
        @Override
        public Ticket createFromParcel(Parcel source) {
            return new Ticket(source);
        }

        @Override
        public Ticket[] newArray(int size) {
            return new Ticket[size];
        }
    };
}

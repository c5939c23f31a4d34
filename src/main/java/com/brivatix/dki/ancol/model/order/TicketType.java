/*
 * Gson-mapped ticket type for a recreation unit, with price, quota and unit id and name. It also
 * has two unannotated fields: unitLabel, set from the unit list by TicketTypeList.attachUnits, and
 * sold, which starts at 0. Every field is parcelled, and the constructor reads them back in the
 * order writeToParcel writes them.
 */
package com.brivatix.dki.ancol.model.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TicketType implements Parcelable {
    @SerializedName("id")
    public int id;

    @SerializedName("keterangan")
    public String description;

    @SerializedName("nama")
    public String name;

    @SerializedName("harga")
    public long price;

    @SerializedName("unit_rekreasi_id")
    public int unitId;

    @SerializedName("unit_rekreasi_nama")
    public String unitName;

    @SerializedName("quota")
    public int quota;

    /**
     * Holds the matching unit's icon after TicketTypeList.attachUnits; left unchanged when no unit
     * has the same id.
     */
    public String unitLabel;

    /**
     * Starts at 0 because Gson uses the no-arg constructor here and the key is not annotated. It
     * is parcelled, so its current value survives a round trip.
     */
    public int sold = 0;

    public TicketType() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The layout starts with description and places id near the end, unlike the declaration order;
     * the constructor mirrors this exact sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.description);
        dest.writeString(this.name);
        dest.writeLong(this.price);
        dest.writeInt(this.unitId);
        dest.writeString(this.unitName);
        dest.writeInt(this.quota);
        dest.writeInt(this.id);
        dest.writeInt(this.sold);
        dest.writeString(this.unitLabel);
    }

    protected TicketType(Parcel in) {
        this.description = in.readString();
        this.name = in.readString();
        this.price = in.readLong();
        this.unitId = in.readInt();
        this.unitName = in.readString();
        this.quota = in.readInt();
        this.id = in.readInt();
        this.sold = in.readInt();
        this.unitLabel = in.readString();
    }

    public static final Parcelable.Creator<TicketType> CREATOR = new Parcelable.Creator<TicketType>() {
        @Override
        public TicketType createFromParcel(Parcel source) {
            return new TicketType(source);
        }

        @Override
        public TicketType[] newArray(int size) {
            return new TicketType[size];
        }
    };
}

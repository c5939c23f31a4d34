/*
 * Gson-mapped line of an order, used in both Order and OrderSummary, carrying count, price, names
 * and the recreation unit it belongs to. unitLabel has no @SerializedName and is set by the owning
 * object's attachUnits. It is still parcelled, so the label survives being passed between
 * components. The Parcel constructor must read fields in exactly the order writeToParcel writes
 * them.
 */
package com.brivatix.dki.ancol.model.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OrderItem implements Parcelable {
    @SerializedName("total_item")
    public int totalItems;

    @SerializedName("harga_item")
    public long price;

    @SerializedName("nama_item")
    public String name;

    @SerializedName("nomor_pesanan")
    public String orderNumber;

    @SerializedName("action")
    public String action;

    @SerializedName("category")
    public String category;

    @SerializedName("id_unit_rekreasi")
    public int unitId;

    @SerializedName("pesanable_id")
    public int pesanableId;

    @SerializedName("nama_unit_rekreasi")
    public String unitName;

    @SerializedName("annual_pass")
    public boolean annualPass;

    @SerializedName("tanggal")
    public String date;

    /**
     * Receives the matching RecreationUnit's icon from Order.attachUnits or
     * OrderSummary.attachUnits and is left unchanged when no unit matches.
     */
    public String unitLabel;

    public OrderItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.totalItems);
        dest.writeLong(this.price);
        dest.writeString(this.name);
        dest.writeString(this.orderNumber);
        dest.writeString(this.action);
        dest.writeString(this.category);
        dest.writeInt(this.unitId);
        dest.writeInt(this.pesanableId);
        dest.writeString(this.unitName);
        // The flag is stored as a single byte, 1 or 0; the constructor treats any non-zero byte as
        // true.
        dest.writeByte(this.annualPass ? (byte) 1 : (byte) 0);
        dest.writeString(this.date);
        dest.writeString(this.unitLabel);
    }

    /**
     * Reads the twelve values in the same sequence writeToParcel wrote them; a mismatch would
     * shift values into the wrong fields.
     */
    protected OrderItem(Parcel in) {
        this.totalItems = in.readInt();
        this.price = in.readLong();
        this.name = in.readString();
        this.orderNumber = in.readString();
        this.action = in.readString();
        this.category = in.readString();
        this.unitId = in.readInt();
        this.pesanableId = in.readInt();
        this.unitName = in.readString();
        this.annualPass = in.readByte() != 0;
        this.date = in.readString();
        this.unitLabel = in.readString();
    }

    public static final Parcelable.Creator<OrderItem> CREATOR = new Parcelable.Creator<OrderItem>() {
        @Override
        public OrderItem createFromParcel(Parcel source) {
            return new OrderItem(source);
        }

        @Override
        public OrderItem[] newArray(int size) {
            return new OrderItem[size];
        }
    };
}

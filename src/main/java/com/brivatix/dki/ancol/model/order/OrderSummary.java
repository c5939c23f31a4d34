/*
 * Gson-mapped summary of an order with ticket count, subtotal, total and its item list, also
 * passable as a Parcelable. attachUnits labels each OrderItem with a matching unit's icon using
 * the same rule as Order.attachUnits. The Parcel layout puts the item list first, and the
 * constructor reads it back at that same position.
 */
package com.brivatix.dki.ancol.model.order;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.brivatix.dki.ancol.model.RecreationUnit;

import java.util.List;

public class OrderSummary implements Parcelable {
    @SerializedName("jumlah_tiket")
    public int ticketCount;

    @SerializedName("harga_total")
    public long totalPrice;

    @SerializedName("sub_total")
    public long subTotal;

    @SerializedName("daftar_pesanan")
    public List<OrderItem> items;

    public OrderSummary() {
    }

    /**
     * Needs non-null items and units. An item with a non-empty unitName matches a unit by equal
     * unitId or case-insensitive name; the first match sets unitLabel and stops the inner loop.
     */
    public void attachUnits(List<RecreationUnit> units) {
        for (OrderItem item : items) {
            for (RecreationUnit unit : units) {
                if (!TextUtils.isEmpty(item.unitName) && (item.unitId == unit.id || item.unitName.equalsIgnoreCase(unit.name.toLowerCase()))) {
                    item.unitLabel = unit.icon;
                    break;
                }
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes each OrderItem through its own writeToParcel, so a unitLabel set
        // by attachUnits is carried along.
        dest.writeTypedList(this.items);
        dest.writeInt(this.ticketCount);
        dest.writeLong(this.totalPrice);
        dest.writeLong(this.subTotal);
    }

    protected OrderSummary(Parcel in) {
        this.items = in.createTypedArrayList(OrderItem.CREATOR);
        this.ticketCount = in.readInt();
        this.totalPrice = in.readLong();
        this.subTotal = in.readLong();
    }

    public static final Parcelable.Creator<OrderSummary> CREATOR = new Parcelable.Creator<OrderSummary>() {
        @Override
        public OrderSummary createFromParcel(Parcel source) {
            return new OrderSummary(source);
        }

        @Override
        public OrderSummary[] newArray(int size) {
            return new OrderSummary[size];
        }
    };
}

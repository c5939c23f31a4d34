/*
 * Gson-mapped order that can also be passed between Android components as a Parcelable.
 * attachUnits fills each item's unitLabel from a list of recreation units. statusText,
 * statusColor, isCancelled and isIssued turn the numeric status into display text, a color
 * resource and flags. writeToParcel and the Parcel constructor must handle fields in the same
 * order, and the nested items and payment method are rebuilt through their own CREATOR and class
 * loader.
 */
package com.brivatix.dki.ancol.model.order;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.model.RecreationUnit;

import java.util.List;

public class Order implements Parcelable {
    @SerializedName("order_status")
    public int status;

    @SerializedName("nomor_pesanan")
    public String orderNumber;

    @SerializedName("jumlah_tiket")
    public int ticketCount;

    @SerializedName("item_pesanans")
    public List<OrderItem> items;

    @SerializedName("payment_method")
    public PaymentMethod paymentMethod;

    @SerializedName("harga_total")
    public long totalPrice;

    @SerializedName("created_at")
    public long createdAt;

    @SerializedName("expired_at")
    public long expiredAt;

    @SerializedName("tanggal")
    public String date;

    public Order() {
    }

    /**
     * Needs non-null items and units, or the loops throw NullPointerException. The first matching
     * unit wins, and an item with no match keeps whatever unitLabel it already had.
     */
    public void attachUnits(List<RecreationUnit> units) {
        for (OrderItem item : items) {
            for (RecreationUnit unit : units) {
                // An item with a null or empty unitName is never labelled, even when its unitId
                // matches. Otherwise it matches on equal id or on a case-insensitive name, so
                // unitName "Beach" matches a unit named "BEACH". unit.name is only dereferenced
                // when the ids differ.
                if (!TextUtils.isEmpty(item.unitName) && (item.unitId == unit.id || item.unitName.equalsIgnoreCase(unit.name.toLowerCase()))) {
                    item.unitLabel = unit.icon;
                    break;
                }
            }
        }
    }

    /**
     * Status 1, 2, 4 and 5 get fixed labels; 3 and any other code fall through to the empty string
     * below.
     */
    public String statusText() {
        switch (status) {
            case 1:
                return "Pilih Metode Pembayaran";
            case 2:
                return "Belum Bayar";
            case 4:
                return "Tiket Terbit";
            case 5:
                return "Batal";
        }

        return "";
    }

    /**
     * Returns a color resource id, not a color value: 4 (issued) gives green, 5 (cancelled) gives
     * dustyRed, and every other status, including unknown ones, gives colorAccent.
     */
    public int statusColor() {
        switch (status) {
            case 4:
                return R.color.green;
            case 5:
                return R.color.dustyRed;
        }

        return R.color.colorAccent;
    }

    public boolean isCancelled() {
        return status == 5;
    }

    public boolean isIssued() {
        return status == 4;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The sequence of writes here is the Parcel layout, and the constructor below reads the same
     * sequence. A field added or moved on one side must be mirrored on the other.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        dest.writeString(this.orderNumber);
        dest.writeInt(this.ticketCount);
        dest.writeTypedList(this.items);
        dest.writeLong(this.totalPrice);
        dest.writeLong(this.createdAt);
        dest.writeLong(this.expiredAt);
        // The payment method is written after the three longs rather than in declaration order, so
        // the constructor reads it at that same position.
        dest.writeParcelable(this.paymentMethod, flags);
        dest.writeString(this.date);
    }

    protected Order(Parcel in) {
        this.status = in.readInt();
        this.orderNumber = in.readString();
        this.ticketCount = in.readInt();
        // createTypedArrayList returns null when writeTypedList was given a null list, so items
        // can be null after unparcelling.
        this.items = in.createTypedArrayList(OrderItem.CREATOR);
        this.totalPrice = in.readLong();
        this.createdAt = in.readLong();
        this.expiredAt = in.readLong();
        // PaymentMethod's class loader lets the nested object be instantiated; a null
        // paymentMethod round-trips as null.
        this.paymentMethod = in.readParcelable(PaymentMethod.class.getClassLoader());
        this.date = in.readString();
    }

    public static final Parcelable.Creator<Order> CREATOR = new Parcelable.Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel source) {
            return new Order(source);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };
}

/*
 * Gson-mapped order line for issued tickets, holding its individual Ticket objects, price, unit
 * data and a status code tested by isExpired and isUsed. unitLabel is unannotated and is set from
 * matching units by OrderResponse.attachUnits or OrderWithUnits.attachUnits. The whole object,
 * including the nested ticket list, is parcelled, and the Parcel constructor reads fields in the
 * same order writeToParcel writes them.
 */
package com.brivatix.dki.ancol.model.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TicketOrder implements Parcelable {
    @SerializedName("link_penukaran")
    public String exchangeLink;

    @SerializedName("total_item")
    public int itemCount;

    @SerializedName("harga_item")
    public long price;

    @SerializedName("nomor_pesanan")
    public String orderNumber;

    @SerializedName("nama_item")
    public String name;

    @SerializedName("tiket_status")
    public int status;

    /**
     * Each Ticket carries its own status; this class never derives TicketOrder.status from these
     * tickets.
     */
    @SerializedName("tikets")
    public List<Ticket> tickets;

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
     * Holds the icon of the first unit with the same unitId; left unchanged when attachUnits finds
     * none.
     */
    public String unitLabel;

    public TicketOrder() {
    }

    /**
     * Same codes as Ticket: 7 is expired, 5 is used.
     */
    public boolean isExpired() {
        return status == 7;
    }

    /**
     * Only 5 counts as used. Any code other than 5 and 7 makes both checks return false.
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
        dest.writeString(this.exchangeLink);
        dest.writeInt(this.itemCount);
        dest.writeLong(this.price);
        dest.writeString(this.orderNumber);
        // The ticket list sits between orderNumber and name in the layout, out of declaration
        // order. A null list is recorded so that createTypedArrayList returns null for it.
        dest.writeTypedList(this.tickets);
        dest.writeString(this.name);
        dest.writeInt(this.status);
        dest.writeString(this.action);
        dest.writeString(this.category);
        dest.writeInt(this.unitId);
        dest.writeInt(this.pesanableId);
        dest.writeString(this.unitName);
        dest.writeByte(this.annualPass ? (byte) 1 : (byte) 0);
        dest.writeString(this.date);
        dest.writeString(this.unitLabel);
    }

    protected TicketOrder(Parcel in) {
        this.exchangeLink = in.readString();
        this.itemCount = in.readInt();
        this.price = in.readLong();
        this.orderNumber = in.readString();
        // Ticket.CREATOR rebuilds each nested Ticket through Ticket's own Parcel constructor, so
        // the ticket layout must stay in step there too.
        this.tickets = in.createTypedArrayList(Ticket.CREATOR);
        this.name = in.readString();
        this.status = in.readInt();
        this.action = in.readString();
        this.category = in.readString();
        this.unitId = in.readInt();
        this.pesanableId = in.readInt();
        this.unitName = in.readString();
        this.annualPass = in.readByte() != 0;
        this.date = in.readString();
        this.unitLabel = in.readString();
    }

    public static final Parcelable.Creator<TicketOrder> CREATOR = new Parcelable.Creator<TicketOrder>() {
        @Override
        public TicketOrder createFromParcel(Parcel source) {
            return new TicketOrder(source);
        }

        @Override
        public TicketOrder[] newArray(int size) {
            return new TicketOrder[size];
        }
    };
}

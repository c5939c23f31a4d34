/*
 * Gson-mapped detail of one ticket and its holder, with display URLs, personal data, price text,
 * unit information and an expiry time kept as a string. isExpired parses that string with a fixed
 * pattern and compares it to the current clock, treating a string it cannot parse as not expired.
 * All twenty fields are parcelled, and the Parcel constructor reads them in the same order
 * writeToParcel writes them.
 */
package com.brivatix.dki.ancol.model.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TicketInfo implements Parcelable {
    @SerializedName("background_url")
    public String backgroundUrl;

    @SerializedName("note")
    public String note;

    @SerializedName("nama")
    public String name;

    @SerializedName("nomor")
    public String number;

    @SerializedName("alamat")
    public String address;

    @SerializedName("nomor_telepon")
    public String phone;

    @SerializedName("nomor_ktp")
    public String idNumber;

    @SerializedName("photo_url")
    public String photoUrl;

    @SerializedName("tanggal_lahir")
    public String birthDate;

    @SerializedName("email")
    public String email;

    @SerializedName("gender")
    public String gender;

    /**
     * Kept as a String as received, unlike the long prices in OrderItem and TicketType.
     */
    @SerializedName("harga_tiket")
    public String price;

    @SerializedName("nama_tiket")
    public String ticketName;

    @SerializedName("link_penggunaan_tiket")
    public String usageLink;

    @SerializedName("kode_lokasi")
    public String locationCode;

    @SerializedName("is_fingerprint_registered")
    public boolean fingerprintRegistered;

    @SerializedName("id_unit_rekreasi")
    public int unitId;

    @SerializedName("nama_unit_rekreasi")
    public String unitName;

    @SerializedName("unit_rekreasi_icon")
    public String unitIcon;

    /**
     * The text isExpired parses with the pattern yyyy-MM-dd HH:mm:ss; text in another format makes
     * the ticket read as not expired.
     */
    @SerializedName("expired_at")
    public String expiredAt;

    public boolean isExpired() {
        // A new formatter is built on each call because SimpleDateFormat is not thread-safe. It
        // uses the device's default time zone, so the stored time is read as local time. It is
        // lenient by default, so an out-of-range month rolls over instead of failing.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // parse needs a non-null string; a null expiredAt throws NullPointerException, which
            // the catch below does not cover.
            Date expiryDate = dateFormat.parse(expiredAt);
            Date nowDate = new Date();
            // after is strict, so an expiry exactly equal to the current instant returns false and
            // the ticket still counts as valid.
            if (nowDate.after(expiryDate)) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    public TicketInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This sequence defines the Parcel layout, and the constructor must consume the same twenty
     * values in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.backgroundUrl);
        dest.writeString(this.note);
        dest.writeString(this.name);
        dest.writeString(this.number);
        dest.writeString(this.address);
        dest.writeString(this.phone);
        dest.writeString(this.idNumber);
        dest.writeString(this.photoUrl);
        dest.writeString(this.birthDate);
        dest.writeString(this.email);
        dest.writeString(this.gender);
        dest.writeString(this.price);
        dest.writeString(this.ticketName);
        dest.writeString(this.usageLink);
        dest.writeString(this.locationCode);
        // The boolean is stored as one byte, 1 for true; reading treats any non-zero byte as true.
        dest.writeByte(this.fingerprintRegistered ? (byte) 1 : (byte) 0);
        dest.writeInt(this.unitId);
        dest.writeString(this.unitName);
        dest.writeString(this.unitIcon);
        dest.writeString(this.expiredAt);
    }

    protected TicketInfo(Parcel in) {
        this.backgroundUrl = in.readString();
        this.note = in.readString();
        this.name = in.readString();
        this.number = in.readString();
        this.address = in.readString();
        this.phone = in.readString();
        this.idNumber = in.readString();
        this.photoUrl = in.readString();
        this.birthDate = in.readString();
        this.email = in.readString();
        this.gender = in.readString();
        this.price = in.readString();
        this.ticketName = in.readString();
        this.usageLink = in.readString();
        this.locationCode = in.readString();
        this.fingerprintRegistered = in.readByte() != 0;
        this.unitId = in.readInt();
        this.unitName = in.readString();
        this.unitIcon = in.readString();
        this.expiredAt = in.readString();
    }

    public static final Parcelable.Creator<TicketInfo> CREATOR = new Parcelable.Creator<TicketInfo>() {
        @Override
        public TicketInfo createFromParcel(Parcel source) {
            return new TicketInfo(source);
        }

        @Override
        public TicketInfo[] newArray(int size) {
            return new TicketInfo[size];
        }
    };
}

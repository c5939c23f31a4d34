/*
 * Recreation unit (name, icon, short name, id) parsed by Gson and also reused for facility
 * categories; it is Parcelable so it can be passed between Android components.
 */
package com.brivatix.dki.ancol.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RecreationUnit implements Parcelable {

    /**
     * Android calls this creator to rebuild units and unit arrays from a Parcel.
     */
    public static final Parcelable.Creator<RecreationUnit> CREATOR = new Parcelable.Creator<RecreationUnit>() {
        @Override
        public RecreationUnit createFromParcel(Parcel source) {
            return new RecreationUnit(source);
        }

        @Override
        public RecreationUnit[] newArray(int size) {
            return new RecreationUnit[size];
        }
    };

    @SerializedName("nama")
    public String name;
    @SerializedName("icon")
    public String icon;
    @SerializedName("nama_pendek")
    public String shortName;
    @SerializedName("id")
    public int id;

    public RecreationUnit() {}

    /**
     * Reads name, shortName, icon, then id, which differs from the declaration order but matches
     * writeToParcel; both must stay in step or the strings land in the wrong fields.
     */
    protected RecreationUnit(Parcel in) {
        this.name = in.readString();
        this.shortName = in.readString();
        this.icon = in.readString();
        this.id = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.shortName);
        dest.writeString(this.icon);
        dest.writeInt(this.id);
    }
}

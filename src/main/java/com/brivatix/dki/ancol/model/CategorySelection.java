/*
 * Parcelable pair of id and name used as a chosen category, filled either directly or by copying
 * from a RecreationUnit. It is written to and rebuilt from a Parcel field by field.
 */
package com.brivatix.dki.ancol.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CategorySelection implements Parcelable {

    /**
     * Android uses this creator to rebuild instances from a Parcel and to size typed arrays.
     */
    public static final Parcelable.Creator<CategorySelection> CREATOR = new Parcelable.Creator<CategorySelection>() {
        @Override
        public CategorySelection createFromParcel(Parcel source) {
            return new CategorySelection(source);
        }

        @Override
        public CategorySelection[] newArray(int size) {
            return new CategorySelection[size];
        }
    };

    public String name;
    public int id;

    public CategorySelection() {}

    /**
     * Reads name then id, the same order writeToParcel writes them; changing one order without the
     * other mixes up the values.
     */
    protected CategorySelection(Parcel in) {
        this.name = in.readString();
        this.id = in.readInt();
    }

    public CategorySelection setIdAndName(int id, String name) {
        this.name = name;
        this.id = id;
        return this;
    }

    /**
     * Copies only name and id from the unit, dropping its icon and short name, and returns this
     * for chaining.
     */
    public CategorySelection selectCategory(RecreationUnit category) {
        this.name = category.name;
        this.id = category.id;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeInt(this.id);
    }
}

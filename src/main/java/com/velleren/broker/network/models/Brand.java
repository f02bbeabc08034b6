/*
 * Category subtype that adds a sub-category id and is parcelable, writing the parent's fields
 * before its own. Equality compares ids only.
 */
package com.velleren.broker.network.models;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public class Brand extends Category {

    public static final Creator<Brand> CREATOR = new Creator<Brand>() {
        @Override
        public Brand createFromParcel(Parcel in) {
            return new Brand(in);
        }

        @Override
        public Brand[] newArray(int size) {
            return new Brand[size];
        }
    };
    /**
     * A constant id value offered to callers; nothing in this class compares against it.
     */
    public static final String ID_ALL = "-2";
    @SerializedName("sub_category_id")
    private String subCategoryId;

    public Brand() {
    }

    /**
     * Reads in the order writeToParcel writes: parent fields via super, then subCategoryId.
     */
    protected Brand(Parcel in) {
        super(in);
        subCategoryId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(subCategoryId);
    }

    public void setSubCategoryId(String subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public String getSubCategoryId() {
        return subCategoryId;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Brand)) {
            return false;
        }
        Brand other = (Brand) obj;
        // Brands match on id text alone, e.g. two brands with id "5" but different sub-category
        // ids are equal.
        return getId().equals(other.getId());

    }
}

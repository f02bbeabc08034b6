/*
 * A Category that also carries the id of its main category, read from the JSON key
 * main_category_id.
 */
package com.velleren.broker.network.models;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public class SubCategory extends Category {

    public static final Creator<SubCategory> CREATOR = new Creator<SubCategory>() {
        @Override
        public SubCategory createFromParcel(Parcel in) {
            return new SubCategory(in);
        }

        @Override
        public SubCategory[] newArray(int size) {
            return new SubCategory[size];
        }
    };
    @SerializedName("main_category_id")
    private String mainCategoryId;

    public SubCategory() {
    }

    protected SubCategory(Parcel in) {
        super(in);
        // Category's four strings come first, so this extra string must be read after super(in),
        // in the same order writeToParcel uses below.
        mainCategoryId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mainCategoryId);
    }

    public String getMainCategoryId() {
        return mainCategoryId;
    }
}

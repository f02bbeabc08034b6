/*
 * Holds the two name strings of a region, read by Gson from name_en and name_ar, and passes them
 * between components as a Parcelable. There is no public constructor, so instances come from JSON
 * or from a Parcel through CREATOR.
 */
package com.velleren.broker.network.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RegionName implements Parcelable {

    @SerializedName("name_en")
    private String nameEn;
    @SerializedName("name_ar")
    private String nameAr;

    /**
     * Reads nameAr before nameEn to match writeToParcel, which is the reverse of the field order.
     * Swapping the order on only one side exchanges the two names when they are read back.
     */
    protected RegionName(Parcel in) {
        nameAr = in.readString();
        nameEn = in.readString();
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getNameAr() {
        return nameAr;
    }

    public static final Creator<RegionName> CREATOR = new Creator<RegionName>() {
        @Override
        public RegionName createFromParcel(Parcel in) {
            return new RegionName(in);
        }

        @Override
        public RegionName[] newArray(int size) {
            return new RegionName[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nameAr);
        dest.writeString(nameEn);
    }


}

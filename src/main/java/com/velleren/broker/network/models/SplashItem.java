/*
 * A parcelable record holding a single image string, which Gson reads from the image key. It
 * parcels that one string and nothing else, so the reading constructor expects exactly one string
 * in the Parcel.
 */
package com.velleren.broker.network.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The ad shown over the main screen at start.
 */
public class SplashItem implements Parcelable {
    public static final Creator<SplashItem> CREATOR = new Creator<SplashItem>() {
        @Override
        public SplashItem createFromParcel(Parcel in) {
            return new SplashItem(in);
        }

        @Override
        public SplashItem[] newArray(int size) {
            return new SplashItem[size];
        }
    };
    private String image;

    public SplashItem() {
    }

    protected SplashItem(Parcel in) {
        image = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(image);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getImage() {
        return image;
    }
}

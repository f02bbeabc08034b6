/*
 * A parcelable record holding one path string, which Gson fills from the path key. There is no
 * setter, so the path only comes from JSON or from a Parcel written by writeToParcel.
 */
package com.velleren.broker.network.models;

import android.os.Parcel;
import android.os.Parcelable;

public class TripImage implements Parcelable {
    public static final Creator<TripImage> CREATOR = new Creator<TripImage>() {
        @Override
        public TripImage createFromParcel(Parcel in) {
            return new TripImage(in);
        }

        @Override
        public TripImage[] newArray(int size) {
            return new TripImage[size];
        }
    };
    private String path;

    public TripImage() {
    }

    protected TripImage(Parcel in) {
        path = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPath() {
        return path;
    }
}

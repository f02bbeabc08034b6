/*
 * A parcelable shop with id, name and image strings, each filled by Gson from a key with the same
 * name. Its Parcel layout is id, name, image, and the protected constructor reads in that same
 * order, so a new field must go in at the same position in both methods.
 */
package com.velleren.broker.network.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A shop (company) with its items on the back end.
 */
public class Shop implements Parcelable {
    public static final Creator<Shop> CREATOR = new Creator<Shop>() {
        @Override
        public Shop createFromParcel(Parcel in) {
            return new Shop(in);
        }

        @Override
        public Shop[] newArray(int size) {
            return new Shop[size];
        }
    };
    private String id;
    private String name;
    private String image;

    public Shop() {
    }

    protected Shop(Parcel in) {
        id = in.readString();
        name = in.readString();
        image = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(image);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}

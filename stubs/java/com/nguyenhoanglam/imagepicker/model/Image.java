package com.nguyenhoanglam.imagepicker.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the nguyenhoanglam image picker's image (not served by any registry here): a chosen
 * image file.
 */
public class Image implements Parcelable {
    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in.readString());
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
    /**
     * Only the path is kept in this stub; the library's Image also carries an id and a name.
     */
    private final String path;

    public Image(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

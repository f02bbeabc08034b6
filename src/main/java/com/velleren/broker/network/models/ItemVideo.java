/*
 * A parcelable video record made of two strings, an id and a path. The Parcel holds the id and
 * then the path, and the reading constructor keeps that order.
 */
package com.velleren.broker.network.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One video of an item; path is its URL.
 */
public class ItemVideo implements Parcelable {
    public static final Creator<ItemVideo> CREATOR = new Creator<ItemVideo>() {
        @Override
        public ItemVideo createFromParcel(Parcel in) {
            return new ItemVideo(in);
        }

        @Override
        public ItemVideo[] newArray(int size) {
            return new ItemVideo[size];
        }
    };
    private String id;
    private String path;

    public ItemVideo() {
    }

    protected ItemVideo(Parcel in) {
        id = in.readString();
        path = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    /**
     * Lets callers replace the path after creation. The id has no setter, so it stays as read from
     * JSON or from a Parcel.
     */
    public void setPath(String path) {
        this.path = path;
    }
}

/*
 * A parcelable picture record holding a name string and a video flag. Gson can fill it, or the
 * one-argument constructor builds it from a name with the flag left false.
 */
package com.velleren.broker.network.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture of an item: name is its URL. video marks a slide made from an ItemVideo.
 */
public class ItemImage implements Parcelable {
    public static final Creator<ItemImage> CREATOR = new Creator<ItemImage>() {
        @Override
        public ItemImage createFromParcel(Parcel in) {
            return new ItemImage(in);
        }

        @Override
        public ItemImage[] newArray(int size) {
            return new ItemImage[size];
        }
    };
    private String name;
    private boolean video;

    public ItemImage() {
    }

    protected ItemImage(Parcel in) {
        name = in.readString();
        // The flag travels as one byte: writeToParcel puts 1 for true and 0 for false, and any
        // nonzero byte reads back as true.
        video = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeByte((byte) (video ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return name;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public ItemImage(String name) {
        this.name = name;
    }
}

/*
 * A parcelable offer that ties an image to an item. The JSON key item_id maps to itemId, and
 * item_data maps to the nested Item in itemData.
 */
package com.velleren.broker.network.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * An offer on one item; itemData is that item.
 */
public class Offer implements Parcelable {
    public static final Creator<Offer> CREATOR = new Creator<Offer>() {
        @Override
        public Offer createFromParcel(Parcel in) {
            return new Offer(in);
        }

        @Override
        public Offer[] newArray(int size) {
            return new Offer[size];
        }
    };
    @SerializedName("item_id")
    private String itemId;
    private String image;
    @SerializedName("item_data")
    private Item itemData;

    public Offer() {
    }

    /**
     * Reads itemId, image, then the nested Item, matching writeToParcel. Item's class loader is
     * passed so that the nested object can be rebuilt.
     */
    protected Offer(Parcel in) {
        itemId = in.readString();
        image = in.readString();
        itemData = in.readParcelable(Item.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemId);
        dest.writeString(image);
        // writeParcelable also stores the object's class name, and a null itemData is written and
        // read back as null.
        dest.writeParcelable(itemData, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getItemId() {
        return itemId;
    }

    public String getImage() {
        return image;
    }

    public Item getItemData() {
        return itemData;
    }
}

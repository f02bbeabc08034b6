/*
 * Carries one cart line between screens and from Gson, with the JSON keys cart_id and color_id
 * mapped to cartId and colorId and the other fields read by name. In a Parcel the layout is
 * cartId, colorId, number, properties, then the nested item, and the reading constructor must
 * follow that same order.
 */
package com.velleren.broker.network.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * One line of the cart: the item, how many and the chosen properties.
 */
public class CartItem implements Parcelable {
    public static final Creator<CartItem> CREATOR = new Creator<CartItem>() {
        @Override
        public CartItem createFromParcel(Parcel in) {
            return new CartItem(in);
        }

        @Override
        public CartItem[] newArray(int size) {
            return new CartItem[size];
        }
    };
    @SerializedName("cart_id")
    private String cartId;
    @SerializedName("color_id")
    private String colorId;
    private int number;
    private String properties;
    private ItemObj item;

    public CartItem() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. The nested ItemObj is read with its own
     * class loader so it can be rebuilt; swapping two string reads would silently swap their
     * values.
     */
    protected CartItem(Parcel in) {
        cartId = in.readString();
        colorId = in.readString();
        number = in.readInt();
        properties = in.readString();
        item = in.readParcelable(ItemObj.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cartId);
        dest.writeString(colorId);
        dest.writeInt(number);
        dest.writeString(properties);
        dest.writeParcelable(item, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCartId() {
        return cartId;
    }

    public String getColorId() {
        return colorId;
    }

    public int getNumber() {
        return number;
    }

    public String getProperties() {
        return properties;
    }

    public ItemObj getItem() {
        return item;
    }
}

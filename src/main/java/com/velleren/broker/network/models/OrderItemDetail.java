/*
 * Represents one line of an order, mapped by Gson from snake_case keys and passed between Android
 * components as a Parcelable. The public constructor builds a line from cart values and leaves id,
 * orderMasterId and itemData null. The Parcel constructor and writeToParcel carry all ten fields
 * in one fixed order, writing the nested Item as its own Parcelable. Equality compares only the
 * id.
 */
package com.velleren.broker.network.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OrderItemDetail implements Parcelable {

    @SerializedName("properties")
    private String properties;
    @SerializedName("cart_id")
    private String cartId;

    /**
     * A line of an order that is being placed, built from a cart line.
     */
    public OrderItemDetail(String cartId, String itemId, String price, String colorId, String quantity, String total, String properties) {
        this.cartId = cartId;
        this.itemId = itemId;
        this.price = price;
        this.colorId = colorId;
        this.quantity = quantity;
        this.total = total;
        this.properties = properties;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field on one side alone shifts every later value. readParcelable uses Item's
     * class loader to rebuild itemData.
     */
    protected OrderItemDetail(Parcel in) {
        id = in.readString();
        itemId = in.readString();
        price = in.readString();
        colorId = in.readString();
        quantity = in.readString();
        total = in.readString();
        orderMasterId = in.readString();
        itemData = in.readParcelable(Item.class.getClassLoader());
        cartId = in.readString();
        properties = in.readString();
    }

    /**
     * Lets Android recreate single instances and arrays from a Parcel. The framework finds this
     * field only by the name CREATOR.
     */
    public static final Creator<OrderItemDetail> CREATOR = new Creator<OrderItemDetail>() {
        @Override
        public OrderItemDetail createFromParcel(Parcel in) {
            return new OrderItemDetail(in);
        }

        @Override
        public OrderItemDetail[] newArray(int size) {
            return new OrderItemDetail[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(itemId);
        dest.writeString(price);
        dest.writeString(colorId);
        dest.writeString(quantity);
        dest.writeString(total);
        dest.writeString(orderMasterId);
        // Writes itemData in its own Parcelable layout. A null written here is read back as null,
        // which covers lines built by the cart constructor.
        dest.writeParcelable(itemData, flags);
        dest.writeString(cartId);
        dest.writeString(properties);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getProperties() {
        return properties;
    }

    public String getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }

    public String getItemId() {
        return itemId;
    }

    public String getOrderMasterId() {
        return orderMasterId;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getColorId() {
        return colorId;
    }

    public String getTotal() {
        return total;
    }

    public Item getItemData() {
        return itemData;
    }

    private String id;
    @SerializedName("item_id")
    private String itemId;
    private String price;
    @SerializedName("color_id")
    private String colorId;
    private String quantity;
    private String total;
    @SerializedName("order_master_id")
    private String orderMasterId;
    @SerializedName("item_data")
    private Item itemData;

        /**
         * Two lines are equal when their ids match, whatever their price, quantity or item. This
         * object's id must be set, because getId() is dereferenced directly.
         */
        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof OrderItemDetail))
                return false;

            OrderItemDetail orderItemDetail = (OrderItemDetail) obj;
            return getId().equals(orderItemDetail.getId());
        }
}

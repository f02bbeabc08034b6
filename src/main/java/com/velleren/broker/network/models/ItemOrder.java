/*
 * Parcelable order record with client, address, payment, tax, total, follow, date, notes, status
 * and courier fields, plus the inline client_address list of DeliveryAddress and a detailsObj.
 * Gson fills it from JSON, while the Parcel constructor and writeToParcel move the string fields
 * and the address list in one shared order. Equality compares id only.
 */
package com.velleren.broker.network.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.velleren.broker.db.models.DeliveryAddress;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ItemOrder implements Parcelable {
    private String id;
    @SerializedName("client_id")
    private String clientId;
    @SerializedName("address_id")
    private String addressId;
    @SerializedName("payment_method")
    private String paymentMethod;
    @SerializedName("service_tax")
    private String serviceTax;
    @SerializedName("total")
    private String total;
    @SerializedName("follow")
    private String follow;
    /**
     * This field is package-private, unlike the others; it holds the addresses under
     * client_address and is parcelled with DeliveryAddress.CREATOR.
     */
    @SerializedName("client_address")
    List<DeliveryAddress> deliveryAddress;
    @SerializedName("date_added")
    private String dateAdded;
    private String notes;
    private String status;
    /**
     * Filled only from the JSON key detials; the Parcel methods leave it out, so an order rebuilt
     * from a Parcel has it null.
     */
    private detailsObj detials;
    /**
     * There is no annotation, so the JSON key is deliver_id, exactly as the field name.
     */
    private String deliver_id;


    public String getTotal() {
        return total;
    }

    public String getId() {
        return id;
    }

    public String getClientId() {
        return clientId;
    }

    public String getStatus() {
        return status;
    }


    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getNotes() {
        return notes;
    }

    public String getAddressId() {
        return addressId;
    }

    public String getServiceTax() {
        return serviceTax;
    }


    public detailsObj getDetials() {
        return detials;
    }


    public String getDeliver_id() {
        return deliver_id;
    }


    public String getFollow() {
        return follow;
    }

    public String getDateAdded() {
        return dateAdded;
    }

    public List<DeliveryAddress> getDeliveryAddress() {
        return deliveryAddress;
    }

    public static final Creator<ItemOrder> CREATOR = new Creator<ItemOrder>() {
        @Override
        public ItemOrder createFromParcel(Parcel in) {
            return new ItemOrder(in);
        }

        @Override
        public ItemOrder[] newArray(int size) {
            return new ItemOrder[size];
        }
    };

    /**
     * Reads twelve values in writeToParcel's order, with the address list between follow and
     * dateAdded; the two sides must stay aligned.
     */
    protected ItemOrder(Parcel in) {
        id = in.readString();
        clientId = in.readString();
        addressId = in.readString();
        paymentMethod = in.readString();
        serviceTax = in.readString();
        total = in.readString();
        follow = in.readString();
        deliveryAddress = in.createTypedArrayList(DeliveryAddress.CREATOR);
        dateAdded = in.readString();
        notes = in.readString();
        status = in.readString();
        deliver_id = in.readString();
    }

    /**
     * Empty constructor for building an order by hand, e.g. with setId alone.
     */
    public ItemOrder() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(clientId);
        dest.writeString(addressId);
        dest.writeString(paymentMethod);
        dest.writeString(serviceTax);
        dest.writeString(total);
        dest.writeString(follow);
        dest.writeTypedList(deliveryAddress);
        dest.writeString(dateAdded);
        dest.writeString(notes);
        dest.writeString(status);
        dest.writeString(deliver_id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ItemOrder)) {
            return false;
        }
        ItemOrder other = (ItemOrder) obj;
        // Orders match on id text, e.g. two orders with id "40" are equal even if their statuses
        // differ.
        return getId().equals(other.getId());

    }

    /**
     * The only setter, so id is the one field that a public method can change after construction.
     */
    public void setId(String id) {
        this.id = id;
    }
}

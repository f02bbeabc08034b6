/*
 * A parcelable rating that holds client id, rate, comment and date strings plus the nested client
 * record, with the JSON keys client_id and client_data mapped. It round-trips through a Parcel in
 * field order, and two ratings count as equal when they share a non-null id.
 */
package com.velleren.broker.network.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import com.velleren.broker.network.responses.authenticaton.Client;

/**
 * A client's rating of an item with its comment.
 */
public class Rate implements Parcelable {
    public static final Creator<Rate> CREATOR = new Creator<Rate>() {
        @Override
        public Rate createFromParcel(Parcel in) {
            return new Rate(in);
        }

        @Override
        public Rate[] newArray(int size) {
            return new Rate[size];
        }
    };
    private String id;
    @SerializedName("client_id")
    private String clientId;
    private String rate;
    private String comment;
    private String date;
    @SerializedName("client_data")
    private Client clientData;

    public Rate() {
    }

    /**
     * The nested Client is read last, with its class loader, matching its place at the end of
     * writeToParcel.
     */
    protected Rate(Parcel in) {
        id = in.readString();
        clientId = in.readString();
        rate = in.readString();
        comment = in.readString();
        date = in.readString();
        clientData = in.readParcelable(Client.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(clientId);
        dest.writeString(rate);
        dest.writeString(comment);
        dest.writeString(date);
        dest.writeParcelable(clientData, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public String getClientId() {
        return clientId;
    }

    public String getRate() {
        return rate;
    }

    public String getComment() {
        return comment;
    }

    public String getDate() {
        return date;
    }

    public Client getClientData() {
        return clientData;
    }

    /**
     * setRate and setComment let a rating be edited in place. The id, which equality depends on,
     * has no setter.
     */
    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    @Override
    public boolean equals(Object obj) {
        // A rating with a null id never equals anything, not even itself. For example, ids "5" and
        // "5" match, but "5" and null do not.
        return obj instanceof Rate && id != null && id.equals(((Rate) obj).id);
    }
}

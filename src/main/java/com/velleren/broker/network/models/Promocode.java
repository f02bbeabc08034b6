/*
 * A parcelable promo code of three strings, id, type and value, which are written and read in that
 * order.
 */
package com.velleren.broker.network.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A promo code: type "1" takes value percent off, "2" takes value off.
 */
public class Promocode implements Parcelable {
    public static final Creator<Promocode> CREATOR = new Creator<Promocode>() {
        @Override
        public Promocode createFromParcel(Parcel in) {
            return new Promocode(in);
        }

        @Override
        public Promocode[] newArray(int size) {
            return new Promocode[size];
        }
    };
    private String id;
    private String type;
    private String value;

    public Promocode() {
    }

    /**
     * The read order must match writeToParcel; since all three fields are strings, a wrong order
     * would swap their values silently.
     */
    protected Promocode(Parcel in) {
        id = in.readString();
        type = in.readString();
        value = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Both type and value stay strings, so any numeric use of value has to parse it. There is no
     * getter for id.
     */
    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}

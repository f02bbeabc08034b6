/*
 * A parcelable named property with an id and a list of string values, which Gson fills from a JSON
 * array.
 */
package com.velleren.broker.network.models;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * A specification of an item and the values it can take.
 */
public class Property implements Parcelable {
    public static final Creator<Property> CREATOR = new Creator<Property>() {
        @Override
        public Property createFromParcel(Parcel in) {
            return new Property(in);
        }

        @Override
        public Property[] newArray(int size) {
            return new Property[size];
        }
    };
    private String id;
    private String name;
    /**
     * Holds the possible values in the order received. getValue returns this list itself, not a
     * copy.
     */
    private List<String> value;

    public Property() {
    }

    protected Property(Parcel in) {
        id = in.readString();
        name = in.readString();
        // createStringArrayList pairs with writeStringList below and builds a new ArrayList.
        value = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeStringList(value);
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

    public List<String> getValue() {
        return value;
    }
}

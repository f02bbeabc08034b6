/*
 * Describes one trip as Gson maps it from JSON, with snake_case keys on four fields, and lets it
 * travel between Android components as a Parcelable. Every value is a string except images, which
 * is a list of TripImage. The Parcel constructor and writeToParcel must agree on one fixed order:
 * ten strings first, then the typed image list. Every field has both a setter and a getter.
 */
package com.velleren.broker.network.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Trip implements Parcelable {
    private String id;
    private List<TripImage> images;
    @SerializedName("country_id")
    private String countryId;
    private String name;
    private String period;
    private String transportation;
    private String price;

    /**
     * Reads the ten strings in writeToParcel's order, which differs from the declaration order:
     * termsConditions comes before level. The images come last, through TripImage.CREATOR.
     * Changing the order on one side only puts values into the wrong fields.
     */
    protected Trip(Parcel in) {
        id = in.readString();
        countryId = in.readString();
        name = in.readString();
        period = in.readString();
        transportation = in.readString();
        price = in.readString();
        hotelLevel = in.readString();
        termsConditions = in.readString();
        level = in.readString();
        dateAdded = in.readString();
        // createTypedArrayList returns null when a null list was written, so a missing image list
        // stays missing across the Parcel.
        images = in.createTypedArrayList(TripImage.CREATOR);
    }

    public static final Creator<Trip> CREATOR = new Creator<Trip>() {
        @Override
        public Trip createFromParcel(Parcel in) {
            return new Trip(in);
        }

        @Override
        public Trip[] newArray(int size) {
            return new Trip[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(countryId);
        dest.writeString(name);
        dest.writeString(period);
        dest.writeString(transportation);
        dest.writeString(price);
        dest.writeString(hotelLevel);
        dest.writeString(termsConditions);
        dest.writeString(level);
        dest.writeString(dateAdded);
        // Written last so the reader can take all the strings first. The list carries its own
        // length, which tells the reader how many TripImage entries follow.
        dest.writeTypedList(images);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * These fields are declared after the Parcel code but still take part in it and in the JSON
     * mapping. hotel_level, terms_conditions and date_added are their JSON keys.
     */
    @SerializedName("hotel_level")
    private String hotelLevel;
    private String level;
    @SerializedName("terms_conditions")
    private String termsConditions;
    @SerializedName("date_added")
    private String dateAdded;

    public void setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
    }

    public void setName(String name) {
        this.name = name;
    }


    public void setId(String id) {
        this.id = id;
    }

    public void setTermsConditions(String termsConditions) {
        this.termsConditions = termsConditions;
    }

    public void setImages(List<TripImage> images) {
        this.images = images;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setHotelLevel(String hotelLevel) {
        this.hotelLevel = hotelLevel;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setTransportation(String transportation) {
        this.transportation = transportation;
    }

    public String getDateAdded() {
        return dateAdded;
    }

    public String getName() {
        return name;
    }


    public String getId() {
        return id;
    }

    public String getTermsConditions() {
        return termsConditions;
    }

    public String getPrice() {
        return price;
    }

    public String getCountryId() {
        return countryId;
    }

    public List<TripImage> getImages() {
        return images;
    }

    public String getHotelLevel() {
        return hotelLevel;
    }

    public String getLevel() {
        return level;
    }

    public String getPeriod() {
        return period;
    }

    public String getTransportation() {
        return transportation;
    }

}

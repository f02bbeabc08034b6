/*
 * Holds one delivery address as strings plus a client id and a RegionName. Gson fills it from
 * JSON, or the setters fill it, and it is passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor walk the same thirteen fields in the same order, with
 * id first and regionName last, so the two must always be changed together.
 */
package com.velleren.broker.db.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.velleren.broker.network.models.RegionName;
import com.google.gson.annotations.SerializedName;

public class DeliveryAddress implements Parcelable {
    /**
     * Holds the longitude: setLongitude and getLongitude read and write this field, while lat
     * holds the latitude.
     */
    private String lang;
    private String lat;
    /**
     * Gson uses the JSON key phone for this field. Fields without SerializedName use their own
     * field names as keys under Gson's default naming.
     */
    @SerializedName("phone")
    private String phoneNum;
    private String region;
    private String block;
    private String road;
    private String building;
    /**
     * Mapped to the JSON key flat_number rather than to its field name.
     */
    @SerializedName("flat_number")
    private String apartment;
    private String deliveryGuide;
    private String addressDetails;

    /**
     * clientId and regionName have no setters. In the shown code they are filled only by Gson or
     * by the Parcel constructor.
     */
    @SerializedName("client_id")
    private String clientId;
    @SerializedName("region_name")
    private RegionName regionName;
    /**
     * Sets the ten address fields only. id, clientId and regionName stay null, so a parcel of such
     * an object carries nulls for them.
     */
    public DeliveryAddress(String lang, String lat, String phoneNum, String region, String block, String road,
                           String building, String apartment, String deliveryGuide, String addressDetails){
        this.lang = lang;
        this.lat = lat;
        this.phoneNum = phoneNum;
        this.region = region;
        this.block = block;
        this.road = road;
        this.building = building;
        this.apartment= apartment;
        this.deliveryGuide = deliveryGuide;
        this.addressDetails = addressDetails;
    }

    /**
     * Leaves every field null until setters or Gson fill them.
     */
    public DeliveryAddress(){

    }

    public void setApartment(String apartment) {
        this.apartment = apartment;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    /**
     * Stores into block, so setCollection and getCollection work on the same field that Gson names
     * block.
     */
    public void setCollection(String collection) {
        this.block = collection;
    }
    public void setLatitude(String latitude) {
        this.lat = latitude;
    }

    public void setDeliveryGuide(String deliveryGuide) {
        this.deliveryGuide = deliveryGuide;
    }

    public void setLongitude(String longitude) {
        this.lang = longitude;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRoad(String road) {
        this.road = road;
    }

    public void setAddressDetails(String addressDetails) {
        this.addressDetails = addressDetails;
    }


    public String getLatitude() {
        return lat;
    }

    public String getLongitude() {
        return lang;
    }

    public String getApartment() {
        return apartment;
    }

    public String getBuilding() {
        return building;
    }

    public String getCollection() {
        return block;
    }

    public String getDeliveryGuide() {
        return deliveryGuide;
    }

    public String getPhoneNum() {
        return phoneNum;
    }


    public String getRegion() {
        return region;
    }

    public String getRoad() {
        return road;
    }

    public String getAddressDetails() {
        return addressDetails;
    }

    public String getClientId() {
        return clientId;
    }

    public RegionName getRegionName() {
        return regionName;
    }

    /**
     * Android calls this when unparceling; it rebuilds instances through the protected Parcel
     * constructor.
     */
    public static final Creator<DeliveryAddress> CREATOR = new Creator<DeliveryAddress>() {
        @Override
        public DeliveryAddress createFromParcel(Parcel in) {
            return new DeliveryAddress(in);
        }

        @Override
        public DeliveryAddress[] newArray(int size) {
            return new DeliveryAddress[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(lang);
        dest.writeString(lat);
        dest.writeString(phoneNum);
        dest.writeString(region);
        dest.writeString(block);
        dest.writeString(road);
        dest.writeString(building);
        dest.writeString(apartment);
        dest.writeString(deliveryGuide);
        dest.writeString(addressDetails);
        dest.writeString(clientId);
        // RegionName goes in as a nested parcelable, so it must stay Parcelable for this call to
        // compile.
        dest.writeParcelable(regionName, flags);

    }

    protected DeliveryAddress(Parcel in) {
        id = in.readString();
        lang = in.readString();
        lat = in.readString();
        phoneNum = in.readString();
        region = in.readString();
        block = in.readString();
        road = in.readString();
        building = in.readString();
        apartment = in.readString();
        deliveryGuide = in.readString();
        addressDetails = in.readString();
        clientId = in.readString();
        // The class loader lets the platform find RegionName's CREATOR while reading the nested
        // object.
        regionName = in.readParcelable(RegionName.class.getClassLoader());


    }
    /**
     * Set only through setId and never by the ten-argument constructor, yet it is always the first
     * value in the parcel.
     */
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


}

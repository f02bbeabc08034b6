/*
 * Parcelable product holder shaped like Item but without a properties list: main data plus images,
 * rates, videos and colours, bound from JSON by field name or annotation. The Parcel constructor
 * and writeToParcel share one field order, and equality compares only the ids in mainData.
 */
package com.velleren.broker.network.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ItemObj implements Parcelable {
    @SerializedName("main_data")
    private ItemMainData mainData;
    @SerializedName("images")
    private ArrayList<ItemImage> images;

    @SerializedName("rates")
    private List<Rate> rates;

    @SerializedName("videos")
    private ArrayList<ItemVideo> videos;

    /**
     * There is no annotation, so the JSON key colors maps here directly.
     */
    private ArrayList<ColorItem> colors;


    public static final Creator<ItemObj> CREATOR = new Creator<ItemObj>() {
        @Override
        public ItemObj createFromParcel(Parcel in) {
            return new ItemObj(in);
        }

        @Override
        public ItemObj[] newArray(int size) {
            return new ItemObj[size];
        }
    };

    /**
     * The read order mirrors writeToParcel: mainData, images, videos, rates, colors. A Parcel
     * written by Item does not line up with this because Item inserts properties before colors.
     */
    protected ItemObj(Parcel in) {
        mainData = in.readParcelable(ItemMainData.class.getClassLoader());
        images = in.createTypedArrayList(ItemImage.CREATOR);
        videos = in.createTypedArrayList(ItemVideo.CREATOR);
        rates = in.createTypedArrayList(Rate.CREATOR);
        colors = in.createTypedArrayList(ColorItem.CREATOR);
    }

    /**
     * Wraps main data alone; all four lists remain null.
     */
    public ItemObj(ItemMainData mainData) {
        this.mainData = mainData;

    }


    /**
     * Null lists survive the round trip because writeTypedList marks them and createTypedArrayList
     * reads them back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mainData, flags);
        dest.writeTypedList(images);
        dest.writeTypedList(videos);
        dest.writeTypedList(rates);
        dest.writeTypedList(colors);
    }

    public void setMainData(ItemMainData mainData) {
        this.mainData = mainData;
    }

    public void setImages(ArrayList<ItemImage> images) {
        this.images = images;
    }

    public void setRates(List<Rate> rates) {
        this.rates = rates;
    }


    public void setColors(ArrayList<ColorItem> colors) {
        this.colors = colors;
    }
    public void setVideos(ArrayList<ItemVideo> videos) {
        this.videos = videos;
    }

    public ItemMainData getMainData() {
        return mainData;
    }

    public ArrayList<ItemImage> getImages() {
        return images;
    }

    public List<Rate> getRates() {
        return rates;
    }

    public ArrayList<ColorItem> getColors() {
        return colors;
    }

    public ArrayList<ItemVideo> getVideos() {
        return videos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ItemObj)) {
            return false;
        }
        ItemObj other = (ItemObj) obj;
        // Objects are equal when their mainData ids match, e.g. two objects with id "12" compare
        // equal whatever their media lists hold.
        return mainData.getId().equals(other.getMainData().getId());

    }

}

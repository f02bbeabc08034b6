/*
 * Parcelable product aggregate made of main data plus lists of images, rates, properties, videos
 * and colours. Gson fills it from JSON through field names and annotations, and Android moves it
 * between components through a Parcel. The Parcel constructor and writeToParcel must keep one
 * field order, and equality compares only the id in mainData.
 */
package com.velleren.broker.network.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Item implements Parcelable {
    @SerializedName("main_data")
    private ItemMainData mainData;
    @SerializedName("images")
    private ArrayList<ItemImage> images;
    @SerializedName("rates")
    private List<Rate> rates;

    @SerializedName("properties")
    private ArrayList<Property> properties;

    @SerializedName("videos")
    private ArrayList<ItemVideo> videos;

    /**
     * There is no annotation, so Gson binds this from the JSON key colors.
     */
    private ArrayList<ColorItem> colors;

    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel in) {
            return new Item(in);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };

    /**
     * Reads in exactly the order writeToParcel writes: mainData, images, videos, rates,
     * properties, colors. The field declarations use a different order, so follow the write
     * method, not the fields.
     */
    protected Item(Parcel in) {
        mainData = in.readParcelable(ItemMainData.class.getClassLoader());
        images = in.createTypedArrayList(ItemImage.CREATOR);
        videos = in.createTypedArrayList(ItemVideo.CREATOR);
        rates = in.createTypedArrayList(Rate.CREATOR);
        properties = in.createTypedArrayList(Property.CREATOR);
        colors = in.createTypedArrayList(ColorItem.CREATOR);
    }

    /**
     * Builds an item from main data alone; every list stays null until set.
     */
    public Item(ItemMainData mainData) {
        this.mainData = mainData;

    }

    /**
     * Each list goes through writeTypedList, which writes a marker for null so that
     * createTypedArrayList returns null again on the read side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mainData, flags);
        dest.writeTypedList(images);
        dest.writeTypedList(videos);
        dest.writeTypedList(rates);
        dest.writeTypedList(properties);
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

    /**
     * Properties have no setter; they arrive only from JSON or a Parcel.
     */
    public ArrayList<Property> getProperties() {
        return properties;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Item)) {
            return false;
        }
        Item other = (Item) obj;
        // Items match when their mainData ids are equal, e.g. two copies with id "7" but different
        // images are equal.
        return mainData.getId().equals(other.getMainData().getId());

    }

}

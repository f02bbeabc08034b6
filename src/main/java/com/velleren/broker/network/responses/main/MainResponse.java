/*
 * Holds the home screen payload that Gson parses from JSON: a success code, lists of categories,
 * subcategories, brands, items, offers, ads and shops, and a client_available flag. It also
 * implements Parcelable so the object can pass between Android components. writeToParcel and the
 * Parcel constructor must walk the fields in the same order, since a parcel has no keys. Getters
 * and setters hand the lists over by reference, without copying.
 */
package com.velleren.broker.network.responses.main;

import android.os.Parcel;
import android.os.Parcelable;

import com.velleren.broker.network.models.Brand;
import com.velleren.broker.network.models.Category;
import com.velleren.broker.network.models.Item;
import com.velleren.broker.network.models.MainAd;
import com.velleren.broker.network.models.Offer;
import com.velleren.broker.network.models.Shop;
import com.velleren.broker.network.models.SubCategory;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MainResponse implements Parcelable {
    @SerializedName("success")
    private int success;
    @SerializedName("subCats")
    private List<SubCategory> subCats;
    @SerializedName("brands")
    private List<Brand> brands;

    @SerializedName("items")
    private List<Item> items;
    @SerializedName("most_sold")
    private ArrayList<Item> mostSold;
    @SerializedName("offers")
    private ArrayList<Offer> offers;
    @SerializedName("latest")
    private ArrayList<Item> latest;
    @SerializedName("ads")
    private List<MainAd> ads;
    @SerializedName("mainCats")
    private List<Category> mainCats;
    @SerializedName("companies")
    private List<Shop> shops;


    @SerializedName("client_available")
    private int client_available;

    /**
     * Android looks up this static field to rebuild instances; newArray only allocates, and
     * createFromParcel defers to the protected constructor.
     */
    public static final Creator<MainResponse> CREATOR = new Creator<MainResponse>() {
        @Override
        public MainResponse createFromParcel(Parcel in) {
            return new MainResponse(in);
        }

        @Override
        public MainResponse[] newArray(int size) {
            return new MainResponse[size];
        }
    };

    /**
     * Reads success and then the seven lists in exactly the order writeToParcel wrote them.
     * Swapping any two lines here or there would hand one list's bytes to another list's CREATOR.
     * offers, ads and client_available are not read, so after a round trip they hold null or 0.
     */
    protected MainResponse(Parcel in) {
        success = in.readInt();
        mainCats = in.createTypedArrayList(Category.CREATOR);
        subCats = in.createTypedArrayList(SubCategory.CREATOR);
        brands = in.createTypedArrayList(Brand.CREATOR);
        items = in.createTypedArrayList(Item.CREATOR);
        mostSold = in.createTypedArrayList(Item.CREATOR);
        latest = in.createTypedArrayList(Item.CREATOR);
        shops = in.createTypedArrayList(Shop.CREATOR);

    }

    /**
     * Writes success, then mainCats, subCats, brands, items, mostSold, latest and shops. Each
     * typed list is written with its length or a null marker, so a null list comes back null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(success);
        dest.writeTypedList(mainCats);
        dest.writeTypedList(subCats);
        dest.writeTypedList(brands);
        dest.writeTypedList(items);
        dest.writeTypedList(mostSold);
        dest.writeTypedList(latest);
        dest.writeTypedList(shops);
    }

    /**
     * No file descriptors are carried, so the content mask is 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public void setMainCats(List<Category> mainCats) {
        this.mainCats = mainCats;
    }

    public void setSubCats(List<SubCategory> subCats) {
        this.subCats = subCats;
    }

    public void setBrands(List<Brand> brands) {
        this.brands = brands;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public void setMostSold(ArrayList<Item> mostSold) {
        this.mostSold = mostSold;
    }

    public void setLatest(ArrayList<Item> latest) {
        this.latest = latest;
    }

    public void setOffers(ArrayList<Offer> offers) {
        this.offers = offers;
    }

    public void setAds(List<MainAd> ads) {
        this.ads = ads;
    }

    public void setShops(List<Shop> shops) {
        this.shops = shops;
    }

    public int getSuccess() {
        return success;
    }

    public List<Category> getMainCats() {
        return mainCats;
    }

    public List<SubCategory> getSubCats() {
        return subCats;
    }

    public List<Brand> getBrands() {
        return brands;
    }

    public List<Item> getItems() {
        return items;
    }

    public ArrayList<Item> getMostSold() {
        return mostSold;
    }

    public ArrayList<Item> getLatest() {
        return latest;
    }

    public ArrayList<Offer> getOffers() {
        return offers;
    }

    public List<MainAd> getAds() {
        return ads;
    }

    public int getClient_available() {
        return client_available;
    }

    public void setClient_available(int client_available) {
        this.client_available = client_available;
    }

    public List<Shop> getShops() {
        return shops;
    }
}

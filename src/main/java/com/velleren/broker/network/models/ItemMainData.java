/*
 * Core product fields layered on Category: brand and sub-category ids, price, Arabic and English
 * descriptions and an offer flag, all kept as the strings received in JSON. It is parcelable,
 * writing the Category fields through super first and then its own six strings in a fixed order
 * that the Parcel constructor reads back.
 */
package com.velleren.broker.network.models;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public class ItemMainData extends Category {

    /**
     * Lets Item rebuild this object through readParcelable with ItemMainData's class loader.
     */
    public static final Creator<ItemMainData> CREATOR = new Creator<ItemMainData>() {
        @Override
        public ItemMainData createFromParcel(Parcel in) {
            return new ItemMainData(in);
        }

        @Override
        public ItemMainData[] newArray(int size) {
            return new ItemMainData[size];
        }
    };
    @SerializedName("brand_id")
    private String brandId;
    @SerializedName("price")
    private String price;
    @SerializedName("desc_ar")
    private String descAr;
    @SerializedName("desc_en")
    private String descEn;
    /**
     * The offer flag is kept as raw text; nothing here converts it to a boolean.
     */
    @SerializedName("has_offer")
    private String hasOffer;
    @SerializedName("sub_category_id")
    private String subCategoryId;

    /**
     * The order here must match writeToParcel: super, brandId, price, descAr, descEn, hasOffer,
     * subCategoryId.
     */
    protected ItemMainData(Parcel in) {
        super(in);
        brandId = in.readString();
        price = in.readString();
        descAr = in.readString();
        descEn = in.readString();
        hasOffer = in.readString();
        subCategoryId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(brandId);
        dest.writeString(price);
        dest.writeString(descAr);
        dest.writeString(descEn);
        dest.writeString(hasOffer);
        dest.writeString(subCategoryId);
    }

    public ItemMainData() {

    }

    /**
     * Puts the single description into descAr and the name through Category's setNameAr, leaving
     * descEn, hasOffer and subCategoryId null.
     */
    public ItemMainData(String brandId, String price, String itemDesc, String name) {
        this.brandId = brandId;
        this.price = price;
        this.descAr = itemDesc;
        setNameAr(name);

    }


    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setDescAr(String descAr) {
        this.descAr = descAr;
    }

    public void setDescEn(String descEn) {
        this.descEn = descEn;
    }

    public void setHasOffer(String hasOffer) {
        this.hasOffer = hasOffer;
    }

    public void setSubCategoryId(String subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getPrice() {
        return price;
    }

    public String getDescAr() {
        return descAr;
    }

    public String getDescEn() {
        return descEn;
    }

    public String getHasOffer() {
        return hasOffer;
    }

    public String getSubCategoryId() {
        return subCategoryId;
    }


}

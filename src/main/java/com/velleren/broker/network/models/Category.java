/*
 * Shared base for parcelable records with an id, Arabic and English names and an image, with the
 * JSON keys name_ar and name_en mapped to the two name fields. Subclasses reuse its Parcel layout
 * of id, nameAr, nameEn, image, so their own fields must be written and read after these four.
 */
package com.velleren.broker.network.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * Id, names and image shared by categories, brands and item main data.
 */
public class Category implements Parcelable {
    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
    private String id;
    @SerializedName("name_ar")
    private String nameAr;
    @SerializedName("name_en")
    private String nameEn;
    private String image;

    public Category() {
    }

    /**
     * Protected so that a subclass can read these four strings first and then its own fields from
     * the same Parcel.
     */
    protected Category(Parcel in) {
        id = in.readString();
        nameAr = in.readString();
        nameEn = in.readString();
        image = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(nameAr);
        dest.writeString(nameEn);
        dest.writeString(image);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public String getNameAr() {
        return nameAr;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getImage() {
        return image;
    }

    /**
     * The setters let code build or change one without JSON; nothing here checks the values.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setNameAr(String nameAr) {
        this.nameAr = nameAr;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public void setImage(String image) {
        this.image = image;
    }
}

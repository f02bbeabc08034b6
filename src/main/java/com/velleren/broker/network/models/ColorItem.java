/*
 * A Category with no fields of its own. Its own CREATOR makes unparcelling return a ColorItem
 * rather than a Category, and the protected constructor leaves all reading to Category.
 */
package com.velleren.broker.network.models;

import android.os.Parcel;

/**
 * A colour an item comes in, with its names.
 */
public class ColorItem extends Category {

    public static final Creator<ColorItem> CREATOR = new Creator<ColorItem>() {
        @Override
        public ColorItem createFromParcel(Parcel in) {
            return new ColorItem(in);
        }

        @Override
        public ColorItem[] newArray(int size) {
            return new ColorItem[size];
        }
    };

    public ColorItem() {
    }

    protected ColorItem(Parcel in) {
        super(in);
    }
}

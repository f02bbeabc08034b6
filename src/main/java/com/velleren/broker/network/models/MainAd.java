/*
 * An ad record that Gson fills by the field names exactly as written, so the JSON keys must be
 * item_id and postion. The class exposes getters only.
 */
package com.velleren.broker.network.models;


/**
 * A home-screen ad; postion ("1" to "3") names the slider that shows it.
 */
public class MainAd {
    private String id;
    private String image;
    private String link;
    private String item_id;
    private String postion;

    public MainAd() {
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public String getItem_id() {
        return item_id;
    }

    public String getPostion() {
        return postion;
    }
}

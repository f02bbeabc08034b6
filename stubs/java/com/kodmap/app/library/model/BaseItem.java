package com.kodmap.app.library.model;

/**
 * Stand-in for the kodmap image viewer's item (not served by any registry here): one image URL.
 */
public class BaseItem {
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}

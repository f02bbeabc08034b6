/*
 * Callbacks for a slider reporting which image or video was chosen.
 */
package com.velleren.broker.ui.adapter;

public interface ProductDetailsSliderAdapterListener {
    void onImageSelected(String imgSrc);
    void onVideoSelected(String videoUrl);
}

/*
 * Callback a slider uses to report the id of a tapped offer.
 */
package com.velleren.broker.ui.fragment.main;

public interface OfferSliderListener {

    void onItemSelected(String itemId);
}

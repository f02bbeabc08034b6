/*
 * Callbacks from the ad sliders: one receives a whole ad, the other only an id string.
 */
package com.velleren.broker.ui.fragment.main;

import com.velleren.broker.network.models.MainAd;

public interface AdSliderListener {

    void onAdSelected(MainAd ad);
    void onAdClicked(String ad);
}

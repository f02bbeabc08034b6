/*
 * Callbacks for selecting an Offer or clicking an Item's favorite control.
 */
package com.velleren.broker.ui.adapter.listeners;

import com.velleren.broker.network.models.Item;
import com.velleren.broker.network.models.Offer;

public interface LatestOffersListener {
    void onOfferSelected(Offer offer);

    void onFavoriteClicked(Item item);
}

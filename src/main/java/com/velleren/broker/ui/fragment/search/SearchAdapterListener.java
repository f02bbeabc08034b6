/*
 * Callbacks for taps on a search result's favorite toggle or on the result row itself.
 */
package com.velleren.broker.ui.fragment.search;

import com.velleren.broker.network.models.Item;

public interface SearchAdapterListener {

    void onFavClicked(Item selectedItem);

    void onItemClicked(Item selectedItem);

}

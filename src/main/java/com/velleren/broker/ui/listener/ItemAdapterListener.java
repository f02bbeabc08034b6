/*
 * Two callbacks hand implementers the Item involved, either for selection or for a favourite
 * click.
 */
package com.velleren.broker.ui.listener;

import com.velleren.broker.network.models.Item;

public interface ItemAdapterListener {
    void onItemSelected(Item model);
    void onItemFavClicked(Item model);
}

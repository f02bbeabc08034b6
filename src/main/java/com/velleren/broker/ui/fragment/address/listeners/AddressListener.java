/*
 * Callbacks for add, update and remove actions, the last two carrying the DeliveryAddress
 * concerned.
 */
package com.velleren.broker.ui.fragment.address.listeners;

import com.velleren.broker.db.models.DeliveryAddress;

public interface AddressListener {

    void onAddAddressClicked();

    void onUpdateAddressClicked(DeliveryAddress address);

    void onRemoveAddressClicked(DeliveryAddress address);

}

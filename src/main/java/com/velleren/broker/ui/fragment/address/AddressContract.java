/*
 * Pairs the address list screen with its presenter. The presenter fetches and deletes delivery
 * addresses and supplies the client's name and id. It reports each result to the view through the
 * matching success or failure callback.
 */
package com.velleren.broker.ui.fragment.address;

import com.velleren.broker.db.models.DeliveryAddress;

import java.util.List;

public interface AddressContract {

    interface AddressView {

        void onAddressListReturned(List<DeliveryAddress> deliveryAddresses);

        void onGetDeliveryAddressFailed(String message);

        void onDeleteAddressSuccess(DeliveryAddress deliveryAddress);

        void onDeleteAddressFailed(String message);
    }

    interface AddressPresenter {

        String getClientName();

        String getClientId();

        void deleteAddress(DeliveryAddress deliveryAddress);

        void getAddressList();
    }
}

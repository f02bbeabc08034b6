/*
 * Pairs the address-details screen with its presenter. The view shows loading, errors and results,
 * while the presenter loads regions and sends add or update requests. Coordinates travel as
 * strings, and the update variant also takes the existing address id as its last argument.
 */
package com.velleren.broker.ui.fragment.address.address_details;

import com.velleren.broker.db.models.DeliveryAddress;
import com.velleren.broker.network.models.AddAddressResponse;
import com.velleren.broker.network.models.Region;

import java.util.List;

public interface AddressDetailsContract {
    interface AddressDetailsView {

        void displayError(String errorMessage);

        void displayLoading();

        void dismissLoading();

        void onGetRegionsSuccess(List<Region> regionList);

        void onGetRegionsFailed(String errorMessage);

        void onAddAddressSuccess(AddAddressResponse addAddressResponse);

        void onUpdateAddressSuccess(DeliveryAddress deliveryAddress);

        void onUpdateAddressFailed(String errorMessage);

    }

    interface AddressDetailsPresenter {

        void loadRegions();

        void onAddAddressClicked(String lat, String lng, String regionId, String block, String road, String building, String appartment, String phone, String delivryGuide);

        void onUpdateAddressClieked(String pLat, String pLng, String pRegionId, String block, String road, String building, String appartment, String phone, String delivryGuide, String pAddressId);

        String getClientPhone();
    }
}

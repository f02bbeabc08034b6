/*
 * Contract between the shops screen and its presenter: the presenter loads shops and reports back
 * through a success or a failure callback.
 */
package com.velleren.broker.ui.fragment.shops;

import com.velleren.broker.network.responses.main.MainResponse;

public interface ShopsContract {

    interface ShopsView {

        void onLoadShopsSuccess(MainResponse mainResponse);
        void onLoadShopsFailed(String message);

    }

    interface ShopsPresenter {

        void loadShops();

    }

}

/*
 * Pairs the main screen's view callbacks with its presenter requests. Both extend the favorite
 * contract, so the view also receives favorite results and the presenter also handles favorite
 * actions. Loading data and recording ad views each answer through a success or a failed callback.
 */
package com.velleren.broker.ui.fragment.main;

import com.velleren.broker.network.responses.main.MainResponse;
import com.velleren.broker.ui.fragment.favorite.AddFavContract;

public interface MainFragmentContract {
    interface MainFragmentView extends AddFavContract.AddFavView{
        void onGetMainDataSuccess(MainResponse response);
        void onGetMainDataFailed(String errorMessaage);

        void onAdViewAddedSuccessfully(String successMessage);

        void onAdViewAddFailed(String errorMessaage);
    }

    interface MainFragmentPresenter extends AddFavContract.AddFavPresenrer {
        void getMainData();

        void addAdView(String adId);
    }
}

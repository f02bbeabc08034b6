/*
 * Pairs the categories screen with its presenter: the view calls getAll, and the presenter reports
 * the result through onGetAllSuccess or onGetAllFailure.
 */
package com.velleren.broker.ui.fragment.categories;

import com.velleren.broker.network.responses.main.MainResponse;

public interface CategoriesFragmentContract {

    interface MainFragmentView {
        void onGetAllSuccess(MainResponse mainResponse);

        void onGetAllFailure(String error);
    }

    interface MainFragmentPresenter {
        void getAll();
    }
}

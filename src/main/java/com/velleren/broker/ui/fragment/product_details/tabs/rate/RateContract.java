/*
 * Defines the two-way contract for the rating tab. The presenter takes delete and update requests
 * for a rate comment, and the view gets one success or failure callback for each.
 */
package com.velleren.broker.ui.fragment.product_details.tabs.rate;

import com.velleren.broker.network.models.Rate;

public interface RateContract {

    interface RatePresenter{
        void deleteComment(Rate rate);
        void updateRate(Rate rate,String itemId);
    }

    interface RateView{
        void onCommentDeletedSuccessfully(Rate deleteComment);
        void onDeleteCommentFailed(String message);

        void onUpdateRateSuccess(Rate rate);
        void onUpdateRateFailed(String message);
    }
}

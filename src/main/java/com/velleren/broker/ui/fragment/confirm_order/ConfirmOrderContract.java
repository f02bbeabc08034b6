/*
 * Splits the order confirmation screen into a view that receives order-detail and submission
 * results, and a presenter that reads the logged-in client's name and id and fetches one order's
 * details by id.
 */
package com.velleren.broker.ui.fragment.confirm_order;

import com.velleren.broker.network.models.ItemOrder;

public interface ConfirmOrderContract {


    /*
        MVP
     */

    interface ConfirmOrderView {
        void onGetOrderSuccess(ItemOrder orderDetailsResponse);

        void onGetOrderFailed(String message);

        void onSubmitOrderSuccess();

        void  onSubmitOrderFailed(String message);
    }

    interface ConfirmOrderPresenter {
        String getClientName();

        String getClientId();

        void getOrderDetails(String orderId);
    }
}

/*
 * Pairs the requests screen with its loader: the presenter fetches current or previous orders and
 * answers each response or error through one of the two view callbacks.
 */
package com.velleren.broker.ui.fragment.my_requests;

import com.velleren.broker.network.models.ItemOrder;

import java.util.List;

public interface CurrentRequestsContract {
    interface CurrentRequestsView {
        void onGetRequestsCompletedSuccessfully(List<ItemOrder> userOrders);


        void onGetRequestsFailed(String message);

    }

    interface CurrentRequestsPresenter {
        void getCurrentRequests();

        void getPrevRequests();

    }
}

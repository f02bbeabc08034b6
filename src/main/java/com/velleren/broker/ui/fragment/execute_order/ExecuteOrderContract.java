/*
 * Declares the two sides of the checkout screen: the presenter fetches payment methods and submits
 * the order, and the view receives the outcome of each request through its callbacks.
 */
package com.velleren.broker.ui.fragment.execute_order;

import com.velleren.broker.network.models.PaymentMethod;
import com.velleren.broker.network.models.OrderItemDetail;

import java.util.List;

public interface  ExecuteOrderContract {

    interface ExecuteOrderPresenter {

        String getClientId();

        String getClientName();

        /**
         * Prices, fees and tax travel as strings while total is a double; the presenter turns
         * orderDetailsList into a JSON array string before sending it.
         */
        void onSubmitOrderClicked(String userId, String addressId, String paymentId, String promocode, String serviceTax, double total,
                                  String notes, List<OrderItemDetail> orderDetailsList, String fees, String deliveryWayId, String props);

        void getPaymentMethods(String lang);

    }

    interface ExecuteOrderView {

        void onSubmitOrderSuccess();

        void onClientDoesntExist();

        void onSubmitOrderFailed(String msg);

        void onGetPaymentMethodsSuccess(List<PaymentMethod> paymentMethodList);

        void onGetPaymentMethodsFailed(String error);

    }
}

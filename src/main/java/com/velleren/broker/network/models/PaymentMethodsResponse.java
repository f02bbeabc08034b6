/*
 * Carries the list of payment methods from the payment_methods key, together with the integer
 * success flag. The list is null if that key is absent.
 */
package com.velleren.broker.network.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentMethodsResponse {
    private int success;
    @SerializedName("payment_methods")
    private List<PaymentMethod> paymentMethods;


    public int getSuccess() {
        return success;
    }


    public List<PaymentMethod> getPaymentMethods() {
        return paymentMethods;
    }

}

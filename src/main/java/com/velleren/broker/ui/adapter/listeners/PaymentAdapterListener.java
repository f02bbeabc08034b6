/*
 * Single callback that reports the PaymentMethod the user selected.
 */
package com.velleren.broker.ui.adapter.listeners;

import com.velleren.broker.network.models.PaymentMethod;

public interface PaymentAdapterListener {
    void onPaymentMethodSelected(PaymentMethod method);
}

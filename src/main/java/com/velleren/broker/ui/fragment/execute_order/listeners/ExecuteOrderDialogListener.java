/*
 * Single callback for reporting that the continue-order action was clicked.
 */
package com.velleren.broker.ui.fragment.execute_order.listeners;

public interface ExecuteOrderDialogListener {
    void onContinueOrderClicked();
}

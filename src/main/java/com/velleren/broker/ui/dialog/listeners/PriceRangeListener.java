/*
 * Callback that receives the two integer bounds chosen when a price range is confirmed.
 */
package com.velleren.broker.ui.dialog.listeners;

public interface PriceRangeListener {

    void onConfirmClicked(int limitFrom, int limitTo);
}

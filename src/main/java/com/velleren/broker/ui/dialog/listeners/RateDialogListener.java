/*
 * Callbacks that receive either an updated Rate object or a comment with a float score.
 */
package com.velleren.broker.ui.dialog.listeners;

import com.velleren.broker.network.models.Rate;

public interface RateDialogListener {

    void onUpdateRate(Rate rate);

    void onSendRating(String comment, float rate);
}

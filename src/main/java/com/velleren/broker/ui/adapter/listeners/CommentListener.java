/*
 * Callbacks asking the host to delete or update a given Rate.
 */
package com.velleren.broker.ui.adapter.listeners;

import com.velleren.broker.network.models.Rate;

public interface CommentListener {
    void onDeleteComment(Rate rate);
    void onUpdateComment(Rate rate);
}

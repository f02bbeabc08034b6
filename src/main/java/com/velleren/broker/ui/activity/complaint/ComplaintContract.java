/*
 * Pairs the complaint screen with its presenter: the screen calls addComplaint and hears back
 * through one of the two view callbacks.
 */
package com.velleren.broker.ui.activity.complaint;

public interface ComplaintContract {
    /**
     * Callbacks from the complaint request, delivered on the main thread.
     */
    interface ComplaintView {
        void onAddComplaintSuccess(String message);
        void onAddComplaintFailed(String errorMessage);
    }

    interface ComplaintPresenter {
        void addComplaint(String title, String details);
    }
}

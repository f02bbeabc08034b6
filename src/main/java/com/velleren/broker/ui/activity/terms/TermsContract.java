/*
 * Defines the terms screen's two result callbacks and the single presenter request that triggers
 * them.
 */
package com.velleren.broker.ui.activity.terms;

import com.velleren.broker.network.models.TermsConditionsResponse;

public interface TermsContract {
    public interface TermsView {
        void onGetTermsSuccess(TermsConditionsResponse response);
        void onGetTermsFailed(String errorMessage);
    }

    public interface TermsPresenter {
        void getTermsConditions();
    }
}

/*
 * Declares the privacy policy presenter and view pair: one request method and a success or failure
 * callback.
 */
package com.velleren.broker.ui.activity.privacy_policy;

import com.velleren.broker.network.models.PrivacyPolicyResponse;

public interface PrivacyPolicyContract {
    interface TermsPresenter{
        void getTermsConditions();
    }

    interface TermsView{
        void onGetTermsSuccess(PrivacyPolicyResponse termsConditionsResponse);
        void onGetTermsFailed(String errorMessage);
    }
}

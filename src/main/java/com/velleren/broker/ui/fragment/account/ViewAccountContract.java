/*
 * Empty view and presenter interfaces that pair the account screen's fragment with its presenter.
 */
package com.velleren.broker.ui.fragment.account;

public interface ViewAccountContract {


    interface ViewAccountView {
        }

    interface ViewAccountPresenter {

    }
}

/*
 * Empty view and presenter contracts for the subcategory screen.
 */
package com.velleren.broker.ui.fragment.subcategory;

public interface SubCategoryContract {

    interface SubCategoryView {

    }

    interface SubCategoryPresenter {

    }

}

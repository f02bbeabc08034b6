/*
 * Holds the subcategory view and a context, and declares no behaviour beyond storing them.
 */
package com.velleren.broker.ui.fragment.subcategory;

import android.content.Context;

public class SubCategoryPresenter implements SubCategoryContract.SubCategoryPresenter {

    private SubCategoryContract.SubCategoryView view;
    private Context context;

    public SubCategoryPresenter(SubCategoryContract.SubCategoryView view, Context context) {
        this.view = view;
        this.context = context;
    }
}

/*
 * Single-method callback; implementers receive the selected SubCategory model when notified.
 */
package com.velleren.broker.ui.listener;

import com.velleren.broker.network.models.SubCategory;

public interface SubCategoriesAdapterListener {
    void onSubcategorySelected(SubCategory model);
}

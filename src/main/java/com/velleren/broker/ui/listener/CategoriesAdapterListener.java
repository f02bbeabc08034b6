/*
 * Single-method callback; implementers receive the selected Category model when notified.
 */
package com.velleren.broker.ui.listener;

import com.velleren.broker.network.models.Category;

public interface CategoriesAdapterListener {
    void onCategorySelected(Category model);
}

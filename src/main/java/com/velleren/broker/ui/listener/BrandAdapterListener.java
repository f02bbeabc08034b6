/*
 * Single-method callback; implementers receive the selected Brand model as its argument.
 */
package com.velleren.broker.ui.listener;

import com.velleren.broker.network.models.Brand;

public interface BrandAdapterListener {
    void onBrandSelected(Brand model);
}

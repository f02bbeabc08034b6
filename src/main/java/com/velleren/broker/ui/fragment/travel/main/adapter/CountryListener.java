/*
 * Callback that receives the country item a user tapped.
 */
package com.velleren.broker.ui.fragment.travel.main.adapter;

import com.velleren.broker.network.models.CountryItem;

public interface CountryListener {
    void onCountrySelected(CountryItem item);
}

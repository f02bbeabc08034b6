/*
 * Callback through which the menu adapter reports the tapped row index.
 */
package com.velleren.broker.ui.fragment.navigation;

public interface NavigationAdapterListener {

    void onNaigationItemSelected(int position);

}

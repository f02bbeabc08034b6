/*
 * Callback that receives a chosen sort field and sort direction as two strings.
 */
package com.velleren.broker.ui.dialog.listeners;

public interface SortListener {

    void onSortOptionSelected(String orderBy, String order);
}

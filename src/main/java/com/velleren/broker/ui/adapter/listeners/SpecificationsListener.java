/*
 * Reports the selected specifications as a map from string keys to string values.
 */
package com.velleren.broker.ui.adapter.listeners;

import java.util.HashMap;

public interface SpecificationsListener {
    void onSpecSelected( HashMap<String,String> specs);
}

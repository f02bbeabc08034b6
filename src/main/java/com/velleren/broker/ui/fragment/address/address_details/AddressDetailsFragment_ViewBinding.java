/*
 * Fills AddressDetailsFragment's seven bound view fields from the inflated layout and routes
 * btn_confirm_address clicks to onConfirmAddressClicked. unbind reverses both, nulling each field
 * so the fragment no longer refers to the views. The constructor throws if any required view is
 * missing or, for the field lookups, has the wrong type.
 */
package com.velleren.broker.ui.fragment.address.address_details;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velleren.broker.R;

public class AddressDetailsFragment_ViewBinding implements Unbinder {
    private AddressDetailsFragment target;

    private View view7f0a0057;

    @UiThread
    public AddressDetailsFragment_ViewBinding(final AddressDetailsFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType casts to the given class; the string names the field in the
        // message it throws on failure.
        target.phoneEditTxt = Utils.findRequiredViewAsType(source, R.id.edittext_phone, "field 'phoneEditTxt'", EditText.class);
        target.blockEditText = Utils.findRequiredViewAsType(source, R.id.edittext_block, "field 'blockEditText'", EditText.class);
        target.roadEditText = Utils.findRequiredViewAsType(source, R.id.edittext_road, "field 'roadEditText'", EditText.class);
        target.buildingEditText = Utils.findRequiredViewAsType(source, R.id.edittext_home, "field 'buildingEditText'", EditText.class);
        target.apartmentEditText = Utils.findRequiredViewAsType(source, R.id.edittext_apartment, "field 'apartmentEditText'", EditText.class);
        target.notesEditText = Utils.findRequiredViewAsType(source, R.id.edittext_delivery_guides, "field 'notesEditText'", EditText.class);
        target.regionSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_region, "field 'regionSpinner'", Spinner.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm_address, "method 'onConfirmAddressClicked'");
        view7f0a0057 = view;
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirmAddressClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy keeps the fragment reachable after the field is cleared, so its view
        // fields can still be nulled.
        AddressDetailsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phoneEditTxt = null;
        target.blockEditText = null;
        target.roadEditText = null;
        target.buildingEditText = null;
        target.apartmentEditText = null;
        target.notesEditText = null;
        target.regionSpinner = null;

        // Detaching the listener stops the button from holding the fragment through the click
        // callback.
        view7f0a0057.setOnClickListener(null);
        view7f0a0057 = null;
    }
}

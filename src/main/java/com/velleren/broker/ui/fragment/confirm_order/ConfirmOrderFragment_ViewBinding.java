/*
 * Looks up the eight views of ConfirmOrderFragment by id in the inflated layout and assigns them
 * to its fields. Each lookup requires the view to exist with the named type, so a layout that
 * lacks any of these ids fails in the constructor. unbind clears every field and the fragment
 * reference, so calling it a second time throws IllegalStateException.
 */
package com.velleren.broker.ui.fragment.confirm_order;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velleren.broker.R;

public class ConfirmOrderFragment_ViewBinding implements Unbinder {
  private ConfirmOrderFragment target;

  public ConfirmOrderFragment_ViewBinding(ConfirmOrderFragment target, View source) {
    this.target = target;

    // The quoted field description goes into the error message when the view is missing or has a
    // different type.
    target.orderItemsRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_order_items, "field 'orderItemsRecycler'", RecyclerView.class);
    target.totalTxtView = Utils.findRequiredViewAsType(source, R.id.txtview_total, "field 'totalTxtView'", TextView.class);
    target.addressTxtView = Utils.findRequiredViewAsType(source, R.id.txtview_address, "field 'addressTxtView'", TextView.class);
    target.regionTxtView = Utils.findRequiredViewAsType(source, R.id.txtview_region, "field 'regionTxtView'", TextView.class);
    target.blockTxtView = Utils.findRequiredViewAsType(source, R.id.txtview_tot, "field 'blockTxtView'", TextView.class);
    target.buildingTxtView = Utils.findRequiredViewAsType(source, R.id.txtview_road, "field 'buildingTxtView'", TextView.class);
    target.flatTxtView = Utils.findRequiredViewAsType(source, R.id.txtview_apartment, "field 'flatTxtView'", TextView.class);
    target.notesTxtView = Utils.findRequiredViewAsType(source, R.id.txtview_notes, "field 'notesTxtView'", TextView.class);
  }

  @Override
  public void unbind() {
    ConfirmOrderFragment target = this.target;
    // A null target means unbind already ran, and a repeated call is reported as an error instead
    // of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderItemsRecycler = null;
    target.totalTxtView = null;
    target.addressTxtView = null;
    target.regionTxtView = null;
    target.blockTxtView = null;
    target.buildingTxtView = null;
    target.flatTxtView = null;
    target.notesTxtView = null;
  }
}

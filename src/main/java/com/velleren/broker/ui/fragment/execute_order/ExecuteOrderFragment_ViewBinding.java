/*
 * Binds the fragment's view fields to views found by id in the given root and routes clicks on the
 * execute-order button to onExecuteOrderClicked; unbind reverses this. The constructor fails if a
 * required view is missing or has the wrong type. unbind may run only once, because a second call
 * finds target already null and throws IllegalStateException.
 */
package com.velleren.broker.ui.fragment.execute_order;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velleren.broker.R;

public class ExecuteOrderFragment_ViewBinding implements Unbinder {
  private ExecuteOrderFragment target;

  /**
   * Kept so unbind can detach the click listener from the same button it was set on.
   */
  private View view7f0a0059;

  public ExecuteOrderFragment_ViewBinding(final ExecuteOrderFragment target, View source) {
    this.target = target;

    View view;
    target.totalPaymentTxtView = Utils.findRequiredViewAsType(source, R.id.txtview_total_payment, "field 'totalPaymentTxtView'", TextView.class);
    target.costTxtView = Utils.findRequiredViewAsType(source, R.id.txtview_cost, "field 'costTxtView'", TextView.class);
    target.regionTxtView = Utils.findRequiredViewAsType(source, R.id.txtview_region, "field 'regionTxtView'", TextView.class);
    target.blockTxtView = Utils.findRequiredViewAsType(source, R.id.txtview_block, "field 'blockTxtView'", TextView.class);
    target.itemsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_cart_items, "field 'itemsRecyclerView'", RecyclerView.class);
    target.roadTxtView = Utils.findRequiredViewAsType(source, R.id.txtview_road, "field 'roadTxtView'", TextView.class);
    target.buildingTxtView = Utils.findRequiredViewAsType(source, R.id.txtview_building, "field 'buildingTxtView'", TextView.class);
    target.apartmentTxtView = Utils.findRequiredViewAsType(source, R.id.txtview_apartment, "field 'apartmentTxtView'", TextView.class);
    target.phoneTxtView = Utils.findRequiredViewAsType(source, R.id.txtview_phone, "field 'phoneTxtView'", TextView.class);
    target.feesTxtView = Utils.findRequiredViewAsType(source, R.id.txtview_fees_val, "field 'feesTxtView'", TextView.class);
    target.deliveryWayValTxtView = Utils.findRequiredViewAsType(source, R.id.txtview_delivery_way_val, "field 'deliveryWayValTxtView'", TextView.class);
    target.paymentRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_payment, "field 'paymentRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_execute_order, "method 'onExecuteOrderClicked'");
    view7f0a0059 = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so rapid taps
    // don't open several confirmation dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExecuteOrderClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExecuteOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes any later unbind call fail the check above.
    this.target = null;

    target.totalPaymentTxtView = null;
    target.costTxtView = null;
    target.regionTxtView = null;
    target.blockTxtView = null;
    target.itemsRecyclerView = null;
    target.roadTxtView = null;
    target.buildingTxtView = null;
    target.apartmentTxtView = null;
    target.phoneTxtView = null;
    target.feesTxtView = null;
    target.deliveryWayValTxtView = null;
    target.paymentRecycler = null;

    // Removing the listener drops the anonymous listener's captured reference to the fragment.
    view7f0a0059.setOnClickListener(null);
    view7f0a0059 = null;
  }
}

/*
 * Connects CartFragment's annotated fields to the views of its inflated layout and routes confirm
 * button clicks to onConfirmClicked. The constructor looks up each view by id in source, and
 * unbind clears the same fields and removes the click listener. unbind can run only once per
 * binding.
 */
package com.velleren.broker.ui.fragment.cart;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velleren.broker.R;

public class CartFragment_ViewBinding implements Unbinder {
  private CartFragment target;

  private View btnConfirm;

  /**
   * Every lookup is required, so a layout without one of these ids makes Butter Knife throw, and
   * the quoted text names the field in that error.
   */
  public CartFragment_ViewBinding(final CartFragment target, View source) {
    this.target = target;

    View view;
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'emptyLayout'", RelativeLayout.class);
    target.cartItemsRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_cart_items, "field 'cartItemsRecycler'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_swiperefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.itemsLayout = Utils.findRequiredViewAsType(source, R.id.layout_items, "field 'itemsLayout'", RelativeLayout.class);
    target.confirmLayout = Utils.findRequiredViewAsType(source, R.id.layout_confirm, "field 'confirmLayout'", LinearLayout.class);
    target.sumTxtView = Utils.findRequiredViewAsType(source, R.id.txtview_cost, "field 'sumTxtView'", TextView.class);
    target.deliveryFeesTxtView = Utils.findRequiredViewAsType(source, R.id.txtview_delivery_fees, "field 'deliveryFeesTxtView'", TextView.class);
    target.totalWithAddedValTxtView = Utils.findRequiredViewAsType(source, R.id.txtview_total, "field 'totalWithAddedValTxtView'", TextView.class);
    target.lookupSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_lookup, "field 'lookupSpinner'", TextView.class);
    target.spinnerView = Utils.findRequiredView(source, R.id.layout_spinner, "field 'spinnerView'");
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onConfirmClicked'");
    btnConfirm = view;
    // DebouncingOnClickListener drops clicks that come right after an accepted one, so a quick
    // double tap calls onConfirmClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CartFragment target = this.target;
    // target is nulled first, so a second call fails here instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyLayout = null;
    target.cartItemsRecycler = null;
    target.swipeRefreshLayout = null;
    target.itemsLayout = null;
    target.confirmLayout = null;
    target.sumTxtView = null;
    target.deliveryFeesTxtView = null;
    target.totalWithAddedValTxtView = null;
    target.lookupSpinner = null;
    target.spinnerView = null;

    // The listener is removed so that the button no longer holds a reference to the fragment.
    btnConfirm.setOnClickListener(null);
    btnConfirm = null;
  }
}

/*
 * Binds the fragment's RecyclerView and SwipeRefreshLayout fields to their views in the given
 * layout, and fails with the field name in the message if a view is missing or of the wrong type;
 * unbind nulls those fields.
 */
package com.velleren.broker.ui.fragment.shops;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velleren.broker.R;

public class ShopsFragment_ViewBinding implements Unbinder {
  private ShopsFragment target;

  public ShopsFragment_ViewBinding(ShopsFragment target, View source) {
    this.target = target;

    target.shopsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_shops, "field 'shopsRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_swiperefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ShopsFragment target = this.target;
    // A second unbind throws, because the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopsRecyclerView = null;
    target.swipeRefreshLayout = null;
  }
}

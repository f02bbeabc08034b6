/*
 * ButterKnife binding that fills the fragment's four view fields from the inflated layout and
 * clears them again on unbind.
 */
package com.velleren.broker.ui.fragment.favorite;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velleren.broker.R;

public class FavoriteFragment_ViewBinding implements Unbinder {
  private FavoriteFragment target;

  /**
   * Each lookup throws an exception naming the field if the id is missing from the layout or the
   * view has a different type.
   */
  public FavoriteFragment_ViewBinding(FavoriteFragment target, View source) {
    this.target = target;

    target.itemsRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_items, "field 'itemsRecycler'", RecyclerView.class);
    target.recyclerCardView = Utils.findRequiredViewAsType(source, R.id.recycler_cardview, "field 'recyclerCardView'", CardView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'emptyLayout'", RelativeLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_swiperefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FavoriteFragment target = this.target;
    // Unbinding twice throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding the views after unbinding.
    target.itemsRecycler = null;
    target.recyclerCardView = null;
    target.emptyLayout = null;
    target.swipeRefreshLayout = null;
  }
}

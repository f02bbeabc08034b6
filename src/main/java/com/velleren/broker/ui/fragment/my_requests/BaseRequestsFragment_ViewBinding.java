/*
 * Connects the requests fragment's list, empty-state view and refresh layout to their views by id,
 * and sets those fields back to null on unbind.
 */
package com.velleren.broker.ui.fragment.my_requests;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velleren.broker.R;

public class BaseRequestsFragment_ViewBinding implements Unbinder {
  private BaseRequestsFragment target;

  public BaseRequestsFragment_ViewBinding(BaseRequestsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the inflated layout or the view has another
    // type, so the layout must contain all three views.
    target.currentRequestsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_current_requests, "field 'currentRequestsRecyclerView'", RecyclerView.class);
    target.emptyListView = Utils.findRequiredView(source, R.id.layout_empty_list, "field 'emptyListView'");
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_swiperefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BaseRequestsFragment target = this.target;
    // A second unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currentRequestsRecyclerView = null;
    target.emptyListView = null;
    target.swipeRefreshLayout = null;
  }
}

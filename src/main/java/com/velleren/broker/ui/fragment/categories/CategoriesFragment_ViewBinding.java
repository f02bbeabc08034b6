/*
 * Connects the two view fields of CategoriesFragment to the views with matching ids in the
 * inflated layout, and clears them again on unbind. A missing id or a view of the wrong type fails
 * in the constructor. unbind also drops the fragment reference, so a second call throws
 * IllegalStateException.
 */
package com.velleren.broker.ui.fragment.categories;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velleren.broker.R;

public class CategoriesFragment_ViewBinding implements Unbinder {
  private CategoriesFragment target;

  public CategoriesFragment_ViewBinding(CategoriesFragment target, View source) {
    this.target = target;

    target.categoriesRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_categories, "field 'categoriesRecycler'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_swiperefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CategoriesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoriesRecycler = null;
    target.swipeRefreshLayout = null;
  }
}

/*
 * Binds the fragment's recycler field to R.id.recycler_more in the given view and clears it in
 * unbind, which throws if called a second time.
 */
package com.velleren.broker.ui.fragment.more;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velleren.broker.R;

public class MoreItemsFragment_ViewBinding implements Unbinder {
  private MoreItemsFragment target;

  public MoreItemsFragment_ViewBinding(MoreItemsFragment target, View source) {
    this.target = target;

    // Throws if source has no view with that id or the view is not a RecyclerView.
    target.moreRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_more, "field 'moreRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MoreItemsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreRecycler = null;
  }
}

/*
 * Assigns the fragment's menu RecyclerView from the inflated view when constructed and clears it
 * on unbind. A second unbind throws because the first drops the target reference.
 */
package com.velleren.broker.ui.fragment.navigation;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velleren.broker.R;

public class NavigationFragment_ViewBinding implements Unbinder {
  private NavigationFragment target;

  @UiThread
  public NavigationFragment_ViewBinding(NavigationFragment target, View source) {
    this.target = target;

    // Throws if the view has no child with the menu list id.
    target.sideMenuRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_sidemenu, "field 'sideMenuRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sideMenuRecycler = null;
  }
}

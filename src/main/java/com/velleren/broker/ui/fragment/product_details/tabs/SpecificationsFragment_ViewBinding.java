/*
 * Butter Knife binding that assigns the specifications RecyclerView from the inflated layout and
 * clears it on unbind. Construction fails if the layout lacks that view, and a second unbind
 * throws because the first one drops the target reference.
 */
package com.velleren.broker.ui.fragment.product_details.tabs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velleren.broker.R;

public class SpecificationsFragment_ViewBinding implements Unbinder {
  private SpecificationsFragment target;

  public SpecificationsFragment_ViewBinding(SpecificationsFragment target, View source) {
    this.target = target;

    target.specificationsRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_specifications, "field 'specificationsRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SpecificationsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.specificationsRecycler = null;
  }
}

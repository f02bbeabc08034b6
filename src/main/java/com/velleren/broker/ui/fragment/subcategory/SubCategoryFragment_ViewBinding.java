/*
 * Binds the subcategory grid and the empty-state TextView onto the fragment's fields from the
 * given layout, and fails with the field name if either view is missing or of the wrong type.
 * unbind clears both fields and the target, so it may run only once.
 */
package com.velleren.broker.ui.fragment.subcategory;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velleren.broker.R;

public class SubCategoryFragment_ViewBinding implements Unbinder {
  private SubCategoryFragment target;

  public SubCategoryFragment_ViewBinding(SubCategoryFragment target, View source) {
    this.target = target;

    target.subcategoriesRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_subcategories, "field 'subcategoriesRecycler'", RecyclerView.class);
    target.emptySubcategoriesTxtView = Utils.findRequiredViewAsType(source, R.id.txtview_empty_subcategories, "field 'emptySubcategoriesTxtView'", TextView.class);
  }

  @Override
  public void unbind() {
    SubCategoryFragment target = this.target;
    // Throws on a second unbind, after the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subcategoriesRecycler = null;
    target.emptySubcategoriesTxtView = null;
  }
}

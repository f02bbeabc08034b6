/*
 * Butter Knife binding that assigns the offer text view from the inflated layout and clears it on
 * unbind. Construction fails if the layout lacks that view, and a second unbind throws because the
 * first one drops the target reference.
 */
package com.velleren.broker.ui.fragment.product_details.tabs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velleren.broker.R;

public class OffersFragment_ViewBinding implements Unbinder {
  private OffersFragment target;

  public OffersFragment_ViewBinding(OffersFragment target, View source) {
    this.target = target;

    target.offerTxtView = Utils.findRequiredViewAsType(source, R.id.txtview_offer_text, "field 'offerTxtView'", TextView.class);
  }

  @Override
  public void unbind() {
    OffersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.offerTxtView = null;
  }
}

/*
 * Connects CardDetailsFragment's annotated fields and click handlers to a layout's views and
 * releases them later. The constructor looks up the three TextViews and the pay and cancel
 * buttons, failing if any is missing. It routes their clicks through DebouncingOnClickListener so
 * that rapid repeat clicks are ignored.
 */
package com.velleren.broker.ui.fragment.card_details;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velleren.broker.R;

public class CardDetailsFragment_ViewBinding implements Unbinder {
  private CardDetailsFragment target;

  /**
   * The button views are kept so that unbind can detach their listeners.
   */
  private View view7f0a005b;

  private View view7f0a0055;

  public CardDetailsFragment_ViewBinding(final CardDetailsFragment target, View source) {
    this.target = target;

    View view;
    target.totalValTxtView = Utils.findRequiredViewAsType(source, R.id.txtview_total_val, "field 'totalValTxtView'", TextView.class);
    target.tipsTxtView = Utils.findRequiredViewAsType(source, R.id.txtview_service_payment, "field 'tipsTxtView'", TextView.class);
    target.totalPaymentTxtView = Utils.findRequiredViewAsType(source, R.id.txtview_total_payment, "field 'totalPaymentTxtView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onPayBtnClicked'");
    view7f0a005b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayBtnClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancelBtnClicked'");
    view7f0a0055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelBtnClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CardDetailsFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.totalValTxtView = null;
    target.tipsTxtView = null;
    target.totalPaymentTxtView = null;

    // Removing the listeners stops the buttons from holding references to the fragment.
    view7f0a005b.setOnClickListener(null);
    view7f0a005b = null;
    view7f0a0055.setOnClickListener(null);
    view7f0a0055 = null;
  }
}

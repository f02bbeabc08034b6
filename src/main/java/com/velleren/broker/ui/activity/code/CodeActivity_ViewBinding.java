/*
 * Connects CodeActivity's annotated fields and its click handler to the inflated layout, and
 * undoes all of it on unbind.
 */
package com.velleren.broker.ui.activity.code;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chaos.view.PinView;
import com.velleren.broker.R;

public class CodeActivity_ViewBinding implements Unbinder {
  private CodeActivity target;

  private View view7f0a0052;

  public CodeActivity_ViewBinding(CodeActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public CodeActivity_ViewBinding(final CodeActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'toolbar'", Toolbar.class);
    target.pinView = Utils.findRequiredViewAsType(source, R.id.pinview_code, "field 'pinView'", PinView.class);
    // The required-view lookups throw if the id is missing from the layout, naming the field or
    // method in the message.
    view = Utils.findRequiredView(source, R.id.btn_activate, "method 'onActivateClicked'");
    view7f0a0052 = view;
    // The debouncing listener drops taps that arrive in quick succession before forwarding to
    // onActivateClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActivateClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CodeActivity target = this.target;
    // A second unbind fails here because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.pinView = null;

    view7f0a0052.setOnClickListener(null);
    view7f0a0052 = null;
  }
}

/*
 * Binds TermsActivity's toolbar and two terms text views by id, searching the window's decor view
 * unless a source view is given, and clears them again on unbind.
 */
package com.velleren.broker.ui.activity.terms;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velleren.broker.R;

public class TermsActivity_ViewBinding implements Unbinder {
  private TermsActivity target;

  @UiThread
  public TermsActivity_ViewBinding(TermsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TermsActivity_ViewBinding(TermsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // is of another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'toolbar'", Toolbar.class);
    target.termsTxtView = Utils.findRequiredViewAsType(source, R.id.txtview_terms, "field 'termsTxtView'", TextView.class);
    target.conditionsTxtView = Utils.findRequiredViewAsType(source, R.id.txtview_conditions, "field 'conditionsTxtView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TermsActivity target = this.target;
    // unbind may run only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.termsTxtView = null;
    target.conditionsTxtView = null;
  }
}

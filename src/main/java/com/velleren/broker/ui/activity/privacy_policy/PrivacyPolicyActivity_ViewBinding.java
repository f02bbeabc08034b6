/*
 * Connects PrivacyPolicyActivity's annotated fields to views in its layout by id and casts each
 * view to its field type. The one-argument constructor searches the window's decor view. unbind
 * clears the fields and may run only once.
 */
package com.velleren.broker.ui.activity.privacy_policy;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velleren.broker.R;

public class PrivacyPolicyActivity_ViewBinding implements Unbinder {
  private PrivacyPolicyActivity target;

  public PrivacyPolicyActivity_ViewBinding(PrivacyPolicyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrivacyPolicyActivity_ViewBinding(PrivacyPolicyActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has a
    // different type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'toolbar'", Toolbar.class);
    target.termsTxtView = Utils.findRequiredViewAsType(source, R.id.txtview_terms, "field 'termsTxtView'", TextView.class);
    target.conditionsTxtView = Utils.findRequiredViewAsType(source, R.id.txtview_conditions, "field 'conditionsTxtView'", TextView.class);
  }

  @Override
  public void unbind() {
    PrivacyPolicyActivity target = this.target;
    // A second unbind call finds target already null and throws, so bindings cannot be cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so this binding holds no
    // reference to the activity afterwards.
    this.target = null;

    target.toolbar = null;
    target.termsTxtView = null;
    target.conditionsTxtView = null;
  }
}

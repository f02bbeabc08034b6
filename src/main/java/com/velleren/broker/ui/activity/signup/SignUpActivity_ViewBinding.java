/*
 * Connects SignUpActivity's fields to views in its layout by id and type, and wires the sign-up
 * button to onSignUpClicked. The one-argument constructor uses the window's decor view as the
 * search root. unbind clears the fields, removes the button's click listener and may run only
 * once.
 */
package com.velleren.broker.ui.activity.signup;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velleren.broker.R;

public class SignUpActivity_ViewBinding implements Unbinder {
  private SignUpActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View signUpButton;

  public SignUpActivity_ViewBinding(SignUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'toolbar'", Toolbar.class);
    target.nameEditText = Utils.findRequiredViewAsType(source, R.id.edittxt_name, "field 'nameEditText'", EditText.class);
    target.phoneNumEditText = Utils.findRequiredViewAsType(source, R.id.edittxt_phonenum, "field 'phoneNumEditText'", EditText.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.edittxt_email, "field 'emailEditText'", EditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.edittxt_password, "field 'passwordEditText'", EditText.class);
    target.validationErrorTxtView = Utils.findRequiredViewAsType(source, R.id.txtview_validation_error, "field 'validationErrorTxtView'", TextView.class);
    // The button is looked up as a plain View because only its click listener is needed.
    View view = Utils.findRequiredView(source, R.id.btn_signup, "method 'onSignUpClicked'");
    signUpButton = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap does not start
    // two sign-ups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignUpClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignUpActivity target = this.target;
    // A second unbind call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.nameEditText = null;
    target.phoneNumEditText = null;
    target.emailEditText = null;
    target.passwordEditText = null;
    target.validationErrorTxtView = null;

    // Removing the listener releases the anonymous listener, which holds the activity as target.
    signUpButton.setOnClickListener(null);
    signUpButton = null;
  }
}

/*
 * Binds LoginActivity's toolbar, error label and two input fields, and wires the login, sign-up
 * and forgot-password views to the activity's click handlers. It follows ButterKnife's pattern:
 * the constructor looks up every required view under the source root before any click can reach
 * the activity, and unbind undoes the fields and listeners exactly once.
 */
package com.velleren.broker.ui.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velleren.broker.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View btnLoginView;

  private View txtviewDonotHaveAccountView;

  private View txtviewForgotPasswordView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is used as the root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is absent or the view has another type, and the quoted text
    // names the field in that message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'toolbar'", Toolbar.class);
    target.validationErrorTxtView = Utils.findRequiredViewAsType(source, R.id.txtview_validation_error, "field 'validationErrorTxtView'", TextView.class);
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.edittxt_phone, "field 'phoneEditText'", EditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.edittxt_password, "field 'passwordEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onLoginClicked'");
    btnLoginView = view;
    // The debouncing listener drops taps that come right after a handled one, so a double tap does
    // not start two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtview_donot_have_account, "method 'onDonotHaveAccountClicked'");
    txtviewDonotHaveAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDonotHaveAccountClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtview_forgot_password, "method 'onForgotPasswordClicked'");
    txtviewForgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotPasswordClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.validationErrorTxtView = null;
    target.phoneEditText = null;
    target.passwordEditText = null;

    // Listeners are removed so the views stop calling into the unbound activity.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    txtviewDonotHaveAccountView.setOnClickListener(null);
    txtviewDonotHaveAccountView = null;
    txtviewForgotPasswordView.setOnClickListener(null);
    txtviewForgotPasswordView = null;
  }
}

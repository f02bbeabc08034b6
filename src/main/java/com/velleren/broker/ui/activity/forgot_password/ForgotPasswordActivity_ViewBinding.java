/*
 * Binds ForgotPasswordActivity's views and click handlers in the usual ButterKnife way. The
 * constructor looks up each required view under the source root and assigns it to the activity's
 * package-visible fields. It then wires the send and login views to the activity's handlers.
 * unbind undoes all of this exactly once.
 */
package com.velleren.broker.ui.activity.forgot_password;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velleren.broker.R;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  private ForgotPasswordActivity target;

  private View btnSendView;

  private View txtviewLoginView;

  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    // The window's decor view is used as the root, so the activity's layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type fails here, and the quoted description names the
    // field in that error.
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.edittxt_phone, "field 'phoneEditText'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onSendClicked'");
    btnSendView = view;
    // DebouncingOnClickListener ignores extra taps that come in right after one it has already
    // handled, so a quick double tap does not send twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtview_login, "method 'onLoginClicked'");
    txtviewLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    // A null target marks bindings that are already cleared, so a second unbind throws instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEditText = null;
    target.toolbar = null;

    // The listeners are removed so the views no longer call into the activity.
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    txtviewLoginView.setOnClickListener(null);
    txtviewLoginView = null;
  }
}

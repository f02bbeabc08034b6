/*
 * Builds the reset screen and starts the SMS request at once. The send button passes the typed
 * code and both passwords to the presenter, which answers through the two view callbacks.
 * EXTRA_PHONE_NUM and EXTRA_CLIENT_ID are taken from the starting intent and handed to the
 * presenter.
 */
package com.velleren.broker.ui.activity.change_password;

import android.app.ProgressDialog;
import android.widget.EditText;
import android.widget.Toast;

import com.velleren.broker.R;
import com.velleren.broker.ui.activity.base.BaseActivity;

import es.dmoral.toasty.Toasty;

/**
 * Resets the password of the number in EXTRA_PHONE_NUM: the code sent to it, then the new
 * password twice; then the login screen opens.
 */
public class ChangePasswordActivity extends BaseActivity implements ChangePasswordContract.ChangePasswordView {
    private ProgressDialog mProgressDialog;

    @Override
    protected void initUI() {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(getString(R.string.please_wait));
        setToolbarTitle(getString(R.string.change_password), findViewById(R.id.layout_toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ChangePasswordPresenter presenter = new ChangePasswordPresenter(this,
                getIntent().getStringExtra("EXTRA_PHONE_NUM"), getIntent().getStringExtra("EXTRA_CLIENT_ID"), this);
        EditText codeEditText = findViewById(R.id.edittxt_code);
        EditText passwordEditText = findViewById(R.id.edittxt_new_password);
        EditText confirmEditText = findViewById(R.id.edittxt_confirm_new_password);
        findViewById(R.id.btn_send).setOnClickListener(v -> {
            // Shown before any validation. Every path through changePassword ends in one of the
            // callbacks below, and both of them dismiss the dialog.
            mProgressDialog.show();
            // Only the code is trimmed. The passwords are sent as typed, so leading or trailing
            // spaces count and must match.
            presenter.changePassword(codeEditText.getText().toString().trim(), passwordEditText.getText().toString(),
                    confirmEditText.getText().toString());
        });
        presenter.sendVerificationRequest();
        // This toast appears as soon as the request starts, before the SMS service answers; a
        // later failure arrives through onChangePasswordFailed.
        Toasty.success(this, getString(R.string.code_message_sent), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onChangePasswordSuccess(String message) {
        if (!isFinishing()) {
            mProgressDialog.dismiss();
            Toasty.success(this, message, Toast.LENGTH_SHORT).show();
            // Back to the login screen the user came from (ForgotPasswordActivity has finished).
            finish();
        }
    }

    @Override
    public void onChangePasswordFailed(String errorMessage) {
        // Also reached from a failed SMS request while no dialog is showing, in which case
        // dismissing it does nothing.
        if (!isFinishing()) {
            mProgressDialog.dismiss();
            Toasty.error(this, errorMessage, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_change_password;
    }
}

/*
 * Screen where a user enters a phone number and has it checked before moving on to the
 * change-password screen. initUI builds the presenter and a progress dialog. The send button
 * checks the field locally, shows the dialog and asks the presenter to verify the number. The
 * presenter answers through onForgotPasswordSuccess or onForgotPasswordFailed, and both dismiss
 * the dialog. On success the number and a client id are passed to ChangePasswordActivity and this
 * screen closes.
 */
package com.velleren.broker.ui.activity.forgot_password;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.velleren.broker.R;
import com.velleren.broker.ui.activity.base.BaseActivity;
import com.velleren.broker.ui.activity.change_password.ChangePasswordActivity;
import com.velleren.broker.ui.activity.login.LoginActivity;

import es.dmoral.toasty.Toasty;

public class ForgotPasswordActivity extends BaseActivity implements ForgotPasswordContract.ForgotPasswordView {


    @BindView(R.id.layout_toolbar)
    Toolbar toolbar;

    @BindView(R.id.edittxt_phone)
    EditText phoneEditText;

    private ProgressDialog progressDialog;

    private ForgotPasswordContract.ForgotPasswordPresenter presenter;

    @Override
    protected void initUI() {
        // The activity is passed twice: as the Context the presenter reads strings from, and as
        // the view it reports back to.
        presenter = new ForgotPasswordPresenter(this, this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.please_wait));
        setSupportActionBar(toolbar);
        setToolbarTitle(getString(R.string.forgot_password), toolbar);
        // getSupportActionBar only returns the toolbar because setSupportActionBar was called just
        // above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }


    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The up arrow enabled in initUI arrives as android.R.id.home and is handled like the back
        // button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @OnClick(R.id.btn_send)
    public void onSendClicked(View v) {

        String phone = phoneEditText.getText().toString();

        // Blank or whitespace-only input stops here with a toast, so the dialog is not shown and
        // no request is sent.
        if (phone == null || phone.trim().isEmpty()) {
            Toasty.error(this, getString(R.string.enter_phone), Toast.LENGTH_SHORT).show();
            return;
        }

        // The dialog stays up until one of the two presenter callbacks dismisses it.
        progressDialog.show();
        presenter.verifyPhone(phoneEditText.getText().toString());


    }

    @OnClick(R.id.txtview_login)
    public void onLoginClicked(View v) {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    public void onForgotPasswordSuccess() {
        // The answer arrives asynchronously; if the activity is already finishing by then, nothing
        // is dismissed or started.
        if (!isFinishing()) {
            progressDialog.dismiss();

            Intent intent = new Intent(this, ChangePasswordActivity.class);
            // The field is read again at this point, untrimmed, and "+973" is put in front, so
            // 12345678 becomes +97312345678.
            intent.putExtra("EXTRA_PHONE_NUM", "+973" + phoneEditText.getText().toString());
            // The client id is the stored login user id, read by the presenter.
            intent.putExtra("EXTRA_CLIENT_ID", presenter.getClientId());
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onForgotPasswordFailed(String errorMsg) {

        if (!isFinishing()) {
            progressDialog.dismiss();
            Toasty.error(this, errorMsg, Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_forgot_password;
    }
}

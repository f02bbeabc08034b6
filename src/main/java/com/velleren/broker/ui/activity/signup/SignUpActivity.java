/*
 * Sign-up form screen. The button handler clears the old error, shows a progress dialog and passes
 * the field values plus an empty last name and the current locale to the presenter. The presenter
 * answers either with displayError, which dismisses the dialog and shows the message, or with
 * navigate. navigate opens CodeActivity with the entered values as extras.
 */
package com.velleren.broker.ui.activity.signup;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.velleren.broker.R;
import com.velleren.broker.ui.Util;
import com.velleren.broker.ui.activity.base.BaseActivity;
import com.velleren.broker.ui.activity.code.CodeActivity;

public class SignUpActivity extends BaseActivity implements SignUpContract.SignUpView {

    @BindView(R.id.layout_toolbar)
    Toolbar toolbar;
    @BindView(R.id.edittxt_name)
    EditText nameEditText;
    @BindView(R.id.edittxt_phonenum)
    EditText phoneNumEditText;
    @BindView(R.id.edittxt_email)
    EditText emailEditText;
    @BindView(R.id.edittxt_password)
    EditText passwordEditText;
    @BindView(R.id.txtview_validation_error)
    TextView validationErrorTxtView;
    private ProgressDialog mDialog;

    private SignUpPresenter presenter;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_sign_up;
    }

    @Override
    protected void initUI() {
        setToolbarTitle(getString(R.string.signup_toolbar_title),toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        presenter = new SignUpPresenter(this,this);
        mDialog = new ProgressDialog(this);
        mDialog.setMessage(getString(R.string.please_wait));

        // When the locale is "ar" the four input fields are aligned to the right.
        if(Util.getLocale(getApplicationContext()).equals("ar")){
            emailEditText.setGravity(Gravity.RIGHT);
            nameEditText.setGravity(Gravity.RIGHT);
            phoneNumEditText.setGravity(Gravity.RIGHT);
            passwordEditText.setGravity(Gravity.RIGHT);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.btn_signup)
    public void onSignUpClicked(final View view) {
        // The previous message is cleared first, so only this attempt's error is shown.
        validationErrorTxtView.setText("");
        mDialog.show();
        // Argument order follows the contract: email, password, first name, last name (always ""
        // here), phone, language.
        presenter.onRegisterClicked(emailEditText.getText().toString(), passwordEditText.getText().toString(),
        nameEditText.getText().toString(), "", phoneNumEditText.getText().toString(), Util.getLocale(this));
    }

    @Override
    public void displayError(String error) {
        // The dialog is dismissed here because it was shown before validation ran.
        mDialog.dismiss();
        validationErrorTxtView.setText(error);
    }

    @Override
    public void navigate() {
        Intent intent = new Intent(this, CodeActivity.class);
        // The extras are read from the fields again rather than taken from the presenter, so they
        // hold whatever the fields contain when navigate runs.
        intent.putExtra("EXTRA_PHONE_NUM",phoneNumEditText.getText().toString());
        intent.putExtra("EXTRA_NAME",nameEditText.getText().toString());
        intent.putExtra("EXTRA_EMAIL",emailEditText.getText().toString());
        intent.putExtra("EXTRA_PASSWORD",passwordEditText.getText().toString());
        startActivity(intent);
    }
}

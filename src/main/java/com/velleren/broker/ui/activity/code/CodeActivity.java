/*
 * Drives the phone activation screen. It reads the signup details from the launching intent, asks
 * the presenter to send an SMS code, then turns the typed PIN into a Firebase credential. The
 * presenter reports each stage through the CodeView callbacks, which close the progress dialog and
 * then show a toast or move on. A typed code can only be checked after onCodeSent has stored a
 * verification id, because the credential is built from that id.
 */
package com.velleren.broker.ui.activity.code;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.chaos.view.PinView;
import com.velleren.broker.R;
import com.velleren.broker.ui.activity.base.BaseActivity;
import com.velleren.broker.ui.activity.main.MainActivity;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;

import es.dmoral.toasty.Toasty;

public class CodeActivity extends BaseActivity implements CodeContract.CodeView{
    private CodeContract.CodePresenter presenter;
    @BindView(R.id.layout_toolbar)
    Toolbar toolbar;
    @BindView(R.id.pinview_code)
    PinView pinView;
    public static final String EXTRA_PHONE_NUM = "EXTRA_PHONE_NUM";
    public static final String EXTRA_NAME = "EXTRA_NAME";
    public static final String EXTRA_EMAIL = "EXTRA_EMAIL";
    public static final String EXTRA_PASSWORD = "EXTRA_PASSWORD";
    public static final int CODE_REQUEST_CODE = 112;
    private String verificationId;
    /**
     * Shared by every step: shown when a request starts and dismissed by whichever callback ends
     * it.
     */
    private ProgressDialog progressDialog;
    private String phoneNum,name,email,password;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_code;
    }

    @Override
    protected void initUI() {
        setToolbarTitle(getString(R.string.activate_phone), toolbar);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.please_wait));

        //read intent extras
        if (getIntent() != null) {
            if (getIntent().hasExtra(EXTRA_PHONE_NUM)) {
                phoneNum = getIntent().getStringExtra(EXTRA_PHONE_NUM);
            }
            if (getIntent().hasExtra(EXTRA_NAME)) {
                name = getIntent().getStringExtra(EXTRA_NAME);
            }
            if (getIntent().hasExtra(EXTRA_EMAIL)) {
                email = getIntent().getStringExtra(EXTRA_EMAIL);
            }
            if (getIntent().hasExtra(EXTRA_PASSWORD)) {
                password = getIntent().getStringExtra(EXTRA_PASSWORD);
            }
        }
        // The presenter is built even when extras are missing, so any absent value reaches it as
        // null.
        presenter = new CodePresenter(this,name,email,phoneNum,password,this);
        // An SMS request is made only when a phone number was passed; otherwise no code is on its
        // way.
        if (getIntent() != null && getIntent().hasExtra(EXTRA_PHONE_NUM)) {

            progressDialog.show();

            presenter.sendVerificationRequest(phoneNum);

        }

    }
    @OnClick(R.id.btn_activate)
    public void onActivateClicked(View view){
        progressDialog.show();

        String code = pinView.getText().toString();
        // getItemCount is the number of PIN boxes, so a partial entry is refused; with six boxes,
        // typing 1234 gives length 4 < 6 and returns here.
        if (code.length() < pinView.getItemCount()) {
            progressDialog.dismiss();
            if (!isFinishing())
                Toasty.error(this, getString(R.string.fill_fields_first), 0).show();
            return;
        }

        // The credential is only built once onCodeSent has stored an id; before that a tap sends
        // nothing to the presenter.
        if (verificationId != null) {
            PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationId, code);
            presenter.signInWithPhoneAuthCredential(credential);
        }
    }
    @Override
    public void onCodeConfirmedSuccessfully() {
        finish();

        Toasty.error(CodeActivity.this,"Please login with registered email", 0).show();
    }

    @Override
    public void invalidCode(String errorMsg) {
        progressDialog.dismiss();
        Toasty.error(CodeActivity.this, getString(R.string.something_wrong), 0).show();

    }

    @Override
    public void onCodeSent(String verificationId, String token) {
        // Kept so onActivateClicked can pair it with the typed code.
        this.verificationId = verificationId;

        progressDialog.dismiss();
    }

    @Override
    public void onVerificationFailed(String error) {
        // Verification callbacks arrive asynchronously and may land after the screen has started
        // closing, so UI work is skipped then.
        if (!isFinishing()) {
            //stop progress dialog
            progressDialog.dismiss();
            //show toast to user
            Toasty.error(this, error, 1).show();
        }
    }

    @Override
    public void onVerificationSuccess() {
        if (!isFinishing()) {

            progressDialog.dismiss();

            Toasty.success(this, getString(R.string.phone_ver_success), 0).show();
            //go to mainActivity
            Intent intent = new Intent(getApplication(), MainActivity.class);
            // Together with CLEAR_TASK this empties the back stack, so pressing back from
            // MainActivity cannot return to this screen or the ones before it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
            finish();
        }
    }
}

/*
 * Login screen. It collects phone and password, fetches the Firebase instance token, and hands
 * both to LoginPresenter, which checks the input and logs in. On success the presenter loads
 * favourites and the cart count, and the favourites result decides how this screen closes. Intent
 * extras choose the exit path: "exist" opens MainActivity, JUST_FINISH returns RESULT_OK to the
 * caller, and otherwise the screen just finishes. The presenter shows the progress dialog through
 * displayProgress. It is dismissed on login failure or on either favourites outcome.
 */
package com.velleren.broker.ui.activity.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.velleren.broker.R;
import com.velleren.broker.local.SharedPrefsHelper;
import com.velleren.broker.network.models.Item;
import com.velleren.broker.ui.Util;
import com.velleren.broker.ui.activity.base.BaseActivity;
import com.velleren.broker.ui.activity.forgot_password.ForgotPasswordActivity;
import com.velleren.broker.ui.activity.main.MainActivity;
import com.velleren.broker.ui.activity.signup.SignUpActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import es.dmoral.toasty.Toasty;

import java.util.List;

public class LoginActivity extends BaseActivity implements LoginContract.LoginView {

    @BindView(R.id.layout_toolbar)
    Toolbar toolbar;

    @BindView(R.id.txtview_validation_error)
    TextView validationErrorTxtView;


    @BindView(R.id.edittxt_phone)
    EditText phoneEditText;

    @BindView(R.id.edittxt_password)
    EditText passwordEditText;

    private LoginPresenter presenter;
    private ProgressDialog progressDialog;
    /**
     * True only when the launching intent carries JUST_FINISH as true; then the favourites
     * callbacks set RESULT_OK before finishing.
     */
    private boolean justFinish = false;
    /**
     * Set from the "exist" extra, and when true it takes priority over justFinish after a
     * successful favourites load.
     */
    private boolean exist;

    public static final int LOGIN_REQUEST_CODE = 122;
    public static final String JUST_FINISH = "JUST_FINISH";

    @Override
    protected void initUI() {

        setToolbarTitle(getString(R.string.login_toolbar_title), toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        presenter = new LoginPresenter(this, this);

        progressDialog = new ProgressDialog(this);

        // Copying the extra only when it is true leaves the same value as reading it directly,
        // since the field already starts false.
        if (getIntent() != null && getIntent().getBooleanExtra(JUST_FINISH, false))
            justFinish = getIntent().getBooleanExtra(JUST_FINISH, false);

        // A missing "exist" extra reads as false.
        exist = getIntent().getBooleanExtra("exist",false);

        // For the "ar" locale both input fields align to the right.
        if (Util.getLocale(getApplicationContext()).equals("ar")){
            phoneEditText.setGravity(Gravity.RIGHT);
            passwordEditText.setGravity(Gravity.RIGHT);
        }

    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @OnClick(R.id.btn_login)
    public void onLoginClicked(View view) {
        // Clears the message from an earlier attempt before the presenter checks the input again.
        validationErrorTxtView.setText("");

        // The token saved by an earlier login; it is sent as a fallback if fetching a fresh one
        // fails.
        final String token = SharedPrefsHelper.getInstance().getUserToken(this);


        // Login waits for this asynchronous fetch, and the fields are read inside the callback, so
        // their text is taken when the fetch completes, not when the button was tapped.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(@NonNull Task<InstanceIdResult> task) {
                        // If the fetch fails, the stored token is sent; if it succeeds, the new
                        // token is saved first and then sent.
                        if (!task.isSuccessful())
                            presenter.onLoginClicked(phoneEditText.getText().toString(), passwordEditText.getText().toString(), Util.getLocale(LoginActivity.this), token,Util.getDeviceName());
                        else {
                            String deviceToken = task.getResult().getToken();
                            SharedPrefsHelper.getInstance().setUserToken(LoginActivity.this,deviceToken);
                            presenter.onLoginClicked(phoneEditText.getText().toString(), passwordEditText.getText().toString(), Util.getLocale(LoginActivity.this),deviceToken,Util.getDeviceName());
                        }
                    }
                });

    }


    @Override
    public void displayError(String error) {
        // Only called for input-check errors, which the presenter raises before displayProgress,
        // so no dialog is showing to dismiss.
        validationErrorTxtView.setText(error);
    }


    @Override
    public void onLoginFailure(String error) {


        Toasty.error(this, error, Toast.LENGTH_SHORT).show();
        if (progressDialog != null)
            progressDialog.dismiss();

    }

    @Override
    public void onLoginSuccess() {

        // Both loads start together. Only the favourites result drives navigation; the cart count
        // goes to preferences and the event bus.
        presenter.loadFavorite();
        presenter.loadCartNum();
    }

    @Override
    public void displayProgress() {
        progressDialog.show();
    }

    @Override
    public void onGetFavSuccess(List<Item> items) {
        progressDialog.dismiss();

        // exist is checked first, so an intent with both extras opens MainActivity and never sets
        // a result.
        if (exist){
            startActivity(new Intent(LoginActivity.this, MainActivity.class));
            finish();
        }
        else {
            if (justFinish) {
                setResult(Activity.RESULT_OK, new Intent());
                finish();
            } else if (!justFinish) {
                finish();
            }
        }

    }

    @Override
    public void onGetFavFailed(String error) {
        progressDialog.dismiss();

        // A failed favourites load still means the login worked, so the screen closes as on
        // success, except that the exist path to MainActivity is not taken.
        if (justFinish) {
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        } else {
            finish();
        }

    }

    @OnClick(R.id.txtview_donot_have_account)
    public void onDonotHaveAccountClicked(View view) {

        startActivity(new Intent(this, SignUpActivity.class));
        // Finishing means back from sign-up does not return here, while forgot password leaves
        // this screen on the stack.
        finish();
    }

    @OnClick(R.id.txtview_forgot_password)
    public void onForgotPasswordClicked(View view) {
        startActivity(new Intent(this, ForgotPasswordActivity.class));
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_login;
    }
}

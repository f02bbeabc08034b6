/*
 * Shows the privacy policy text. initUI binds the layout, creates the presenter, sets up the
 * toolbar with an up button, shows a progress dialog and then starts the request. The presenter
 * answers through onGetTermsSuccess or onGetTermsFailed, and each of these dismisses the dialog
 * unless the activity is already finishing.
 */
package com.velleren.broker.ui.activity.privacy_policy;

import android.app.ProgressDialog;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.velleren.broker.R;
import com.velleren.broker.network.models.PrivacyPolicyResponse;
import com.velleren.broker.ui.activity.base.BaseActivity;

import es.dmoral.toasty.Toasty;

public class PrivacyPolicyActivity extends BaseActivity implements PrivacyPolicyContract.TermsView {
    @BindView(R.id.layout_toolbar)
    Toolbar toolbar;
    @BindView(R.id.txtview_terms)
    TextView termsTxtView;
    @BindView(R.id.txtview_conditions)
    TextView conditionsTxtView;
    private ProgressDialog mProgressDialog;


    private PrivacyPolicyContract.TermsPresenter presenter;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_terms;
    }

    @Override
    protected void initUI() {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(getString(R.string.please_wait));
        presenter = new PrivacyPolicyPresenter(this, this);
        setToolbarTitle(getString(R.string.privacypolicy), toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // The dialog is shown before the request starts, so whichever callback arrives has a
        // dialog to dismiss.
        mProgressDialog.show();
        presenter.getTermsConditions();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up button arrives as android.R.id.home and is handled as a back press.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onGetTermsSuccess(PrivacyPolicyResponse termsConditionsResponse) {
        // Returns early once the activity is finishing, so the dialog and views are not touched
        // after the screen is closing.
        if (isFinishing())
            return;
        mProgressDialog.dismiss();
        // With no policy object the dialog is still dismissed but the text view is left unchanged.
        if (termsConditionsResponse.getPrivacyObj() != null)
            termsTxtView.setText(termsConditionsResponse.getPrivacyObj().getContent());
    }

    @Override
    public void onGetTermsFailed(String errorMessage) {
        if (isFinishing())
            return;
        mProgressDialog.dismiss();
        // Shows the presenter's message as a short error toast.
        Toasty.error(this,errorMessage,Toast.LENGTH_SHORT).show();
    }
}

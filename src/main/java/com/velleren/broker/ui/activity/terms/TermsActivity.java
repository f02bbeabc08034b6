/*
 * Shows the app's terms and conditions text under a toolbar with an up button. initUI builds the
 * progress dialog and presenter and asks for the terms. The presenter answers through
 * onGetTermsSuccess or onGetTermsFailed, which dismiss the dialog and then either fill the two
 * text views or show an error toast.
 */
package com.velleren.broker.ui.activity.terms;

import android.app.ProgressDialog;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.velleren.broker.R;
import com.velleren.broker.network.models.TermsConditionsResponse;
import com.velleren.broker.ui.activity.base.BaseActivity;

import es.dmoral.toasty.Toasty;

public class TermsActivity extends BaseActivity implements TermsContract.TermsView {
    private ProgressDialog mProgressDialog;
    private TermsContract.TermsPresenter presenter;
    @BindView(R.id.layout_toolbar)
    Toolbar toolbar;
    @BindView(R.id.txtview_terms)
    TextView termsTxtView;
    @BindView(R.id.txtview_conditions)
    TextView conditionsTxtView;

    @Override
    protected void initUI() {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(getString(R.string.please_wait));
        presenter = new TermsPresenter(this, this);
        setToolbarTitle(getString(R.string.terms_conditions_app), toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        presenter.getTermsConditions();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up button behaves like the back key.
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onGetTermsSuccess(TermsConditionsResponse response) {
        // Callbacks can arrive after the user has left the screen, and isFinishing keeps them from
        // touching the dialog and views of a closing activity.
        if (!isFinishing()) {
            mProgressDialog.dismiss();
            // A successful reply without a terms object leaves both text views unchanged.
            if (response.getTermsObj() != null) {
                termsTxtView.setText(response.getTermsObj().getTerms());
                conditionsTxtView.setText(response.getTermsObj().getConditions());
            }
        }
    }

    @Override
    public void onGetTermsFailed(String errorMessage) {
        if (!isFinishing()) {
            mProgressDialog.dismiss();
            Toasty.error(this, errorMessage, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_terms;
    }
}

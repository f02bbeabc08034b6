/*
 * Shows a wait dialog and asks the presenter once for the about text. It then either fills the
 * text view or shows an error toast.
 */
package com.velleren.broker.ui.activity.about;

import android.app.ProgressDialog;
import android.widget.TextView;
import android.widget.Toast;


import com.velleren.broker.R;
import com.velleren.broker.network.models.AboutResponse;
import com.velleren.broker.ui.activity.base.BaseActivity;

import es.dmoral.toasty.Toasty;

/**
 * Shows the about text from the server, with the toolbar up arrow acting as back.
 */
public class AboutActivity extends BaseActivity implements AboutContract.AboutView {
    private ProgressDialog mProgressDialog;
    private TextView contentTxtView;

    @Override
    protected void initUI() {
        contentTxtView = findViewById(R.id.txtview_content);
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(getString(R.string.please_wait));
        setToolbarTitle(getString(R.string.about_app), findViewById(R.id.layout_toolbar));
        // setToolbarTitle has just made the toolbar the support action bar, so the action bar is
        // not null at this point.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mProgressDialog.show();
        // The presenter is not kept in a field; its callbacks reach this activity through the view
        // it was given.
        new AboutPresenter(this, this).getAbout();
    }

    @Override
    public void onGetAboutSuccess(AboutResponse response) {
        // A reply can arrive after the user has left. Skipping this block then avoids touching the
        // dialog and views of a finishing screen.
        if (!isFinishing()) {
            mProgressDialog.dismiss();
            // A successful reply without a data object still dismisses the dialog but leaves the
            // text empty.
            if (response.getAboutObj() != null) {
                contentTxtView.setText(response.getAboutObj().getContent());
            }
        }
    }

    @Override
    public void onGetAboutFailed(String errorMessage) {
        if (!isFinishing()) {
            mProgressDialog.dismiss();
            Toasty.error(this, errorMessage, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_about;
    }
}

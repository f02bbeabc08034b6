/*
 * Collects the typed title and details and hands them to ComplaintPresenter on each tap of send,
 * showing a progress dialog while the request runs. The presenter answers through the
 * ComplaintView callbacks. Each callback drops the dialog and toasts the result, and success also
 * closes the screen.
 */
package com.velleren.broker.ui.activity.complaint;

import android.app.ProgressDialog;
import android.widget.EditText;
import android.widget.Toast;

import com.velleren.broker.R;
import com.velleren.broker.ui.activity.base.BaseActivity;

import es.dmoral.toasty.Toasty;

/**
 * A title and details, sent as a complaint; the screen closes once the server has it.
 */
public class ComplaintActivity extends BaseActivity implements ComplaintContract.ComplaintView {
    private ProgressDialog mProgressDialog;

    @Override
    protected void initUI() {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(getString(R.string.please_wait));
        setToolbarTitle(getString(R.string.complaints_suggestions), findViewById(R.id.layout_toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ComplaintPresenter presenter = new ComplaintPresenter(this, this);
        EditText titleEditText = findViewById(R.id.edittext_title);
        EditText detailsEditText = findViewById(R.id.edittext_details);
        // The dialog is shown before the call because a blank field makes the presenter call
        // onAddComplaintFailed straight away, which dismisses it again.
        findViewById(R.id.btn_send).setOnClickListener(v -> {
            mProgressDialog.show();
            presenter.addComplaint(titleEditText.getText().toString(), detailsEditText.getText().toString());
        });
    }

    @Override
    public void onAddComplaintSuccess(String message) {
        // The request may answer after the user has left; this check skips the dialog and the
        // toast then.
        if (!isFinishing()) {
            mProgressDialog.dismiss();
            Toasty.success(this, message, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onAddComplaintFailed(String errorMessage) {
        if (!isFinishing()) {
            mProgressDialog.dismiss();
            Toasty.error(this, errorMessage, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_complaint;
    }
}

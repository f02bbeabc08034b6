/*
 * Asks ContactUsPresenter for the shop's contact entries as soon as the screen is built, behind a
 * progress dialog. On success each entry is matched by its type to one view. That view is made
 * visible, filled with the value if it is a text view, and given a tap that opens a link. Failure
 * only shows a toast.
 */
package com.velleren.broker.ui.activity.contact_us;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.velleren.broker.R;
import com.velleren.broker.network.models.ContactUsObj;
import com.velleren.broker.network.models.ContactUsResponse;
import com.velleren.broker.ui.activity.base.BaseActivity;

import es.dmoral.toasty.Toasty;

/**
 * Shows the shop's phone and web site from the server; the phone, the site and the social icons
 * open their links.
 */
public class ContactUsActivity extends BaseActivity implements ContactUsContract.ContactUsView {
    private ProgressDialog mProgressDialog;

    @Override
    protected void initUI() {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(getString(R.string.please_wait));
        setToolbarTitle(getString(R.string.contact_us), findViewById(R.id.layout_toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mProgressDialog.show();
        new ContactUsPresenter(this, this).getContactUs();
    }

    @Override
    public void onGetContactUsSuccess(ContactUsResponse response) {
        // A reply arriving after the screen started finishing is dropped without touching the
        // dialog.
        if (isFinishing()) {
            return;
        }
        mProgressDialog.dismiss();
        // With no entry list the dialog is still dismissed, but no view is shown.
        if (response.getContact() == null) {
            return;
        }
        // Unknown types are skipped, and if one type appears twice, the later entry sets the text
        // and the click again. A phone value of 33334444 becomes the link tel:33334444, which a
        // dialer can open, while a web value is used as the link unchanged.
        for (ContactUsObj contact : response.getContact()) {
            String value = contact.getValue();
            if ("phone".equals(contact.getType())) {
                show(R.id.txtview_phone, value, "tel:" + value);
            } else if ("web".equals(contact.getType())) {
                show(R.id.txtview_web_site, value, value);
            } else if ("facebook".equals(contact.getType())) {
                show(R.id.imgview_facebook, null, value);
            } else if ("instagram".equals(contact.getType())) {
                show(R.id.imgview_instagram, null, value);
            } else if ("twitter".equals(contact.getType())) {
                show(R.id.imgview_twitter, null, value);
            }
        }
    }

    /**
     * Shows the view, with the text for a text view, and opens the link when it is tapped.
     */
    private void show(int viewId, String text, String link) {
        View view = findViewById(viewId);
        view.setVisibility(View.VISIBLE);
        // Social icons pass null text, so only the phone and web views are cast to TextView.
        if (text != null) {
            ((TextView) view).setText(text);
        }
        view.setOnClickListener(v -> {
            try {
                // If no app can open the link, the catch shows an error toast instead of letting
                // the tap crash the screen.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            } catch (ActivityNotFoundException e) {
                Toasty.error(this, getString(R.string.cannot_open_link), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onGetContactUsFailed(String errorMessage) {
        if (!isFinishing()) {
            mProgressDialog.dismiss();
            Toasty.error(this, errorMessage, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_contact_us;
    }
}

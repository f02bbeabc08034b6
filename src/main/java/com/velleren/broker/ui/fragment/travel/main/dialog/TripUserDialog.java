/*
 * Collects address, phone, email and details for a travel request and passes them to a
 * TravelRequestListener. On creation it pre-fills phone and email from the stored login data. The
 * send button accepts the form only when all four fields are non-blank; otherwise it shows an
 * error toast and the dialog stays open.
 */
package com.velleren.broker.ui.fragment.travel.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.velleren.broker.R;
import com.velleren.broker.local.SharedPrefsHelper;
import com.velleren.broker.ui.fragment.travel.main.listener.TravelRequestListener;

import es.dmoral.toasty.Toasty;

public class TripUserDialog extends Dialog {

    private EditText addressEditText, phoneEditText, emailEdiText, detailsEditText;
    private Button sendBtn;
    private SharedPrefsHelper prefsHelper;
    private TravelRequestListener listener;

    public TripUserDialog(Context context, TravelRequestListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_trip_user);

        addressEditText = findViewById(R.id.edittext_address);
        phoneEditText = findViewById(R.id.edittext_phone);
        emailEdiText = findViewById(R.id.edittext_email);
        detailsEditText = findViewById(R.id.edittext_details);
        sendBtn = findViewById(R.id.btn_send);
        initData();
        setSendBtnClick();
    }

    private void initData() {
        prefsHelper = SharedPrefsHelper.getInstance();
        // A stored value that is null or only whitespace leaves the field empty for the user to
        // type.
        if (prefsHelper.getLoginUserPhone(getContext()) != null && !prefsHelper.getLoginUserPhone(getContext()).trim().isEmpty()) {
            phoneEditText.setText(prefsHelper.getLoginUserPhone(getContext()));
        }

        if (prefsHelper.getLoginUserEmail(getContext()) != null && !prefsHelper.getLoginUserEmail(getContext()).trim().isEmpty()) {
            emailEdiText.setText(prefsHelper.getLoginUserEmail(getContext()));
        }
    }

    private void setSendBtnClick() {
        sendBtn.setOnClickListener(view -> {
            // Blankness is checked on trimmed text, so "  " counts as empty, but the values sent
            // below are the untrimmed text.
            if (!phoneEditText.getText().toString().trim().isEmpty() && !emailEdiText.getText().toString().trim().isEmpty() && !addressEditText.getText().toString().trim().isEmpty() && !detailsEditText.getText().toString().trim().isEmpty()) {
                // The dialog closes before the listener is called, and the fields still hold their
                // text, so reading them afterwards works.
                dismiss();
                if (listener != null) {
                    // The argument order is email, phone, address, details, which differs from the
                    // order the views are declared in.
                    listener.onSubmitTravelClicked(emailEdiText.getText().toString(), phoneEditText.getText().toString(), addressEditText.getText().toString(), detailsEditText.getText().toString());
                }
            } else {
                Toasty.error(getContext(), getContext().getString(R.string.fill_fields), Toast.LENGTH_SHORT).show();
            }
        });
    }
}

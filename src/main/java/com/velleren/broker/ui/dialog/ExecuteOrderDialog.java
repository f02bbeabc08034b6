/*
 * Asks the user to confirm an order by showing its total with the currency label, plus continue,
 * cancel and terms links. Continue tells the listener and then closes the dialog, cancel only
 * closes it, and the terms link opens TermsActivity while the dialog stays open. Views are looked
 * up and wired in onCreate, which runs on the first show.
 */
package com.velleren.broker.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.velleren.broker.R;
import com.velleren.broker.ui.Util;
import com.velleren.broker.ui.activity.terms.TermsActivity;
import com.velleren.broker.ui.fragment.execute_order.listeners.ExecuteOrderDialogListener;

public class ExecuteOrderDialog extends Dialog {

    private Context context;
    String orderTotal;
    TextView orderTotalTxtView;
    Button continueBtn;
    Button cancelBtn;
    TextView termsTxtView;
    private ExecuteOrderDialogListener listener;

    public ExecuteOrderDialog(Context context, String orderTotal, ExecuteOrderDialogListener listener) {
        super(context);
        this.context = context;
        this.orderTotal = orderTotal;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_execute_order);

        orderTotalTxtView = findViewById(R.id.txtview_order_total);
        continueBtn = findViewById(R.id.btn_continue);
        cancelBtn = findViewById(R.id.btn_cancel);
        termsTxtView = findViewById(R.id.txtview_terms_conditions);

        // orderTotal must be a numeric string: Double.parseDouble throws on null or non-numeric
        // text. The parsed value goes through Util.removeTrailingZeros, then a space and the bhd
        // string are appended.
        orderTotalTxtView.setText(Util.removeTrailingZeros(Double.parseDouble(orderTotal)) + " " + context.getString(R.string.bhd));

        // The listener is called before dismiss(), so it runs while the dialog is still showing;
        // with a null listener the button only closes the dialog.
        continueBtn.setOnClickListener(view -> {
            if (listener != null)
                listener.onContinueOrderClicked();
            dismiss();
        });

        cancelBtn.setOnClickListener(view -> {
            dismiss();
        });

        // Starts the terms screen from the dialog's context without dismissing, so the dialog is
        // still there when the user comes back.
        termsTxtView.setOnClickListener(view -> {
            Intent intent = new Intent(context, TermsActivity.class);
            context.startActivity(intent);
        });


    }


}

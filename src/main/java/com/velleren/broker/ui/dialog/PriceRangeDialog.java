/*
 * Collects a whole-number price range in two text fields and passes it to a listener when confirm
 * is pressed. Blank or non-integer input shows an error toast and keeps the dialog open; valid
 * input is stored in the minPrice and maxPrice fields, sent to the listener, and the dialog
 * closes. The getters expose the last stored values.
 */
package com.velleren.broker.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.velleren.broker.R;
import com.velleren.broker.ui.dialog.listeners.PriceRangeListener;

import es.dmoral.toasty.Toasty;

public class PriceRangeDialog extends Dialog {

    private Context context;
    private PriceRangeListener listener;

    Button confirmBtn;
    EditText fromEditText, toEditText;

    private int minPrice;
    private int maxPrice;

    public PriceRangeDialog(Context context, PriceRangeListener listener) {
        super(context);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_price_range);

        initViews();
    }

    private void initViews() {
        confirmBtn = findViewById(R.id.btn_confirm);
        fromEditText = findViewById(R.id.edittext_from);
        toEditText = findViewById(R.id.edittext_to);

        confirmBtn.setOnClickListener(view -> {
            // trim() makes a field holding only spaces count as empty, so "  " gets the fill-data
            // error rather than a parse attempt.
            if (fromEditText.getText().toString().trim().isEmpty() || toEditText.getText().toString().trim().isEmpty()) {
                Toasty.error(context, context.getString(R.string.fill_data), Toast.LENGTH_SHORT).show();
            } else {
                // A value that is no whole number in int range is refused like a blank one.
                try {
                    minPrice = Integer.parseInt(fromEditText.getText().toString().trim());
                    // minPrice is assigned before this parse, so if only the "to" field is bad,
                    // minPrice already holds the new value while maxPrice keeps its old one.
                    maxPrice = Integer.parseInt(toEditText.getText().toString().trim());
                } catch (NumberFormatException e) {
                    Toasty.error(context, context.getString(R.string.fill_data), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The values are sent as entered, with no ordering check: from 500 and to 100
                // reach the listener as (500, 100), and negative numbers parse too.
                if (listener != null)
                    listener.onConfirmClicked(minPrice, maxPrice);
                dismiss();
            }
        });
    }

    /**
     * Returns 0 until a confirm has parsed the "from" field; afterwards it holds the most recent
     * value.
     */
    public int getMinPrice() {
        return minPrice;
    }

    public int getMaxPrice() {
        return maxPrice;
    }
}

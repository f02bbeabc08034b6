/*
 * Offers five sort options as tappable labels and reports each tap to a listener. onCreate, run on
 * first show, looks up the labels and attaches click handlers; each handler passes its option's
 * code and localized display name through onOptionSelected, which also records the last code
 * chosen. The dialog does not close itself on a tap.
 */
package com.velleren.broker.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.TextView;

import com.velleren.broker.R;
import com.velleren.broker.ui.dialog.listeners.SortListener;

public class SortDialog extends Dialog {

    /**
     * Codes passed to the listener, one per option; they are strings, not ints, and each handler
     * below uses exactly one of them.
     */
    public static final String PRICE_HIGH_TO_LOW = "1";
    public static final String PRICE_LOW_TO_HIGH = "2";
    public static final String RATE_HIGH_TO_LOW = "3";
    public static final String MOST_SELECTED = "4";
    public static final String MOST_SOLD = "5";


    private TextView priceLowToHighTxtView;
    private TextView priceHighToLowTxtView;
    private TextView rateHighToLowTxtView;
    private TextView mostSelectedTxtView;
    private TextView mostSoldTxtView;

    /**
     * Holds the code of the most recent tap; it is written in onOptionSelected but not read
     * anywhere in this class.
     */
    private String selectedSort = "";
    private SortListener listener;

    public SortDialog(Context context, SortListener listener) {
        super(context);
        // A transparent window background lets the layout's own background shape define the
        // dialog's visible edge.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sort);

        priceHighToLowTxtView = findViewById(R.id.txtview_price_high_to_low);
        priceLowToHighTxtView = findViewById(R.id.txtview_price_low_to_high);
        rateHighToLowTxtView = findViewById(R.id.txtview_rate_high_to_low);
        mostSelectedTxtView = findViewById(R.id.txtview_most_selected);
        mostSoldTxtView = findViewById(R.id.txtview_most_sold);

        initClickListeners();
    }

    private void initClickListeners() {
        // Each handler passes both the code and a label read from resources, so the listener gets
        // the name in the current locale without mapping codes itself.
        priceHighToLowTxtView.setOnClickListener(view -> {
            onOptionSelected(PRICE_HIGH_TO_LOW, getContext().getString(R.string.price_high_to_low));
        });
        priceLowToHighTxtView.setOnClickListener(view -> {
            onOptionSelected(PRICE_LOW_TO_HIGH, getContext().getString(R.string.price_low_to_high));
        });
        rateHighToLowTxtView.setOnClickListener(view -> {
            onOptionSelected(RATE_HIGH_TO_LOW, getContext().getString(R.string.evaluation_high_low));
        });
        mostSelectedTxtView.setOnClickListener(view -> {
            onOptionSelected(MOST_SELECTED, getContext().getString(R.string.most_selected));
        });
        mostSoldTxtView.setOnClickListener(view -> {
            onOptionSelected(MOST_SOLD, getContext().getString(R.string.most_sold));
        });
    }

    /**
     * No dismiss here: tapping several options sends one callback per tap, and closing the dialog
     * is left to the listener or the user. With a null listener the tap is only recorded.
     */
    private void onOptionSelected(String selection, String name) {
        selectedSort = selection;
        if (listener != null)
            listener.onSortOptionSelected(selection, name);
    }


}

/*
 * Lets the user enter a star rating and a comment, either for a new rating or to edit an existing
 * Rate. The two-argument constructor sets up a new rating; the one that takes a Rate copies its
 * comment and rate string and turns on update mode. onCreate applies the saved language and layout
 * direction before inflating the layout, prefills fields in update mode and wires send. Send then
 * calls either onSendRating or onUpdateRate and always dismisses.
 */
package com.velleren.broker.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import com.velleren.broker.R;
import com.velleren.broker.local.SharedPrefsHelper;
import com.velleren.broker.network.models.Rate;
import com.velleren.broker.ui.Util;
import com.velleren.broker.ui.activity.base.BaseActivity;
import com.velleren.broker.ui.dialog.listeners.RateDialogListener;

import java.util.Locale;

public class RateCommentDialog extends Dialog {

    private Context context;
    private RateDialogListener listener;

    private RatingBar ratingBar;
    private EditText commentsEditText;
    private Button sendBtn;

    /**
     * Copies of the edited Rate's comment and rate text, read once in onCreate to prefill the
     * fields.
     */
    private String updateRate, updateComment;
    private Rate updateRateObj;
    private boolean isUpdate = false;

    /**
     * Reads updatedRate right away, so a null Rate throws NullPointerException here; the same
     * object is kept and changed in place on send.
     */
    public RateCommentDialog(Context context, Rate updatedRate, RateDialogListener listener) {
        super(context);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.listener = listener;
        this.context = context;
        this.updateComment = updatedRate.getComment();
        this.updateRate = updatedRate.getRate();
        isUpdate = true;
        this.updateRateObj = updatedRate;
    }

    public RateCommentDialog(Context context, RateDialogListener listener) {
        super(context);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.listener = listener;
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, which Android requires for window features; it removes
        // the dialog's title area.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        String lang = SharedPrefsHelper.getInstance().getLanguage(context);
        Locale myLocale;
        // "ar" is paired with the EG country code; any other stored code becomes a language-only
        // Locale, for example "en" gives new Locale("en").
        if (lang.equals("ar")) {
            myLocale = new Locale("ar", "EG");
        } else {
            myLocale = new Locale(lang);

        }
        // Called before super.onCreate and setContentView so whatever it does to the context's
        // locale is in place before the layout is inflated.
        BaseActivity.fixupLocale(context, myLocale);
        super.onCreate(savedInstanceState);

        //check for layout
        boolean isRtl = Util.isRTL(context);
        int layoutDirection;

        if (isRtl) {
            layoutDirection = View.LAYOUT_DIRECTION_RTL;
        } else {
            layoutDirection = View.LAYOUT_DIRECTION_LTR;
        }

        // Setting the direction on the decor view mirrors the whole dialog window, not only one
        // child view, to match the RTL check.
        getWindow().getDecorView().setLayoutDirection(layoutDirection);

        setContentView(R.layout.dialog_rate_comment);

        ratingBar = findViewById(R.id.ratingbar);
        commentsEditText = findViewById(R.id.edittext_comment);
        sendBtn = findViewById(R.id.btn_send);

        // Only non-blank saved values are copied in, so an empty comment leaves the hint visible
        // and a blank rate leaves the bar at its default.
        if (isUpdate) {
            if (updateComment != null && !updateComment.trim().isEmpty())
                commentsEditText.setText(updateComment);
            // The rate string must parse as a float: "4.5" shows four and a half stars, and
            // non-numeric text throws NumberFormatException.
            if (updateRate != null && !updateRate.trim().isEmpty())
                ratingBar.setRating(Float.parseFloat(updateRate));
        }

        sendBtn.setOnClickListener(view -> {
            if (listener != null) {
                if (!isUpdate) {
                    // New ratings pass the raw comment and the float rating; nothing requires a
                    // comment or a non-zero rating.
                    listener.onSendRating(commentsEditText.getText().toString(), ratingBar.getRating());
                } else {
                    if (updateRateObj != null) {
                        updateRateObj.setComment(commentsEditText.getText().toString());
                        // The rating is stored as float text, so 4 stars become "4.0" in the
                        // caller's own Rate object before it is passed back.
                        updateRateObj.setRate(String.valueOf(ratingBar.getRating()));
                    }
                    listener.onUpdateRate(updateRateObj);
                }
            }
            // Closes whether or not a listener exists, so with a null listener the input is
            // discarded.
            dismiss();
        });
    }
}

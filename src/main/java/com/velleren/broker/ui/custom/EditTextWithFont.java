/*
 * Sets a typeface loaded from the app's assets on an editable text field. Every constructor
 * applies the font after the superclass setup, so both typed and hint text use it.
 */
package com.velleren.broker.ui.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class EditTextWithFont extends AppCompatEditText {
    public EditTextWithFont(Context context) {
        super(context);
        initFont();
    }

    public EditTextWithFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFont();
    }

    public EditTextWithFont(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFont();
    }

    /**
     * Runs after the superclass constructor so the asset font replaces any typeface set from XML;
     * each field loads its own copy.
     */
    private void initFont() {
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/stcregular.ttf");
        setTypeface(tf);
    }
}

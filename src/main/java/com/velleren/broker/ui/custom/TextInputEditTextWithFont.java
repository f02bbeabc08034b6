/*
 * Sets a typeface loaded from the app's assets on a Material text-input field. Each constructor
 * calls the loader after the superclass constructor, so the font covers text entered inside a
 * TextInputLayout.
 */
package com.velleren.broker.ui.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

public class TextInputEditTextWithFont extends TextInputEditText {
    public TextInputEditTextWithFont(Context context) {
        super(context);
        initFont();
    }

    public TextInputEditTextWithFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFont();
    }

    public TextInputEditTextWithFont(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFont();
    }

    /**
     * Overrides whatever typeface the superclass applied from XML attributes; the Typeface is
     * created anew from the asset on every construction.
     */
    private void initFont() {
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/stcregular.ttf");
        setTypeface(tf);
    }
}

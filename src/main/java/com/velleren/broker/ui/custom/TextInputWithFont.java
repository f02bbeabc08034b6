/*
 * Sets a typeface loaded from the app's assets on a Material text-input layout.
 * TextInputLayout.setTypeface applies it to the hint and label views such as error and counter
 * text, but not to the field itself.
 */
package com.velleren.broker.ui.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputLayout;

public class TextInputWithFont extends TextInputLayout {
    public TextInputWithFont(Context context) {
        super(context);
        initFont();
    }

    public TextInputWithFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFont();
    }

    public TextInputWithFont(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFont();
    }

    /**
     * Runs after super() has inflated the layout's internal label views, so the typeface reaches
     * them; one Typeface is loaded per layout.
     */
    private void initFont() {
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/stcregular.ttf");
        setTypeface(tf);
    }
}

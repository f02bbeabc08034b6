/*
 * Sets a typeface loaded from the app's assets on a radio button. The font is applied in each of
 * the three constructors, right after the superclass has processed any XML attributes.
 */
package com.velleren.broker.ui.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

public class RadioButtonWithFont extends AppCompatRadioButton {

    public RadioButtonWithFont(Context context) {
        super(context);
        initFont();
    }

    public RadioButtonWithFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFont();
    }

    public RadioButtonWithFont(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFont();
    }

    /**
     * Must follow super() because TextView reads typeface attributes there; calling setTypeface
     * afterward makes the asset font stick.
     */
    private void initFont() {
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/stcregular.ttf");
        setTypeface(tf);
    }
}

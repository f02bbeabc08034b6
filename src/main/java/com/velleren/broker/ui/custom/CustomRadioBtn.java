/*
 * Sets a typeface loaded from the app's assets on a radio button. The single-, two- and
 * three-argument constructors all finish by loading that font, so it applies whether the view is
 * inflated or built in code.
 */
package com.velleren.broker.ui.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;

public class CustomRadioBtn extends AppCompatRadioButton {

    public CustomRadioBtn(@NonNull Context context) {
        super(context);
        initFont();
    }

    public CustomRadioBtn(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initFont();
    }

    public CustomRadioBtn(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFont();
    }

    /**
     * Because super() has already applied any XML styling, this setTypeface wins over it; the
     * asset is read again for every instance.
     */
    private void initFont() {
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/stcregular.ttf");
        setTypeface(tf);
    }
}

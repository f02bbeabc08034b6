package com.travijuu.numberpicker.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the travijuu number picker (not served by any registry here): a value not below a
 * minimum, stepped by its minus and plus buttons.
 */
public class NumberPicker extends LinearLayout {
    /**
     * Fixed at 0 in this stub, with no maximum, and the XML attributes for limits and value are
     * ignored, unlike the library's picker.
     */
    private final int min = 0;
    private int value = 1;
    private final TextView valueView;

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        Button minus = new Button(context);
        minus.setText("-");
        minus.setOnClickListener(v -> setValue(value - 1));
        valueView = new TextView(context);
        valueView.setGravity(Gravity.CENTER);
        valueView.setMinEms(2);
        Button plus = new Button(context);
        plus.setText("+");
        plus.setOnClickListener(v -> setValue(value + 1));
        addView(minus);
        addView(valueView);
        addView(plus);
        setValue(value);
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = Math.max(min, value);
        valueView.setText(String.valueOf(this.value));
    }
}

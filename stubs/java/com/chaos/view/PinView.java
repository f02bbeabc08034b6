package com.chaos.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Stand-in for the chaos PinView (not served by any registry here): a numeric field for a code of
 * itemCount digits.
 */
public class PinView extends AppCompatEditText {
    /**
     * Fixed at six in this stub, and the XML attributes are not read, unlike the library's
     * PinView, which takes itemCount from its itemCount attribute.
     */
    private final int itemCount = 6;

    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(itemCount)});
    }

    public int getItemCount() {
        return itemCount;
    }
}

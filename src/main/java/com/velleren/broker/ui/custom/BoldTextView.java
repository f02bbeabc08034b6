/*
 * Sets a bold typeface, loaded from the app's assets, on a text view. Each of the three
 * constructors runs the same loader right after the superclass constructor, so the font applies
 * however the view is created.
 */
package com.velleren.broker.ui.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class BoldTextView extends AppCompatTextView {
        public BoldTextView(Context context, AttributeSet attrs) {
            super(context, attrs);
            initFont();
        }

        public BoldTextView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            initFont();
        }

        public BoldTextView(Context context) {
            super(context);
            initFont();
        }
        /**
         * Runs after super() so it replaces any typeface the XML attributes set; each instance
         * loads its own Typeface from the asset.
         */
        private void initFont() {
            Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/stcbold.ttf");
            setTypeface(tf);
        }

}

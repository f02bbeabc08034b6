/*
 * Draws a text view's text underlined, in a typeface loaded from the app's assets. Each of the
 * three constructors stores the context, adds the underline paint flag and then applies the font,
 * always in that order, so every instance ends up underlined and in that typeface.
 */
package com.velleren.broker.ui.custom;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

  public class UnderLineTextView extends AppCompatTextView {
      /**
       * Assigned in every constructor; initFont reads the context through getContext() rather than
       * this field.
       */
      private Context context;
      public UnderLineTextView(Context context, AttributeSet attrs) {
          super(context, attrs);
          this.context = context;
          // OR-ing adds the underline bit while keeping flags already on the paint, such as
          // antialiasing; replacing the flags outright would drop them.
          setPaintFlags(getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
          initFont();
      }

      public UnderLineTextView(Context context, AttributeSet attrs, int defStyle) {
          super(context, attrs, defStyle);
          this.context = context;
          setPaintFlags(getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
          initFont();
      }

      public UnderLineTextView(Context context) {
          super(context);
          this.context = context;
          setPaintFlags(getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
          initFont();
      }

      /**
       * Called after the flag is set; setTypeface changes the paint's typeface, not its flags, so
       * the underline stays.
       */
      private void initFont() {
          Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/stcregular.ttf");
          setTypeface(tf);
      }

}

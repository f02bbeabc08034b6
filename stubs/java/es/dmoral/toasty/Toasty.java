package es.dmoral.toasty;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Stand-in for the Toasty library (not served by any registry here): a plain toast holding the
 * text, on a background whose colour tells its kind apart.
 */
public class Toasty {
    public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;

    public static Toast error(Context context, CharSequence message, int duration) {
        return make(context, message, duration, Color.rgb(0xD5, 0x00, 0x00));
    }

    public static Toast success(Context context, CharSequence message, int duration) {
        return make(context, message, duration, Color.rgb(0x38, 0x8E, 0x3C));
    }

    public static Toast warning(Context context, CharSequence message, int duration) {
        return make(context, message, duration, Color.rgb(0xFF, 0xA9, 0x00));
    }

    /**
     * No icon is shown in this stub, unlike Toasty, which puts one beside the text by default.
     */
    private static Toast make(Context context, CharSequence message, int duration, int colour) {
        Toast toast = Toast.makeText(context, message, duration);
        TextView view = new TextView(context);
        view.setText(message);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(colour);
        view.setPadding(32, 16, 32, 16);
        toast.setView(view);
        return toast;
    }
}

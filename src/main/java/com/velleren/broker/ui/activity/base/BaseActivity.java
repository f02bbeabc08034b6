/*
 * Template for screens: subclasses supply a layout id and an initUI step, and in return get a
 * wrapped context, a toolbar title helper and up-arrow handling. Because setToolbarTitle is what
 * sets the support action bar, a subclass that calls getSupportActionBar relies on it having run
 * first.
 */
package com.velleren.broker.ui.activity.base;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.velleren.broker.R;
import com.velleren.broker.ui.Util;
import com.velleren.broker.ui.fragment.base.BaseFragment;

import java.util.Locale;

/**
 * Base of the app's screens: shows the stored language and its layout direction, inflates
 * getLayoutResourceId(), binds the views, then runs initUI.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected abstract int getLayoutResourceId();

    protected abstract void initUI();

    @Override
    protected void attachBaseContext(Context newBase) {
        // The context is replaced before the activity uses it, so the resources this activity
        // loads come from the wrapped context.
        super.attachBaseContext(Util.getLanguageAwareContext(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initUI runs only after inflation and binding, so its findViewById calls and bound fields
        // already see this layout.
        setContentView(getLayoutResourceId());
        ButterKnife.bind(this);
        initUI();
    }

    /**
     * Makes the toolbar the action bar and shows the title in its title text, or as its own title
     * when it has none.
     */
    protected void setToolbarTitle(String title, Toolbar toolbar) {
        setSupportActionBar(toolbar);
        TextView titleTxtView = toolbar.findViewById(R.id.txtview_title_toolbar_title);
        // The built-in title is hidden only when the toolbar has its own title text view, so the
        // title never shows twice.
        getSupportActionBar().setDisplayShowTitleEnabled(titleTxtView == null);
        if (titleTxtView != null) {
            titleTxtView.setText(title);
        } else {
            getSupportActionBar().setTitle(title);
        }
    }

    /**
     * The toolbar's up arrow goes back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static void fixupLocale(Context ctx, Locale locale) {
        // Only forwards to BaseFragment, so activities and fragments share one implementation.
        BaseFragment.fixupLocale(ctx, locale);
    }
}

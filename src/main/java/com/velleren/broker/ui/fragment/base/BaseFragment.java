/*
 * Shared base for fragments: it applies the saved app language before inflating the subclass
 * layout, binds views with ButterKnife and sets the layout direction. Subclasses supply the layout
 * through getResourceId and set up their views in initUI, which runs after binding and after
 * rootView is stored. onAttach keeps the host as the activity listener when it implements that
 * interface.
 */
package com.velleren.broker.ui.fragment.base;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.velleren.broker.local.SharedPrefsHelper;
import com.velleren.broker.ui.Util;
import com.velleren.broker.ui.fragment.categories.CategoriesFragment;

import java.util.Locale;

public abstract class BaseFragment extends Fragment {

    protected View rootView;
    protected CategoriesFragment.MainActivityListener mListener;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Util.setLocale(getContext(), SharedPrefsHelper.getInstance().getLanguage(getContext()));

        String defaultlang =SharedPrefsHelper.getInstance().getLanguage(getContext());
        // Arabic maps to the ar-EG locale and any other code to a language-only locale.
        // getLanguage must return non-null here, or equals throws.
        Locale mylocale = defaultlang.equals("ar") ? new Locale("ar", "EG") : new Locale(defaultlang);
        fixupLocale(getContext(), mylocale);




        View view = inflater.inflate(getResourceId(), container, false);
        ButterKnife.bind(this, view);

        // Layout direction is set explicitly only on API 26 and above, taken from Util.isRTL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            view.setLayoutDirection(Util.isRTL(getContext()) ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        }

        rootView = view;
        // initUI runs last so subclasses can rely on bound views and on rootView.
        initUI();
        return view;
    }



    public static void fixupLocale(Context ctx, Locale locale) {
        Resources res = ctx.getResources();
        Configuration conf = res.getConfiguration();
        getLocale(conf);
        // Changes the process-wide default locale, then applies the locale to a copy of the
        // current configuration and pushes that copy into the resources.
        Locale.setDefault(locale);
        Configuration confNew = new Configuration(conf);
        confNew.setLocale(locale);
        res.updateConfiguration(confNew, res.getDisplayMetrics());
    }



    @SuppressWarnings("deprecation")
    private static Locale getLocale(Configuration config) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? config.getLocales().get(0) : config.locale;
    }


    protected abstract int getResourceId();

    protected abstract void initUI();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the host does not implement the listener, the ClassCastException is only printed
            // and mListener stays null, so subclasses must check it before use.
            mListener = (CategoriesFragment.MainActivityListener) context;
        }catch (ClassCastException e){
            e.printStackTrace();
        }
    }
}

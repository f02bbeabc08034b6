/*
 * Shows a splash image passed through the Intent as a SplashItem under EXTRA_SPLASH_RESPONSE,
 * loads it with Picasso, and closes when the user taps the layout. onCreate sets the transparent
 * theme, runs the base class's onCreate, then calls initUI, which reads the extra and works on the
 * bound view fields.
 */
package com.velleren.broker.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.velleren.broker.R;
import com.velleren.broker.network.models.SplashItem;
import com.velleren.broker.ui.activity.base.BaseActivity;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class MainSplashActivity extends BaseActivity {
    public static final String EXTRA_SPLASH_RESPONSE = "EXTRA_SPLASH_RESPONSE";
    private SplashItem splashItem;
    @BindView(R.id.imgview_splash)
    ImageView splashImgView;
    @BindView(R.id.imgview_splash_placeholder)
    ImageView splashPlaceholderImgView;
    @BindView(R.id.layout_main_splash)
    View mainSplashView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the theme is in force for any views the base class
        // creates.
        setTheme(R.style.Theme_Transparent);
        super.onCreate(savedInstanceState);
        initUI();

    }

    @Override
    protected void initUI() {
        if (getIntent() != null && getIntent().hasExtra(EXTRA_SPLASH_RESPONSE))
            splashItem = getIntent().getParcelableExtra(EXTRA_SPLASH_RESPONSE);

        // The placeholder is hidden before loading starts, and both callbacks hide it again.
        splashPlaceholderImgView.setVisibility(View.GONE);
        String img = splashItem.getImage();
        try {
            if (splashImgView != null) {
                Log.d("MainSplash", img);
                // fit() sizes the image to the view after layout, and centerInside keeps the whole
                // image visible. noFade turns off Picasso's own fade, so the alpha animation in
                // onSuccess is the only one.
                Picasso.get().load(img).noFade().fit().centerInside().into(splashImgView, new Callback() {
                    @Override
                    public void onSuccess() {
                        if (splashImgView != null) {
                            splashImgView.setAlpha(0f);
                            splashImgView.animate().setDuration(200).alpha(1).start();
                        }
                        if (splashPlaceholderImgView != null) {
                            splashPlaceholderImgView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        if (splashPlaceholderImgView != null) {
                            splashPlaceholderImgView.setVisibility(View.GONE);
                        }
                    }
                });
            }
        } catch (Exception e) {
        }
        if (mainSplashView != null) {
            // A tap anywhere on the splash layout closes the activity.
            mainSplashView.setOnClickListener(v -> {
                finish();
            });
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_main_splash;
    }

}

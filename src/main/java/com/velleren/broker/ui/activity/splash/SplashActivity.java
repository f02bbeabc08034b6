/*
 * Shows the splash layout for one second while a presenter starts loading the home data and, when
 * a client id is stored, the favorites. After the delay it opens MainActivity with a flag marking
 * the launch as coming from the splash, then finishes itself. Successful home data is handed to
 * CategoriesFragment through its static items field, and failures are ignored here.
 */
package com.velleren.broker.ui.activity.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.velleren.broker.R;
import com.velleren.broker.network.responses.main.MainResponse;
import com.velleren.broker.ui.activity.main.MainActivity;
import com.velleren.broker.ui.fragment.categories.CategoriesFragment;

public class SplashActivity extends AppCompatActivity implements SplashContract.SplashView {
    private SplashPresenter   presenter;
    /**
     * Delay in milliseconds before MainActivity opens. The network calls are not awaited, so their
     * replies may arrive before or after it.
     */
    private final int SPLASH_DISPLAY_LENGTH = 1000;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        presenter = new SplashPresenter(this, this);
        presenter.getAll();

        // Favorites are fetched only when the stored client id is non-null and not blank, so an id
        // of "  " skips the call.
        if(presenter.getClientId()!=null && !presenter.getClientId().trim().isEmpty()){
            presenter.getFav();
        }
            /* New Handler to start the MainActivity
             * and close this Splash-Screen after the display delay.*/
        new Handler().postDelayed(() -> {
            /* Create an Intent that will start the MainActivity. */
            Intent mainIntent = new Intent(SplashActivity.this, MainActivity.class);
            mainIntent.putExtra("EXTRA_FROM_SPLASH", true);
            SplashActivity.this.startActivity(mainIntent);
            SplashActivity.this.finish();
        }, SPLASH_DISPLAY_LENGTH);


    }
    @Override
    public void onGetAllSuccess(MainResponse response) {

        try {
            CategoriesFragment.items=response.getItems();
        }catch (Exception e){

        }
    }

    @Override
    public void onGetAllFailed(String errorMessage) {
    }

}

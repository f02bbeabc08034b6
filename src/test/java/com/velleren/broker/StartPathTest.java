package com.velleren.broker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.velleren.broker.ui.activity.main.MainActivity;
import com.velleren.broker.ui.activity.splash.SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartPathTest extends AppTest {

    @Test
    public void splashOpensMainWithTheBackEndsLatestItems() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MainActivity main = follow(splash, MainActivity.class);
        RecyclerView latest = main.findViewById(R.id.recycler_latest);
        waitFor(() -> latest.getAdapter() != null && latest.getAdapter().getItemCount() > 0);
        assertEquals(8, latest.getAdapter().getItemCount());
        waitFor(() -> latest.getChildCount() > 0);
        // Newest first, in the stored language (Arabic unless changed).
        assertTrue(texts(latest.getChildAt(0)).contains("محمصة شيف لاين"));
    }
}

package com.velleren.broker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;


import backend.BackendServer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * Runs the app under Robolectric the way a device hosts it (the manifest's providers started)
 * against the replacement back end, started once on this machine.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {
    protected static BackendServer server;

    @Before
    public void startHost() throws Exception {
        if (server == null) {
            server = new BackendServer(Integer.getInteger("backend.port", 0));
            System.setProperty("broker.api.url", server.getBaseUrl());
        }
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider.class);
    }

    /**
     * Lets the calls that a test leaves running end and their answers be handled within it, so that
     * none reaches the main looper while the next test sets up.
     */
    @After
    public void endCalls() throws InterruptedException {
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) ReflectionHelpers.<retrofit2.Retrofit>getField(
                com.velleren.broker.network.AppApiHelper.getInstance(), "retrofit").callFactory()).dispatcher();
        for (int quiet = 0, i = 0; quiet < 4 && i < 800; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = calls.runningCallsCount() == 0 ? quiet + 1 : 0;
            Thread.sleep(25);
        }
    }

    /**
     * Runs the main looper until the condition holds; work on RxJava's io threads ends there.
     */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 800; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("timed out");
    }

    /**
     * Taps the view, once the taps before it have been handled (ButterKnife ignores a tap that
     * comes before the last one is done).
     */
    protected static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Starts the activity that the given one started last.
     */
    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", got " + next);
        }
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /**
     * The texts of the shown text views under the view, in order.
     */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * The main screen, once its home data has arrived.
     */
    protected static com.velleren.broker.ui.activity.main.MainActivity startMain() throws InterruptedException {
        com.velleren.broker.ui.activity.main.MainActivity main = Robolectric.buildActivity(com.velleren.broker.ui.activity.main.MainActivity.class).setup().get();
        waitFor(() -> count(main.findViewById(R.id.recycler_latest)) > 0);
        return main;
    }

    protected static androidx.fragment.app.Fragment screen(androidx.fragment.app.FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    protected static int count(View recycler) {
        androidx.recyclerview.widget.RecyclerView.Adapter<?> adapter = ((androidx.recyclerview.widget.RecyclerView) recycler).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /**
     * The view of the list's row at the position, laid out.
     */
    protected static View row(View recycler, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) recycler;
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * What the back end answers to a GET of the API path, to check its state.
     */
    protected static com.google.gson.JsonObject api(String pathAndQuery) {
        okhttp3.Request request = new okhttp3.Request.Builder().url(server.getBaseUrl() + "system/api/" + pathAndQuery).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            return new com.google.gson.JsonParser().parse(response.body().string()).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static android.content.Context context() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }
}

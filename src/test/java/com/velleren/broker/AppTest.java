/*
 * Base class for the app's Robolectric tests. startHost starts one BackendServer for the whole
 * run, publishes its base URL in the broker.api.url system property and sets up the two manifest
 * providers before each test. endCalls drains the app's own OkHttp calls after each test. The
 * helpers share one pattern: idle the main looper so work posted there runs, since RxJava io
 * threads deliver their results to it, and poll with 25 ms sleeps until a condition holds or 800
 * passes (about 20 s) go by. Tests find views by id, read and tap them, and check the back end's
 * state through its own HTTP API.
 */
package com.velleren.broker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.google.firebase.provider.FirebaseInitProvider;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.picasso.PicassoProvider;
import com.velleren.broker.network.AppApiHelper;
import com.velleren.broker.ui.activity.main.MainActivity;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import retrofit2.Retrofit;

/**
 * Runs the app under Robolectric the way a device hosts it (the manifest's providers started)
 * against the replacement back end, started once on this machine.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {
    /**
     * Static, so one server outlives the separate test instances JUnit creates; it is null only
     * before the first test of the run.
     */
    protected static BackendServer server;

    @Before
    public void startHost() throws Exception {
        if (server == null) {
            // The port comes from the backend.port system property and defaults to 0 when that is
            // absent; all later URLs are read back through getBaseUrl, never built from this
            // number.
            server = new BackendServer(Integer.getInteger("backend.port", 0));
            // Set only on the first test; every later test reuses the same property value and the
            // same server.
            System.setProperty("broker.api.url", server.getBaseUrl());
        }
        // Robolectric gives each test a fresh application, so the providers are set up on every
        // test, not only alongside the server.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
    }

    /**
     * Lets the calls that a test leaves running end and their answers be handled within it, so that
     * none reaches the main looper while the next test sets up.
     */
    @After
    public void endCalls() throws InterruptedException {
        // Reads the private retrofit field of the AppApiHelper singleton by reflection and casts
        // its call factory to OkHttpClient; that client's dispatcher counts the app's calls still
        // in flight.
        Dispatcher calls = ((OkHttpClient) ReflectionHelpers.<Retrofit>getField(
                AppApiHelper.getInstance(), "retrofit").callFactory()).dispatcher();
        // Ends after four passes in a row with no running call (at least 100 ms of quiet) or after
        // 800 passes, about 20 s. Any pass that sees a running call resets quiet to 0, so 3 quiet
        // passes then 1 busy pass start the count again.
        for (int quiet = 0, i = 0; quiet < 4 && i < 800; i++) {
            // Idling before counting lets answers already posted to the main looper be handled,
            // which may start follow-up calls that the count then sees.
            shadowOf(Looper.getMainLooper()).idle();
            quiet = calls.runningCallsCount() == 0 ? quiet + 1 : 0;
            Thread.sleep(25);
        }
    }

    /**
     * Runs the main looper until the condition holds; work on RxJava's io threads ends there.
     */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked right after each idle, so a result already posted passes on the
        // first pass with no sleep; otherwise the timeout is 800 × 25 ms.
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
        // The second idle runs the work the tap posted, so the caller sees the screen the tap led
        // to.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Starts the activity that the given one started last.
     */
    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // A missing intent and an intent for another class both fail; the message shows the intent
        // found, or null.
        if (next == null || !next.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", got " + next);
        }
        // The started intent is handed on, so its extras reach the new activity.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /**
     * The texts of the shown text views under the view, in order.
     */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A hidden or gone view adds nothing, and neither do its children, since the recursion
        // stops here.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        // Empty texts are skipped, so an unfilled label never shows up as an empty string.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Depth-first in child order, so a parent's own text comes before its children's.
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * The main screen, once its home data has arrived.
     */
    protected static MainActivity startMain() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The latest list having at least one row is taken as the sign that the home data has
        // arrived.
        waitFor(() -> count(main.findViewById(R.id.recycler_latest)) > 0);
        return main;
    }

    /**
     * The fragment shown in frame_container, read after an idle so that pending fragment
     * transactions have been committed.
     */
    protected static Fragment screen(FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    /**
     * Rows as the adapter reports them, 0 while no adapter is set; the view must be a RecyclerView
     * or the cast throws.
     */
    protected static int count(View recycler) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) recycler).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /**
     * The view of the list's row at the position, laid out.
     */
    protected static View row(View recycler, int position) {
        // The first idle lets pending adapter updates and layout finish; the second lets the
        // scroll lay out the row. findViewHolderForAdapterPosition gives null for a row that is
        // not laid out, and reading itemView then throws NullPointerException.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView list = (RecyclerView) recycler;
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * What the back end answers to a GET of the API path, to check its state.
     */
    protected static JsonObject api(String pathAndQuery) {
        // Uses a new OkHttpClient with its own dispatcher, so these checks never count among the
        // app's running calls in endCalls; execute blocks until the answer arrives.
        Request request = new Request.Builder().url(server.getBaseUrl() + "system/api/" + pathAndQuery).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // The body must be a JSON object; any other JSON makes getAsJsonObject throw.
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            // Rethrown unchecked because callers often run this inside waitFor lambdas, and
            // BooleanSupplier cannot throw checked exceptions.
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Throws ClassCastException when the id is not a TextView, and NullPointerException when no
     * view under root has it.
     */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }
}

/*
 * Drives the app's navigation shell under Robolectric: the main screen's side menu for logged-out
 * and logged-in users, logout, switching language, the information screens, the complaint form,
 * the splash ad, push notifications, video playback and the back button. The main looper is
 * paused, so the helpers advance it by hand. That lets the row layouts and drawer slides a device
 * would run frame by frame finish before each assertion. Prefs written before an activity is built
 * decide which menu it shows: 8 rows when no user id is stored, 12 when one is.
 */
package com.velleren.broker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;
import android.app.AlertDialog;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.firebase.messaging.RemoteMessage;
import com.velleren.broker.local.SharedPrefsHelper;
import com.velleren.broker.messaging_firebase.NotificationFirebaseMessagingService;
import com.velleren.broker.network.models.SplashItem;
import com.velleren.broker.ui.activity.MainSplashActivity;
import com.velleren.broker.ui.activity.VideoActivity;
import com.velleren.broker.ui.activity.about.AboutActivity;
import com.velleren.broker.ui.activity.complaint.ComplaintActivity;
import com.velleren.broker.ui.activity.contact_us.ContactUsActivity;
import com.velleren.broker.ui.activity.login.LoginActivity;
import com.velleren.broker.ui.activity.main.MainActivity;
import com.velleren.broker.ui.activity.privacy_policy.PrivacyPolicyActivity;
import com.velleren.broker.ui.activity.signup.SignUpActivity;
import com.velleren.broker.ui.activity.terms.TermsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;
import java.time.Duration;

public class ShellTest extends AppTest {

    /**
     * Waits until exactly `rows` rows are bound and then returns the menu; because the count
     * differs between the two menus, waiting on it also confirms which menu is showing.
     */
    private static RecyclerView menu(MainActivity main, int rows) throws InterruptedException {
        waitFor(() -> ((RecyclerView) main.findViewById(R.id.recycler_sidemenu)).getChildCount() == rows);
        return main.findViewById(R.id.recycler_sidemenu);
    }

    private static void tapRow(RecyclerView menu, int row) {
        // A tap rebinds the rows; they are laid out again at the next frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // idle above must come first; `row` is an adapter position, not a child index.
        click(menu.findViewHolderForAdapterPosition(row).itemView);
    }

    /**
     * Runs the drawer's slide, which a device steps at each frame it draws.
     */
    private static void slide(DrawerLayout drawer) {
        // Sixty 16 ms steps cover about 960 ms of frames. computeScroll moves the drawer one step
        // each time, and the checks that follow rely on this span reaching the end of the slide.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    private static String nextScreen(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so repeated calls see each started
        // screen once and in order.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void loggedOutMenuRowsOpenTheirScreens() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView menu = menu(main, 8);
        // Entry i is the screen for row i + 1; for example, row 3 opens screens[2], AboutActivity.
        Class<?>[] screens = {SignUpActivity.class, LoginActivity.class, AboutActivity.class, ContactUsActivity.class,
                PrivacyPolicyActivity.class, TermsActivity.class};
        for (int row = 1; row <= 6; row++) {
            tapRow(menu, row);
            assertEquals(screens[row - 1].getName(), nextScreen(main));
        }
    }

    @Test
    public void logoutKeepsOnlyTheTokenAndShowsTheLoggedOutMenu() throws Exception {
        Context context = context();
        SharedPrefsHelper prefs = SharedPrefsHelper.getInstance();
        // A stored user id makes the main screen build the 12-row menu, and the token is what
        // logout must leave in place.
        prefs.setLoginUserId(context, "1");
        prefs.setUserToken(context, "device-token");
        // A nonzero cart count makes the badge `num` visible at start, so its hiding after logout
        // can be checked.
        prefs.setCartCount(context, "2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.num).getVisibility());
        RecyclerView menu = menu(main, 12);
        // Row 9 of the logged-in menu opens the complaint form; this also consumes that intent, so
        // it does not linger in the queue.
        tapRow(menu, 9);
        assertEquals(ComplaintActivity.class.getName(), nextScreen(main));
        // Row 11 logs out; the next line waits for the menu to rebuild with 8 rows before the
        // prefs are read.
        tapRow(menu, 11);
        menu(main, 8);
        // Logout clears the user id to an empty string but keeps the token, and it hides the
        // badge.
        assertEquals("", prefs.getLoginUserId(context));
        assertEquals("device-token", prefs.getUserToken(context));
        assertEquals(View.GONE, main.findViewById(R.id.num).getVisibility());
    }

    @Test
    public void languageRowRestartsInTheOtherLanguage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The screen starts right-to-left. Row 7 stores "en", finishes the activity, and starts a
        // new one that lays out left-to-right.
        assertEquals(View.LAYOUT_DIRECTION_RTL, main.getWindow().getDecorView().getLayoutDirection());
        tapRow(menu(main, 8), 7);
        assertEquals("en", SharedPrefsHelper.getInstance().getLanguage(main));
        assertTrue(main.isFinishing());
        MainActivity restarted = follow(main, MainActivity.class);
        assertEquals(View.LAYOUT_DIRECTION_LTR, restarted.getWindow().getDecorView().getLayoutDirection());
    }

    @Test
    public void informationScreensShowTheBackEndsTexts() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // Each text view fills only after the test server answers, so the checks wait for a known
        // opening of the served text.
        waitFor(() -> text(about, R.id.txtview_content).startsWith("نبيع"));
        TermsActivity terms = Robolectric.buildActivity(TermsActivity.class).setup().get();
        // Waits for the conditions view to fill, then expects the terms view on the same screen to
        // already hold its text.
        waitFor(() -> ((TextView) terms.findViewById(R.id.txtview_conditions)).getText().length() > 0);
        assertTrue(text(terms, R.id.txtview_terms).startsWith("الأسعار"));
        PrivacyPolicyActivity privacy = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        waitFor(() -> text(privacy, R.id.txtview_terms).startsWith("نحتفظ"));
        ContactUsActivity contact = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        TextView phone = contact.findViewById(R.id.txtview_phone);
        // The phone view stays hidden until the contact data arrives.
        waitFor(() -> phone.getVisibility() == View.VISIBLE);
        assertEquals("+97317000000", phone.getText().toString());
        // Tapping a social icon starts an ACTION_VIEW intent carrying the link from the contact
        // data.
        click(contact.findViewById(R.id.imgview_instagram));
        Intent link = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://instagram.com/shop.example", link.getDataString());
    }

    @Test
    public void complaintNeedsBothFieldsThenReachesTheBackEnd() throws Exception {
        // The complaint is sent with the stored user id as `client_id`, so an id must exist before
        // the screen is built.
        SharedPrefsHelper.getInstance().setLoginUserId(context(), "1");
        ComplaintActivity complaint = Robolectric.buildActivity(ComplaintActivity.class).setup().get();
        ((EditText) complaint.findViewById(R.id.edittext_details)).setText("The box was open");
        // With the title still empty, the form shows the enter_title toast and stays open.
        click(complaint.findViewById(R.id.btn_send));
        assertEquals(complaint.getString(R.string.enter_title), ShadowToast.getTextOfLatestToast());
        ((EditText) complaint.findViewById(R.id.edittext_title)).setText("Late delivery");
        click(complaint.findViewById(R.id.btn_send));
        waitFor(complaint::isFinishing);
        // Passes if any recorded body for that path has all three fields matching, so earlier
        // requests do not disturb the check.
        assertTrue(server.received.get("add-compliant.php").stream().anyMatch(c -> c.get("title").getAsString().equals("Late delivery")
                && c.get("content").getAsString().equals("The box was open") && c.get("client_id").getAsString().equals("1")));
    }

    @Test
    public void splashAdShowsTheBackEndsImageAndCloses() throws Exception {
        // With EXTRA_FROM_SPLASH set, the main screen fetches the splash ad and starts
        // MainSplashActivity with it.
        Intent fromSplash = new Intent(context(), MainActivity.class).putExtra("EXTRA_FROM_SPLASH", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, fromSplash).setup().get();
        // peekNextStartedActivity leaves the intent queued, so `follow` below can still open the
        // same screen.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent ad = shadowOf(main).peekNextStartedActivity();
        SplashItem item = ad.getParcelableExtra(MainSplashActivity.EXTRA_SPLASH_RESPONSE);
        assertEquals(server.getBaseUrl() + "img/FFB300.png", item.getImage());
        MainSplashActivity splash = follow(main, MainSplashActivity.class);
        // Tapping the splash's root layout closes it.
        click(splash.findViewById(R.id.layout_main_splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void pushMessageNotificationOpensMain() {
        // The service is created directly, and onMessageReceived is called with a hand-built
        // message instead of one delivered by Firebase.
        NotificationFirebaseMessagingService service = Robolectric.buildService(NotificationFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("app").addData("type", "order").addData("message", "Your order is on its way").build());
        NotificationManager manager = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        // The text comes from the message's `message` entry, and tapping the notification opens
        // MainActivity.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Your order is on its way", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void videoScreenPlaysTheGivenUrl() {
        String url = server.getBaseUrl() + "video/nova-x1.mp4";
        // The URL passed in EXTRA_VIDEO is set on the VideoView unchanged.
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, new Intent(context(), VideoActivity.class).putExtra("EXTRA_VIDEO", url)).setup().get();
        assertEquals(url, shadowOf((VideoView) video.findViewById(R.id.videoview)).getVideoURIString());
    }

    @Test
    public void mainScreenAsksLoginForProfileAndClosesDrawerThenAppOnBack() throws Exception {
        MainActivity main = startMain();
        // With no user logged in, the profile tab starts login with JUST_FINISH true and shows the
        // login_first toast instead of opening the profile.
        main.onTabSelected(R.id.navigation_profile);
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra(LoginActivity.JUST_FINISH, false));
        assertEquals(main.getString(R.string.login_first), ShadowToast.getTextOfLatestToast());
        click(main.findViewById(R.id.navigation_more));
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        slide(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // The first back press only closes the open drawer, and the bottom bar is back on the main
        // tab.
        main.onBackPressed();
        slide(drawer);
        assertTrue(!drawer.isDrawerOpen(GravityCompat.START));
        assertEquals(R.id.navigation_main, ((com.google.android.material.bottomnavigation.BottomNavigationView) main.findViewById(R.id.bottom_navigation)).getSelectedItemId());
        // The next back press asks for confirmation, and the positive button finishes the
        // activity.
        main.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.want_close_app), shadowOf(ask).getMessage().toString());
        click(ask.getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(main.isFinishing());
    }
}

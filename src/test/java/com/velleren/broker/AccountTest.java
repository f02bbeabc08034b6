/*
 * Robolectric tests that store a logged-in client in SharedPrefsHelper, start MainActivity, and
 * drive the profile, my requests and notifications screens. They use helpers and a test server
 * inherited from AppTest. Each test checks both the screen shown and values the server sends back,
 * so the tests depend on the server's data for the client ids they use.
 */
package com.velleren.broker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerActivity;
import com.velleren.broker.local.SharedPrefsHelper;
import com.velleren.broker.ui.activity.main.MainActivity;
import com.velleren.broker.ui.activity.notification.NotificationActivity;
import com.velleren.broker.ui.fragment.account.ViewAccountFragment;
import com.velleren.broker.ui.fragment.confirm_order.ConfirmOrderFragment;
import com.velleren.broker.ui.fragment.follow_order.FollowOrderFragment;
import com.velleren.broker.ui.fragment.notification.NotificationFragment;
import com.velleren.broker.ui.fragment.update_account.UpdateProfileFragment;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppTest {

    /**
     * Writes the login fields before startMain, so the activity starts with a client id and treats
     * the user as logged in.
     */
    private static MainActivity loggedIn(String id, String name, String email, String phone, String password) throws InterruptedException {
        SharedPrefsHelper prefs = SharedPrefsHelper.getInstance();
        prefs.setLoginUserId(context(), id);
        prefs.setLoginUserName(context(), name);
        prefs.setLoginUserEmail(context(), email);
        prefs.setLoginUserPhone(context(), phone);
        prefs.setPassword(context(), password);
        return startMain();
    }

    @Test
    public void profileIsCheckedThenSavedWithAChosenPhoto() throws Exception {
        MainActivity main = loggedIn("6", "Yusuf Ali", "yusuf@example.com", "36662222", "pass6666");
        // Opening the tab from code goes through the same navigate path as a tap, which shows the
        // account screen only because a client id is stored.
        main.onTabSelected(R.id.navigation_profile);
        assertTrue(screen(main) instanceof ViewAccountFragment);
        assertEquals("Yusuf Ali", text(main.getWindow().getDecorView(), R.id.txtview_user_name));
        click(main.findViewById(R.id.cardview_editdata));
        assertTrue(screen(main) instanceof UpdateProfileFragment);
        assertEquals("yusuf@example.com", ((EditText) main.findViewById(R.id.edittext_update_mail)).getText().toString());
        ((EditText) main.findViewById(R.id.edittext_confirm_password)).setText("other");
        // A confirm password that differs from the stored one must stop the save with the mismatch
        // toast.
        click(main.findViewById(R.id.btn_save));
        assertEquals(main.getString(R.string.mismatch_password), ShadowToast.getTextOfLatestToast());
        ((EditText) main.findViewById(R.id.edittext_confirm_password)).setText("pass6666");
        ((EditText) main.findViewById(R.id.edittext_name)).setText("Yusuf Hasan");

        // A 600 by 400 PNG is written to the public pictures folder so the image picker has a file
        // to list.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        File photo = new File(pictures, "me.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // With reading already allowed, the picker opens at once.
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        click(main.findViewById(R.id.imgview_profile));
        // The picker the profile screen asked for is run by hand from its intent. Clicking the
        // first row picks the photo, and the picker's result intent is handed back to the main
        // activity as an OK result.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, pick).setup().get();
        ListView list = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        list.performItemClick(list.getChildAt(0), 0, 0);
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        click(main.findViewById(R.id.btn_save));
        // The save goes to the server, so the test waits for the success toast before checking
        // that the new name was stored and that the image URL points under the server's uploads
        // path.
        waitFor(() -> main.getString(R.string.update_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Yusuf Hasan", SharedPrefsHelper.getInstance().getLoginUserName(main));
        assertTrue(SharedPrefsHelper.getInstance().getLoginUserImage(main).startsWith(server.getBaseUrl() + "uploads/"));
        // After saving, the account screen is back and shows the new name.
        assertTrue(screen(main) instanceof ViewAccountFragment);
        assertEquals("Yusuf Hasan", text(main.getWindow().getDecorView(), R.id.txtview_user_name));
    }

    @Test
    public void myRequestsListOrdersThatExpandOpenAndFollow() throws Exception {
        MainActivity main = loggedIn("1", "Ali Hasan", "ali@example.com", "33334444", "secret123");
        RecyclerView menu = main.findViewById(R.id.recycler_sidemenu);
        // Row 3 is tapped only once all 12 side menu rows are there, and it opens my requests.
        waitFor(() -> menu.getChildCount() == 12);
        click(row(menu, 3));
        waitFor(() -> main.findViewById(R.id.recycler_current_requests) != null && count(main.findViewById(R.id.recycler_current_requests)) == 2);
        RecyclerView current = main.findViewById(R.id.recycler_current_requests);
        assertTrue(texts(row(current, 0)).contains("2"));
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Page 1's list uses the same view id as page 0's, so it is looked up inside that page's
        // own view, the second child fragment of the requests screen.
        Fragment previous = screen(main).getChildFragmentManager().getFragments().get(1);
        waitFor(() -> count(previous.getView().findViewById(R.id.recycler_current_requests)) == 2);
        assertTrue(texts(row(previous.getView().findViewById(R.id.recycler_current_requests), 0)).contains("1"));
        // Tapping an order's root row expands it, so the next adapter row shows one of its items.
        // Tapping that item opens the order's confirmation screen with its region and notes.
        click(row(current, 0).findViewById(R.id.layout_root));
        assertEquals(View.VISIBLE, row(current, 1).findViewById(R.id.root_view).getVisibility());
        assertTrue(texts(row(current, 1)).contains("خلاط شيف لاين"));
        click(row(current, 1).findViewById(R.id.root_view));
        assertTrue(screen(main) instanceof ConfirmOrderFragment);
        assertEquals("المنامة", text(screen(main).getView(), R.id.txtview_region));
        assertEquals("Ring twice", text(screen(main).getView(), R.id.txtview_notes));
        // Back pops the confirmation screen and returns to the requests list still held in
        // current.
        main.onBackPressed();
        screen(main);
        click(row(current, 0).findViewById(R.id.layout_follow_order));
        assertTrue(screen(main) instanceof FollowOrderFragment);
        View follow = screen(main).getView();
        assertEquals("2", text(follow, R.id.txtview_order_num));
        // Order 2's follow value gives a green delivery step and a gray delivered step, which is
        // what FollowOrderFragment yields for a value of 2.
        assertEquals(R.drawable.follow_green, shadowOf(((ImageView) follow.findViewById(R.id.imgview_delivery_phase)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.followgray, shadowOf(((ImageView) follow.findViewById(R.id.imgview_delivered)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void notificationsListOpensTheOrderAndHideTheEmptyText() throws Exception {
        MainActivity main = loggedIn("1", "Ali Hasan", "ali@example.com", "33334444", "secret123");
        RecyclerView menu = main.findViewById(R.id.recycler_sidemenu);
        // Row 4 of the side menu opens the notifications screen.
        waitFor(() -> menu.getChildCount() == 12);
        click(row(menu, 4));
        assertTrue(screen(main) instanceof NotificationFragment);
        RecyclerView list = main.findViewById(R.id.recycler_notifications);
        waitFor(() -> count(list) >= 1);
        // With at least one notification the empty text stays hidden. The last row is the order
        // message, and tapping it opens that order with its single item.
        assertEquals(View.GONE, main.findViewById(R.id.txtview_empty_notification).getVisibility());
        assertTrue(texts(row(list, count(list) - 1)).contains("Your order 2 is on its way"));
        click(row(list, count(list) - 1));
        assertTrue(screen(main) instanceof ConfirmOrderFragment);
        waitFor(() -> count(main.findViewById(R.id.recycler_order_items)) == 1);
        assertEquals("المنامة", text(screen(main).getView(), R.id.txtview_region));
    }

    @Test
    public void notificationScreenRunsWhenStarted() {
        // Started on its own, the notification activity still sets up its action bar with the
        // notifications title.
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        assertEquals(activity.getString(R.string.notifications), activity.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void notificationsShowTheEmptyTextOrTheBackEndsFailure() throws Exception {
        MainActivity main = loggedIn("2", "Sara Ahmed", "sara@example.com", "36667777", "oldpass1");
        RecyclerView menu = main.findViewById(R.id.recycler_sidemenu);
        waitFor(() -> menu.getChildCount() == 12);
        click(row(menu, 4));
        // This client has no notifications, so the empty text appears.
        waitFor(() -> main.findViewById(R.id.txtview_empty_notification).getVisibility() == View.VISIBLE);
        // While the server is marked down, opening notifications again must end in the generic
        // error toast; finally puts it back up so later tests are unaffected.
        server.down = true;
        try {
            click(row(menu, 4));
            waitFor(() -> main.getString(R.string.something_wrong).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            server.down = false;
        }
    }
}

/*
 * Drives the main activity through search, favourites, brand price filters and a failed shop load,
 * checking the screens and, for favourites, what the app keeps in shared preferences. Each test
 * starts with startMain, changes tabs with onTabSelected, taps rows through the AppTest helpers
 * and uses waitFor for anything the back end answers. The favourite test needs the user id stored
 * before the login result is delivered with receiveResult. The failure test sets server.down only
 * inside try/finally, so later tests always find the back end working.
 */
package com.velleren.broker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velleren.broker.local.SharedPrefsHelper;
import com.velleren.broker.ui.activity.login.LoginActivity;
import com.velleren.broker.ui.activity.main.MainActivity;
import com.velleren.broker.ui.fragment.favorite.FavoriteFragment;
import com.velleren.broker.ui.fragment.product_details.ProductDetailsFragment;
import com.velleren.broker.ui.fragment.search.SearchFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import java.util.ArrayList;
import java.util.Arrays;

public class CatalogMoreTest extends AppTest {

    /**
     * Finds the search action in the toolbar's menu and expands it so its SearchView exists.
     */
    private static void search(MainActivity main, String text) {
        Toolbar toolbar = main.findViewById(R.id.layout_toolbar);
        MenuItem action = toolbar.getMenu().findItem(R.id.action_search);
        // The true passed to setQuery submits the text, as pressing search on the keyboard would.
        action.expandActionView();
        ((SearchView) action.getActionView()).setQuery(text, true);
    }

    /**
     * Shops come from the back end, so the list is awaited before a row is tapped; position picks
     * one of the two shops.
     */
    private static void openShop(MainActivity main, int position) throws InterruptedException {
        main.onTabSelected(R.id.navigation_shops);
        waitFor(() -> count(main.findViewById(R.id.recycler_shops)) == 2);
        click(row(main.findViewById(R.id.recycler_shops), position));
    }

    @Test
    public void searchFindsItemsOnTheDeviceAndShopsOnTheBackEnd() throws Exception {
        MainActivity main = startMain();
        // The count is asserted with no wait, so a search from the home tab must finish on the
        // main thread.
        search(main, "Nova");
        assertTrue(screen(main) instanceof SearchFragment);
        assertEquals(2, count(main.findViewById(R.id.recycler_items)));
        // A text matching nothing shows the no-results view instead of rows.
        search(main, "Nothing like it");
        assertEquals(View.VISIBLE, main.findViewById(R.id.txtview_no_results).getVisibility());
        // On the shops tab the same search box is answered by the back end, so the result list is
        // polled.
        main.onTabSelected(R.id.navigation_shops);
        waitFor(() -> count(main.findViewById(R.id.recycler_shops)) == 2);
        search(main, "home");
        waitFor(() -> count(main.findViewById(R.id.recycler_items)) == 1);
        // One shop matches "home", and its row shows the full shop name.
        assertTrue(texts(row(main.findViewById(R.id.recycler_items), 0)).contains("Manama Home Store"));
    }

    @Test
    public void favouriteToggleAsksForLoginThenKeepsItOnTheBackEnd() throws Exception {
        MainActivity main = startMain();
        // The second shop holds three items, polled because they load from the back end.
        openShop(main, 1);
        RecyclerView items = main.findViewById(R.id.recycler_items);
        waitFor(() -> count(items) == 3);
        // With no user id stored, tapping the heart starts LoginActivity for a result instead of
        // saving anything.
        click(row(items, 0).findViewById(R.id.imgview_fav));
        Intent login = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Stored before the result is delivered, so handling RESULT_OK finds user 2 and saves the
        // pending favourite.
        SharedPrefsHelper.getInstance().setLoginUserId(main, "2");
        shadowOf(main).receiveResult(login, Activity.RESULT_OK, new Intent());
        // The added item appears as id 6 in the favourites string kept by SharedPrefsHelper, and
        // the added_fav_successfully toast follows.
        waitFor(() -> SharedPrefsHelper.getInstance().getFavListString(main).contains("6"));
        assertEquals(main.getString(R.string.added_fav_successfully), ShadowToast.getTextOfLatestToast());
        // A second tap on the same heart removes it, and id 6 leaves the stored list.
        click(row(items, 0).findViewById(R.id.imgview_fav));
        waitFor(() -> !SharedPrefsHelper.getInstance().getFavListString(main).contains("6"));
    }

    @Test
    public void favouritesListShowsRemovesAndOpensTheBackEndsFavourites() throws Exception {
        SharedPrefsHelper.getInstance().setLoginUserId(context(), "3");
        // As logging in leaves them.
        SharedPrefsHelper.getInstance().putFavListString(new ArrayList<>(Arrays.asList("2", "5")), context());
        // User 3 with favourites 2 and 5 is in place before the activity starts, so the main
        // screen opens logged in.
        MainActivity main = startMain();
        RecyclerView menu = main.findViewById(R.id.recycler_sidemenu);
        // Polls until all twelve side-menu rows are laid out; row 1 opens the favourites screen.
        waitFor(() -> menu.getChildCount() == 12);
        click(row(menu, 1));
        assertTrue(screen(main) instanceof FavoriteFragment);
        RecyclerView favourites = main.findViewById(R.id.recycler_items);
        waitFor(() -> count(favourites) == 2);
        // Removing the first favourite leaves one row; tapping that row opens its details, whose
        // toolbar title is then checked.
        click(row(favourites, 0).findViewById(R.id.imgview_fav));
        waitFor(() -> count(favourites) == 1);
        click(row(favourites, 0));
        assertTrue(screen(main) instanceof ProductDetailsFragment);
        assertEquals("بكسل بوك برو", ((TextView) main.findViewById(R.id.txtview_title_toolbar_title)).getText().toString());
    }

    @Test
    public void brandSortKeepsThePriceFilterAndShowsAllInEnglish() throws Exception {
        // English is stored before start, so the first brand row can be checked against the
        // literal "All".
        SharedPrefsHelper.getInstance().putLanguage(context(), "en");
        MainActivity main = startMain();
        main.onTabSelected(R.id.navigation_categories);
        waitFor(() -> count(main.findViewById(R.id.recycler_categories)) == 2);
        click(row(main.findViewById(R.id.recycler_categories), 0));
        click(row(main.findViewById(R.id.recycler_subcategories), 0));
        assertTrue(texts(row(main.findViewById(R.id.recycler_brands), 0)).contains("All"));
        RecyclerView items = main.findViewById(R.id.recycler_items);
        click(main.findViewById(R.id.cardview_pricelimit));
        // An upper bound of eleven digits is refused: confirming shows the fill_data toast and
        // keeps the dialog open for a second try.
        Dialog price = ShadowDialog.getLatestDialog();
        ((EditText) price.findViewById(R.id.edittext_from)).setText("0");
        ((EditText) price.findViewById(R.id.edittext_to)).setText("99999999999");
        click(price.findViewById(R.id.btn_confirm));
        assertEquals(main.getString(R.string.fill_data), ShadowToast.getTextOfLatestToast());
        ((EditText) price.findViewById(R.id.edittext_to)).setText("100 ");
        // The upper bound "100 " with a trailing space is accepted, and two items fall within 0 to
        // 100.
        click(price.findViewById(R.id.btn_confirm));
        waitFor(() -> count(items) == 2);
        click(main.findViewById(R.id.cardview_sort_option));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.txtview_price_high_to_low));
        // Called mid-test so the sort's call and any earlier filter call have finished before rows
        // are read; the first row then reflects the last answer.
        endCalls();
        // Sorted high to low, Nova X1 comes first, and the price filter still holds the list at
        // two rows.
        waitFor(() -> texts(row(items, 0)).contains("Nova X1"));
        assertEquals(2, count(items));
        click(main.findViewById(R.id.cardview_pricelimit));
        price = ShadowDialog.getLatestDialog();
        ((EditText) price.findViewById(R.id.edittext_from)).setText("0");
        ((EditText) price.findViewById(R.id.edittext_to)).setText("1");
        // A range of 0 to 1 matches nothing, so the list empties and txtview_empty_items shows.
        click(price.findViewById(R.id.btn_confirm));
        waitFor(() -> count(items) == 0);
        assertEquals(View.VISIBLE, main.findViewById(R.id.txtview_empty_items).getVisibility());
    }

    @Test
    public void shopItemsFailureIsShownAndStopsTheSpinner() throws Exception {
        MainActivity main = startMain();
        main.onTabSelected(R.id.navigation_shops);
        waitFor(() -> count(main.findViewById(R.id.recycler_shops)) == 2);
        // Set only after the shops list has loaded, so only the shop's items call fails; finally
        // resets it even when an assertion throws.
        server.down = true;
        try {
            click(row(main.findViewById(R.id.recycler_shops), 0));
            waitFor(() -> main.getString(R.string.something_wrong).equals(ShadowToast.getTextOfLatestToast()));
            // After the failure the swipe-refresh spinner must be stopped, not left turning.
            assertTrue(!((SwipeRefreshLayout) main.findViewById(R.id.layout_swiperefresh)).isRefreshing());
        } finally {
            server.down = false;
        }
    }
}

/*
 * Walks the catalog screens reached from the main activity: home sections and ad sliders, ad and
 * item taps, category to subcategory to brand items, and a shop's items with layout, price and
 * sort options. Expected counts and names are those of the data the shared BackendServer serves,
 * so each assertion pins one piece of it. Going back or changing tabs rebuilds the fragment in
 * frame_container, so after onBackPressed the tests wait for home views to exist again before
 * tapping them. The ad test also reads server.received to see what the app sent.
 */
package com.velleren.broker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smarteist.autoimageslider.SliderView;
import com.velleren.broker.ui.activity.main.MainActivity;
import com.velleren.broker.ui.fragment.brand.BrandItemFragment;
import com.velleren.broker.ui.fragment.more.MoreItemsFragment;
import com.velleren.broker.ui.fragment.more.MoreOffersFragment;
import com.velleren.broker.ui.fragment.product_details.ProductDetailsFragment;
import com.velleren.broker.ui.fragment.shop_items.ShopItemsFragment;
import com.velleren.broker.ui.fragment.subcategory.SubCategoryFragment;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class CatalogTest extends AppTest {

    /**
     * Row texts of the list with the given id; row scrolls the position into view first.
     */
    private static List<String> rowTexts(MainActivity main, int recycler, int position) {
        return texts(row(main.findViewById(recycler), position));
    }

    @Test
    public void homeShowsTheBackEndsSectionsAdsAndMoreLinks() throws Exception {
        MainActivity main = startMain();
        // Home shows eight latest items, two offers, and one ad in each of the three sliders.
        assertEquals(8, count(main.findViewById(R.id.recycler_latest)));
        assertTrue(rowTexts(main, R.id.recycler_most_sold, 0).contains("نوفا لايت"));
        assertEquals(2, count(main.findViewById(R.id.recycler_latest_offers)));
        for (int slider : new int[]{R.id.ads_slider_1, R.id.ads_slider_2, R.id.ads_slider_3}) {
            assertEquals(1, ((SliderView) main.findViewById(slider)).getAdapter().getCount());
        }
        // findViewById returns the first txtview_more in the tree, the latest section's link,
        // which opens the more-items screen with the same eight.
        click(main.findViewById(R.id.txtview_more));
        assertTrue(screen(main) instanceof MoreItemsFragment);
        assertEquals(8, count(main.findViewById(R.id.recycler_more)));
        // Back rebuilds home, so the offers link is polled for before it is tapped.
        main.onBackPressed();
        waitFor(() -> main.findViewById(R.id.txtview_latest_offers_more) != null);
        click(main.findViewById(R.id.txtview_latest_offers_more));
        assertTrue(screen(main) instanceof MoreOffersFragment);
        assertEquals(2, count(main.findViewById(R.id.recycler_more)));
    }

    @Test
    public void adTapIsCountedThenOpensItsLinkOrElseItsItem() throws Exception {
        MainActivity main = startMain();
        SliderView first = main.findViewById(R.id.ads_slider_1);
        // The first slider's ad has a link: the tap starts an activity whose data is that URL and
        // also reports the view to the back end.
        click(first.getChildAt(0).findViewById(R.id.imgview_slider_item));
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals("https://shop.example.com/sale", link.getDataString());
        // The report goes out in the background, so the test polls server.received, keyed by
        // request path, then checks the ad id in its first body.
        waitFor(() -> server.received.containsKey("add-ads-view.php"));
        assertEquals("1", server.received.get("add-ads-view.php").get(0).get("ads_id").getAsString());
        // No app opens an empty link, so the ad's item opens.
        shadowOf(main.getApplication()).checkActivities(true);
        // With checkActivities(true), Robolectric's startActivity throws ActivityNotFoundException
        // when nothing resolves the intent; the tap on the second ad still has to end on its item,
        // id 6.
        SliderView second = main.findViewById(R.id.ads_slider_2);
        click(second.getChildAt(0).findViewById(R.id.imgview_slider_item));
        assertTrue(screen(main) instanceof ProductDetailsFragment);
        assertEquals("6", screen(main).getArguments().getString("EXTRA_ITEM_ID"));
    }

    @Test
    public void itemAndOfferTapsOpenTheirDetails() throws Exception {
        MainActivity main = startMain();
        // The first latest row opens details; its title arrives from the back end, hence the wait.
        click(row(main.findViewById(R.id.recycler_latest), 0));
        assertTrue(screen(main) instanceof ProductDetailsFragment);
        waitFor(() -> "محمصة شيف لاين".equals(text(main, R.id.txtview_title)));
        main.onBackPressed();
        waitFor(() -> main.findViewById(R.id.recycler_latest_offers) != null && count(main.findViewById(R.id.recycler_latest_offers)) == 2);
        // The offer row is tapped on its layout_root child; offer 0 is item 1, as the fragment's
        // EXTRA_ITEM_ID argument shows.
        click(row(main.findViewById(R.id.recycler_latest_offers), 0).findViewById(R.id.layout_root));
        assertEquals("1", screen(main).getArguments().getString("EXTRA_ITEM_ID"));
        waitFor(() -> "نوفا إكس 1".equals(text(main, R.id.txtview_title)));
        main.onBackPressed();
        // The same item from the latest list, with its two images and a video, then back from another tab.
        waitFor(() -> main.findViewById(R.id.recycler_latest) != null && count(main.findViewById(R.id.recycler_latest)) == 8);
        click(row(main.findViewById(R.id.recycler_latest), 7));
        main.onTabSelected(R.id.navigation_categories);
        // Back from the categories tab restores the details screen; screen() idles so its views
        // exist before the slider is read.
        main.onBackPressed();
        screen(main);
        assertEquals(3, ((SliderView) main.findViewById(R.id.image_slider)).getAdapter().getCount());
    }

    @Test
    public void categoryToSubcategoryToBrandItems() throws Exception {
        MainActivity main = startMain();
        main.onTabSelected(R.id.navigation_categories);
        waitFor(() -> count(main.findViewById(R.id.recycler_categories)) == 2);
        // The first category has two subcategories, and the first of those opens the brand items
        // screen.
        click(row(main.findViewById(R.id.recycler_categories), 0));
        assertTrue(screen(main) instanceof SubCategoryFragment);
        assertEquals(2, count(main.findViewById(R.id.recycler_subcategories)));
        click(row(main.findViewById(R.id.recycler_subcategories), 0));
        assertTrue(screen(main) instanceof BrandItemFragment);
        RecyclerView brands = main.findViewById(R.id.recycler_brands);
        // Three brand rows: "All" first, read through R.string.all in the device language, then
        // two brands.
        assertEquals(3, count(brands));
        assertTrue(texts(row(brands, 0)).contains(main.getString(R.string.all)));
        assertEquals(3, count(main.findViewById(R.id.recycler_items)));
        // The list layout is chosen before filtering, so the check below shows it survives the
        // brand change.
        click(main.findViewById(R.id.imgview_list));
        // The third brand has a single item, shown with the expected name.
        click(row(brands, 2));
        assertEquals(1, count(main.findViewById(R.id.recycler_items)));
        assertTrue(!(((RecyclerView) main.findViewById(R.id.recycler_items)).getLayoutManager() instanceof GridLayoutManager));
        assertTrue(texts(row(main.findViewById(R.id.recycler_items), 0)).contains("أوربت إس"));
        // Opened without a category, the screen shows its empty text.
        main.replaceFragment(new SubCategoryFragment(), "");
        // Opened with an empty title and no arguments; screen() commits it before the empty text
        // is checked.
        screen(main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.txtview_empty_subcategories).getVisibility());
    }

    @Test
    public void shopOpensItsItemsWithGridListPriceAndSort() throws Exception {
        MainActivity main = startMain();
        main.onTabSelected(R.id.navigation_shops);
        waitFor(() -> count(main.findViewById(R.id.recycler_shops)) == 2);
        // The second shop's name fills the header of its items screen.
        click(row(main.findViewById(R.id.recycler_shops), 1));
        assertTrue(screen(main) instanceof ShopItemsFragment);
        assertEquals("Manama Home Store", text(main, R.id.txtview_product_name));
        RecyclerView items = main.findViewById(R.id.recycler_items);
        waitFor(() -> count(items) == 3);
        click(main.findViewById(R.id.imgview_list));
        // imgview_list swaps the grid for a list manager, whose rows have a description view.
        assertTrue(!(items.getLayoutManager() instanceof GridLayoutManager));
        assertTrue(row(items, 0).findViewById(R.id.txtview_description) != null);
        click(main.findViewById(R.id.cardview_pricelimit));
        Dialog price = ShadowDialog.getLatestDialog();
        ((EditText) price.findViewById(R.id.edittext_from)).setText("20");
        ((EditText) price.findViewById(R.id.edittext_to)).setText("30");
        // A range of 20 to 30 leaves two items and the label reads "20 - 30".
        click(price.findViewById(R.id.btn_confirm));
        waitFor(() -> count(items) == 2);
        assertEquals("20 - 30", text(main, R.id.txtview_price_limit));
        click(main.findViewById(R.id.cardview_sort_option));
        // Low to high puts the cheaper of the two first, and the sort label shows the chosen
        // option.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.txtview_price_low_to_high));
        waitFor(() -> texts(row(items, 0)).contains("محمصة شيف لاين"));
        assertTrue(texts(row(items, 1)).contains("خلاط شيف لاين"));
        assertEquals(main.getString(R.string.price_low_to_high), text(main, R.id.txtview_sort_option));
    }
}

/*
 * Covers item details, the cart, ratings, delivery addresses and placing an order, plus parcel
 * round trips of the network models. Tests that need a user call loggedIn, which stores a client
 * id and an empty favourites list before startMain; each client id has its own data on the back
 * end, and tests use different ids so they don't share state. Screens are opened by taps or by
 * replaceFragment with arguments, and results are checked both on screen and through api() reads
 * of the back end. Failures are forced by setting server.down inside try/finally, so the flag
 * never leaks into a later test.
 */
package com.velleren.broker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.smarteist.autoimageslider.SliderView;
import com.travijuu.numberpicker.library.NumberPicker;
import com.google.gson.Gson;
import com.velleren.broker.db.models.DeliveryAddress;
import com.velleren.broker.local.SharedPrefsHelper;
import com.velleren.broker.network.models.OrderItemDetail;
import com.velleren.broker.network.models.Promocode;
import com.velleren.broker.ui.Util;
import com.velleren.broker.ui.fragment.address.MapFragment;
import com.velleren.broker.ui.fragment.card_details.CardDetailsFragment;
import com.velleren.broker.ui.activity.VideoActivity;
import com.velleren.broker.ui.activity.login.LoginActivity;
import com.velleren.broker.ui.activity.main.MainActivity;
import com.velleren.broker.ui.activity.terms.TermsActivity;
import com.velleren.broker.ui.fragment.address.AddressFragment;
import com.velleren.broker.ui.fragment.address.address_details.AddressDetailsFragment;
import com.velleren.broker.ui.fragment.cart.CartFragment;
import com.velleren.broker.ui.fragment.confirm_order.ConfirmOrderFragment;
import com.velleren.broker.ui.fragment.execute_order.ExecuteOrderFragment;
import com.velleren.broker.ui.fragment.main.MainFragment;
import com.velleren.broker.ui.fragment.product_details.ProductDetailsFragment;
import com.velleren.broker.network.models.CartItem;
import com.velleren.broker.network.models.Item;
import com.velleren.broker.network.models.ItemObj;

import java.util.ArrayList;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class OrderTest extends AppTest {

    /**
     * Stores the client id and an empty favourites list before the activity starts, so the main
     * screen opens already logged in.
     */
    private static MainActivity loggedIn(String clientId) throws InterruptedException {
        SharedPrefsHelper.getInstance().setLoginUserId(context(), clientId);
        SharedPrefsHelper.getInstance().putFavListString(new ArrayList<>(), context());
        return startMain();
    }

    /**
     * Opens details with the EXTRA_ITEM_ID argument, the same argument a tapped row produces, and
     * waits until the title has been filled from the back end.
     */
    private static void openDetails(MainActivity main, String itemId) throws InterruptedException {
        ProductDetailsFragment details = new ProductDetailsFragment();
        Bundle args = new Bundle();
        args.putString("EXTRA_ITEM_ID", itemId);
        details.setArguments(args);
        main.replaceFragment(details, main.getString(R.string.item_details));
        waitFor(() -> ((TextView) main.findViewById(R.id.txtview_title)).getText().length() > 0);
    }

    @Test
    public void detailsShowPricesSliderTabsGalleryVideoAndShare() throws Exception {
        MainActivity main = startMain();
        openDetails(main, "1");
        assertEquals("نوفا إكس 1", text(main, R.id.txtview_title));
        // Offer price 99 and pre-offer price 120; startsWith leaves whatever follows the number
        // unchecked.
        assertTrue(text(main, R.id.txtview_price).startsWith("99"));
        assertTrue(text(main, R.id.txtview_no_offer_price).startsWith("120"));
        SliderView slider = main.findViewById(R.id.image_slider);
        // Three slides, two images and a video, and three tabs in the pager.
        assertEquals(3, slider.getAdapter().getCount());
        assertEquals(3, ((ViewPager) main.findViewById(R.id.pager)).getAdapter().getCount());
        // Tapping an image opens a dialog; dismissing it keeps later dialog checks on the newest
        // one.
        click(slider.getChildAt(0).findViewById(R.id.imgview_slider_item));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        // After moving to the third slide, the loop keeps the last child whose play icon is
        // visible; a null here makes click throw.
        slider.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        View video = null;
        for (int i = 0; i < slider.getChildCount(); i++) {
            if (slider.getChildAt(i).findViewById(R.id.imgview_play).getVisibility() == View.VISIBLE) {
                video = slider.getChildAt(i).findViewById(R.id.imgview_play);
            }
        }
        click(video);
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
        // The video URL is the server's base URL plus the item's relative video path.
        assertEquals(server.getBaseUrl() + "video/nova-x1.mp4", play.getStringExtra("EXTRA_VIDEO"));
        click(main.findViewById(R.id.imgview_share));
        // Share goes through a chooser intent.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void addToCartChecksQuantityLoginAndEachSpecification() throws Exception {
        MainActivity main = startMain();
        openDetails(main, "1");
        // With no user stored, adding to the cart asks for login first.
        click(main.findViewById(R.id.txtview_add_to_cart));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // Stored directly without delivering a login result, so the next taps act as user 5.
        SharedPrefsHelper.getInstance().setLoginUserId(main, "5");
        ((NumberPicker) main.findViewById(R.id.number_picker)).setValue(0);
        // Quantity 0 is refused with cart_num_greater_zero before specifications are looked at;
        // quantity 2 then reaches the specification check.
        click(main.findViewById(R.id.txtview_add_to_cart));
        assertEquals(main.getString(R.string.cart_num_greater_zero), ShadowToast.getTextOfLatestToast());
        ((NumberPicker) main.findViewById(R.id.number_picker)).setValue(2);
        click(main.findViewById(R.id.txtview_add_to_cart));
        assertEquals(main.getString(R.string.pleasechoosespecification), ShadowToast.getTextOfLatestToast());
        // Each of the two specifications gets a value; the idle lets the spinners' selection
        // callbacks run before the tap.
        RecyclerView specifications = main.findViewById(R.id.recycler_specifications);
        ((Spinner) row(specifications, 0).findViewById(R.id.spinner_val)).setSelection(1);
        ((Spinner) row(specifications, 1).findViewById(R.id.spinner_val)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The first complete add is made with the server down and must show something_wrong, which
        // leaves the user on details for a second try.
        server.down = true;
        try {
            click(main.findViewById(R.id.txtview_add_to_cart));
            waitFor(() -> main.getString(R.string.something_wrong).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            server.down = false;
        }
        ((Spinner) row(specifications, 0).findViewById(R.id.spinner_val)).setSelection(2);
        ((Spinner) row(specifications, 1).findViewById(R.id.spinner_val)).setSelection(1);
        // The second try uses different choices; the saved properties read "128 GB-Black", the
        // chosen values joined with a hyphen in specification order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        click(main.findViewById(R.id.txtview_add_to_cart));
        waitFor(() -> screen(main) instanceof CartFragment);
        // The back end's first cart line for client 5 holds the chosen quantity 2.
        JsonObject line = api("get-client-cart.php?client_id=5&lang=en").getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals(2, line.get("number").getAsInt());
        assertEquals("128 GB-Black", line.get("properties").getAsString());
    }

    @Test
    public void ratingIsAddedEditedAndDeleted() throws Exception {
        MainActivity main = loggedIn("3");
        openDetails(main, "3");
        click(main.findViewById(R.id.imgview_comment));
        // The comment icon opens the rating dialog; a rating of 3 with a text is sent.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.ratingbar)).setRating(3);
        ((EditText) dialog.findViewById(R.id.edittext_comment)).setText("Lasts two days");
        click(dialog.findViewById(R.id.btn_send));
        waitFor(() -> main.getString(R.string.rate_added).equals(ShadowToast.getTextOfLatestToast()));
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(2);
        // Comments sit on the pager's third tab and are polled because they load from the back
        // end.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView comments = main.findViewById(R.id.recycler_comments);
        waitFor(() -> count(comments) == 1);
        assertTrue(texts(row(comments, 0)).contains("Lasts two days"));
        click(row(comments, 0).findViewById(R.id.imgview_update));
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edittext_comment)).setText("Lasts three days");
        // Editing changes only the text; with the single rate of 3 out of 5 the total reads "60 %
        // ", trailing space included.
        click(dialog.findViewById(R.id.btn_send));
        waitFor(() -> main.getString(R.string.rate_updated_successfully).equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> "60 % ".equals(text(main, R.id.txtview_total_rating)));
        assertEquals("Lasts three days", api("get_item_byID.php?item_id=3&lang=en").getAsJsonObject("item")
                .getAsJsonArray("rates").get(0).getAsJsonObject().get("comment").getAsString());
        click(row(comments, 0).findViewById(R.id.imgview_delete));
        // Deleting asks first; the alert's positive button confirms, and the back end then holds
        // no rates for item 3.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor(() -> main.getString(R.string.comment_deleted_successfully).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, api("get_item_byID.php?item_id=3&lang=en").getAsJsonObject("item").getAsJsonArray("rates").size());
    }

    @Test
    public void cartToAddressToOrderPlacesItOnTheBackEnd() throws Exception {
        MainActivity main = loggedIn("4");
        // Client 4's cart has two lines costing 175; with the first delivery way the total is
        // 176.5, so that way costs 1.5.
        click(main.findViewById(R.id.imgview_cart));
        RecyclerView lines = main.findViewById(R.id.recycler_cart_items);
        waitFor(() -> count(lines) == 2 && text(main, R.id.txtview_total).contains("176.5"));
        assertTrue(text(main, R.id.txtview_cost).contains("175"));
        click(main.findViewById(R.id.layout_spinner));
        RecyclerView ways = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_delivery_ways);
        // Choosing the second way raises the total to 178, a delivery charge of 3.
        click(row(ways, 1));
        waitFor(() -> text(main, R.id.txtview_total).contains("178"));
        // Deleting the second line leaves a total of 163, so that line cost 15 and the cost falls
        // to 160; the cart badge shows 1.
        click(row(lines, 1).findViewById(R.id.txtview_delete));
        waitFor(() -> count(lines) == 1 && text(main, R.id.txtview_total).contains("163"));
        assertEquals("1", text(main, R.id.num));
        // Moves the remaining line to favourites; client 4's favourites on the back end are polled
        // until they hold one item.
        click(row(lines, 0).findViewById(R.id.txtview_add_to_fav));
        waitFor(() -> api("get-fav.php?client_id=4&lang=en").getAsJsonArray("items").size() == 1);
        click(main.findViewById(R.id.btn_confirm));
        assertTrue(screen(main) instanceof AddressFragment);
        RecyclerView addresses = main.findViewById(R.id.recycler_items);
        waitFor(() -> count(addresses) == 1);
        // With client 4's single address, confirming goes straight on to execute order.
        click(main.findViewById(R.id.btn_confirm_address));
        assertTrue(screen(main) instanceof ExecuteOrderFragment);
        RecyclerView payments = main.findViewById(R.id.recycler_payment);
        waitFor(() -> count(payments) == 2);
        assertEquals("بطاقة بنفت", ((TextView) row(payments, 1)).getText().toString());
        assertEquals("المحرق", text(main, R.id.txtview_region));
        assertTrue(text(main, R.id.txtview_total_payment).contains("163"));
        // Payment row 1 is the second method, which the placed order records as payment_method
        // "2".
        click(row(payments, 1));
        click(main.findViewById(R.id.btn_execute_order));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirmation dialog's terms link starts TermsActivity; continue then places the
        // order.
        click(confirm.findViewById(R.id.txtview_terms_conditions));
        assertEquals(TermsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(confirm.findViewById(R.id.btn_continue));
        // Placing returns to the main screen and hides the cart badge.
        waitFor(() -> screen(main) instanceof MainFragment);
        assertEquals(View.GONE, main.findViewById(R.id.num).getVisibility());
        JsonArray orders = api("get-client-current-order.php?client_id=4&lang=en").getAsJsonArray("orders");
        // The last current order is the new one: payment 2, total 163, a date shaped like
        // yyyy-MM-dd HH:mm:ss, and the cart is emptied.
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals("2", order.get("payment_method").getAsString());
        assertEquals(163.0, order.get("total").getAsDouble(), 0.001);
        assertTrue(order.get("date_added").getAsString().matches("[0-9]{4}-[0-9]{2}-[0-9]{2} [0-9:]{8}"));
        assertEquals(0, api("get-client-cart.php?client_id=4&lang=en").getAsJsonArray("items").size());
    }

    @Test
    public void addressesAreAddedCheckedEditedAndDeleted() throws Exception {
        MainActivity main = loggedIn("6");
        // Opened directly; screen() commits the transaction before the list is read.
        main.replaceFragment(new AddressFragment(), main.getString(R.string.select_delivery_address));
        screen(main);
        RecyclerView addresses = main.findViewById(R.id.recycler_items);
        waitFor(() -> count(addresses) == 1);
        click(row(addresses, 0).findViewById(R.id.layout_edit));
        assertTrue(screen(main) instanceof AddressDetailsFragment);
        Spinner regions = main.findViewById(R.id.spinner_region);
        // Editing client 6's address selects its region at position 2 once regions load, and fills
        // in the saved delivery guide.
        waitFor(() -> regions.getSelectedItemPosition() == 2);
        assertEquals("Blue door", ((EditText) main.findViewById(R.id.edittext_delivery_guides)).getText().toString());
        ((EditText) main.findViewById(R.id.edittext_block)).setText("777");
        // Only the block changes; the two reads show the update reached the back end and the guide
        // was sent back unchanged.
        click(main.findViewById(R.id.btn_confirm_address));
        waitFor(() -> api("get-client-address.php?client_id=6&lang=en").getAsJsonArray("client_address").get(0)
                .getAsJsonObject().get("block").getAsString().equals("777"));
        assertEquals("Blue door", api("get-client-address.php?client_id=6&lang=en").getAsJsonArray("client_address").get(0)
                .getAsJsonObject().get("deliveryGuide").getAsString());
        // Saving leaves the details screen, after which a fresh address list is opened.
        waitFor(() -> !(screen(main) instanceof AddressDetailsFragment));
        main.replaceFragment(new AddressFragment(), main.getString(R.string.select_delivery_address));
        screen(main);
        click(main.findViewById(R.id.btn_add_new_addrss));
        Spinner newRegions = main.findViewById(R.id.spinner_region);
        // Four regions must load before one can be chosen for the new address.
        waitFor(() -> newRegions.getCount() == 4);
        newRegions.setSelection(3);
        ((EditText) main.findViewById(R.id.edittext_phone)).setText("36662222");
        // With the block still empty, saving is refused with block_cannot_be_empty.
        click(main.findViewById(R.id.btn_confirm_address));
        assertEquals(main.getString(R.string.block_cannot_be_empty), ShadowToast.getTextOfLatestToast());
        // Block, road and home all set to 9 let it save, which returns to the list with two
        // addresses.
        for (int id : new int[]{R.id.edittext_block, R.id.edittext_road, R.id.edittext_home}) {
            ((EditText) main.findViewById(id)).setText("9");
        }
        click(main.findViewById(R.id.btn_confirm_address));
        waitFor(() -> screen(main) instanceof AddressFragment && count(main.findViewById(R.id.recycler_items)) == 2);
        // The screen asks for its list twice (on create and on resume); both answers come first.
        for (int i = 0; i < 10; i++) {
            // Ten idles 30 ms apart, about 300 ms in all, before any row is tapped.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        RecyclerView list = main.findViewById(R.id.recycler_items);
        // Ticks the new address, then deletes it; the list and the back end both drop to one.
        click(row(list, 1).findViewById(R.id.imgview_checkbox));
        click(row(list, 1).findViewById(R.id.layout_delete));
        waitFor(() -> count(main.findViewById(R.id.recycler_items)) == 1);
        assertEquals(1, api("get-client-address.php?client_id=6&lang=en").getAsJsonArray("client_address").size());
        // The ticked address is gone: continuing asks for one.
        click(main.findViewById(R.id.btn_confirm_address));
        assertEquals(main.getString(R.string.select_delivery_address), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cardDetailsAndMapRunWhenOpened() throws Exception {
        MainActivity main = startMain();
        ArrayList<OrderItemDetail> lines = new ArrayList<>();
        // Lines priced 10 and 20 make 30; promocode type 1 with value 10 takes 10 percent off, so
        // the total is 27.0 and the payment total 33.0, 6 more.
        lines.add(new OrderItemDetail("1", "2", "10", "0", "1", "10", ""));
        lines.add(new OrderItemDetail("2", "6", "20", "0", "1", "20", ""));
        // A saved-state round trip keeps each line's cart_id, which the placed order sends.
        Parcel parcel = Parcel.obtain();
        // Written with flags 0 and rewound to position 0, so the read starts at the first byte
        // written.
        parcel.writeParcelable(lines.get(0), 0);
        parcel.setDataPosition(0);
        // Read with the class's own loader so the creator of the Parcelable can be found.
        OrderItemDetail restored = parcel.readParcelable(OrderItemDetail.class.getClassLoader());
        assertTrue(new Gson().toJson(restored).contains("\"cart_id\":\"1\""));
        Bundle args = new Bundle();
        // The promocode and the address are built from JSON with Gson, with only a few of their
        // fields set.
        args.putParcelableArrayList(CardDetailsFragment.EXTRA_OREDER_LIST, lines);
        args.putParcelable(CardDetailsFragment.EXTRA_PROMOCODE, new Gson().fromJson("{\"type\":\"1\",\"value\":\"10\"}", Promocode.class));
        args.putParcelable(CardDetailsFragment.EXTRA_LOC, new Gson().fromJson("{\"id\":\"2\",\"region\":\"2\",\"road\":\"5\",\"region_name\":{\"name_ar\":\"المحرق\"}}", DeliveryAddress.class));
        CardDetailsFragment card = new CardDetailsFragment();
        card.setArguments(args);
        main.replaceFragment(card, main.getString(R.string.pay));
        screen(main);
        assertEquals("27.0 BHD", text(main, R.id.txtview_total_val));
        assertEquals("33.0 BHD", text(main, R.id.txtview_total_payment));
        // Pay opens the order confirmation, where the second line shows quantity 1.
        click(main.findViewById(R.id.btn_pay));
        assertTrue(screen(main) instanceof ConfirmOrderFragment);
        // The lines made from the cart carry no item data; each is shown all the same.
        assertEquals("1", text(row(main.findViewById(R.id.recycler_order_items), 1), R.id.txtview_item_quantity));
        // Back returns to the card screen, whose cancel button goes to the main screen.
        main.onBackPressed();
        screen(main);
        click(main.findViewById(R.id.btn_cancel));
        assertTrue(screen(main) instanceof MainFragment);
        // A flat discount above the total brings it to nothing, not below.
        args.putParcelable(CardDetailsFragment.EXTRA_PROMOCODE, new Gson().fromJson("{\"type\":\"2\",\"value\":\"50\"}", Promocode.class));
        // Type 2 with value 50 against 30 would come to -20; the screen shows 0.0 BHD.
        CardDetailsFragment flat = new CardDetailsFragment();
        flat.setArguments(args);
        main.replaceFragment(flat, main.getString(R.string.pay));
        screen(main);
        assertEquals("0.0 BHD", text(main, R.id.txtview_total_val));
        // The map screen only has to open and show its confirm button.
        main.replaceFragment(MapFragment.newInstance(), main.getString(R.string.address));
        assertTrue(screen(main) instanceof MapFragment);
        assertNotNull(main.findViewById(R.id.btn_confirm_address));
    }

    @Test
    public void totalsPrintWithoutTrailingZerosOrPoint() {
        // 0.6 + 0.3 + 0.1 comes to 0.9999999999999999 in doubles, yet prints as "1"; 176.0 prints
        // as "176" with no point.
        assertEquals("1", Util.removeTrailingZeros(0.6 + 0.3 + 0.1));
        assertEquals("176", Util.removeTrailingZeros(176.0));
    }

    @Test
    public void itemsAndOrderLinesComeWholeThroughAParcel() {
        Gson gson = new Gson();
        // Item 1 as the back end serves it is parsed by Gson, then each model is written to a
        // parcel and read back through its CREATOR.
        JsonObject found = api("get_item_byID.php?lang=en&item_id=1").getAsJsonObject("item");
        Item item = parcelled(gson.fromJson(found, Item.class),
                Item.CREATOR);
        // Price 120, subcategory 1, two images, a first property named Storage and one rate come
        // through the trip.
        assertEquals("120", item.getMainData().getPrice());
        assertEquals("1", item.getMainData().getSubCategoryId());
        assertEquals(2, item.getImages().size());
        assertEquals("Storage", item.getProperties().get(0).getName());
        assertEquals(1, item.getRates().size());
        // A cart line wraps the same item JSON; its nested item must keep its id and images.
        CartItem line = parcelled(gson.fromJson("{\"cart_id\":\"9\",\"number\":2,\"item\":" + found + "}",
                CartItem.class), CartItem.CREATOR);
        assertEquals("1", line.getItem().getMainData().getId());
        assertEquals(2, line.getItem().getImages().size());
        // The ItemObj read back must equal the original by equals.
        assertEquals(line.getItem(), parcelled(line.getItem(), ItemObj.CREATOR));
        // An order line's properties text comes through as well.
        assertEquals("64 GB", parcelled(new OrderItemDetail("1", "1", "120", "0", "1", "120", "64 GB"), OrderItemDetail.CREATOR).getProperties());
    }

    /**
     * Calls writeToParcel directly and reads with the given creator, so no class name is written
     * or looked up; the rewind to position 0 makes the read start at the first value written.
     */
    private static <T extends Parcelable> T parcelled(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    @Test
    public void cartFailureIsShown() throws Exception {
        MainActivity main = loggedIn("4");
        // Set before the cart opens, so loading client 4's cart fails and shows something_wrong.
        server.down = true;
        try {
            click(main.findViewById(R.id.imgview_cart));
            waitFor(() -> main.getString(R.string.something_wrong).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            server.down = false;
        }
    }
}

package com.velleren.broker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.velleren.broker.ui.activity.main.MainActivity;
import com.velleren.broker.ui.fragment.travel.form.TravelFormFragment;
import com.velleren.broker.ui.fragment.travel.main.MainTravelFragment;
import com.velleren.broker.ui.fragment.travel.main.dialog.MapDialog;
import com.velleren.broker.ui.fragment.travel.main.listener.MapLocationSelectedListener;
import com.velleren.broker.ui.fragment.travel.reservation.ReservationFragment;
import com.velleren.broker.ui.Util;

import java.util.List;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Nothing in this version opens the travel screens: a caller opens MainTravelFragment in MainActivity.
 */
public class TravelTest extends AppTest {

    private static MainActivity openTravel() throws InterruptedException {
        MainActivity main = startMain();
        main.replaceFragment(MainTravelFragment.newInstance(), main.getString(R.string.tab_travel));
        screen(main);
        waitFor(() -> count(main.findViewById(R.id.recycler_trips)) == 3);
        return main;
    }

    private static void pickDate(MainActivity main, int opener, int year, int month, int day) {
        click(main.findViewById(opener));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        click(picker.getButton(DatePickerDialog.BUTTON_POSITIVE));
    }

    /**
     * What the map would hand the form once a point is chosen (no map draws here).
     */
    private static void choosePoint(MainActivity main, int opener, double lat, double lng) {
        click(main.findViewById(opener));
        MapDialog map = (MapDialog) ShadowDialog.getLatestDialog();
        ReflectionHelpers.<MapLocationSelectedListener>getField(map, "listener").onLocationSelected(lat, lng);
        map.dismiss();
    }

    @Test
    public void tripsByCountryThenAReservationRequest() throws Exception {
        MainActivity main = openTravel();
        click(main.findViewById(R.id.layout_select_country));
        RecyclerView countries = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_countries);
        waitFor(() -> count(countries) == 2);
        assertTrue(texts(row(countries, 0)).contains("2 " + main.getString(R.string.trip_identifier)));
        click(row(countries, 1));
        assertEquals("ماليزيا", text(main, R.id.txtview_select_country));
        RecyclerView trips = main.findViewById(R.id.recycler_trips);
        waitFor(() -> count(trips) == 1);
        click(row(trips, 0));
        assertTrue(screen(main) instanceof ReservationFragment);
        assertTrue(text(main, R.id.txtview_price).contains("620"));
        click(main.findViewById(R.id.btn_request));
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.edittext_email)).setText("huda@example.com");
        click(form.findViewById(R.id.btn_send));
        assertEquals(main.getString(R.string.fill_fields), ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.edittext_phone)).setText("39990001");
        ((EditText) form.findViewById(R.id.edittext_address)).setText("Riffa, block 901");
        ((EditText) form.findViewById(R.id.edittext_details)).setText("Two adults");
        click(form.findViewById(R.id.btn_send));
        waitFor(() -> main.getString(R.string.reservation_completed_successfully).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen(main) instanceof MainTravelFragment);
        JsonObject request = server.received.get("add-travel-request.php").get(0);
        assertEquals("3", request.get("travel_id").getAsString());
        assertEquals("Two adults", request.get("notes").getAsString());
    }

    @Test
    public void inquiryFormIsCheckedThenSent() throws Exception {
        MainActivity main = openTravel();
        click(main.findViewById(R.id.cardview_plan_trip));
        assertTrue(screen(main) instanceof TravelFormFragment);
        click(main.findViewById(R.id.btn_send));
        assertEquals(main.getString(R.string.select_dates_first), ShadowToast.getTextOfLatestToast());
        pickDate(main, R.id.txtview_departure_date, 2027, 0, 10);
        pickDate(main, R.id.txtview_return_date, 2027, 0, 17);
        assertTrue(text(main, R.id.txtview_days_between).startsWith("7"));
        ((EditText) main.findViewById(R.id.edittext_region)).setText("Europe");
        click(main.findViewById(R.id.btn_send));
        assertEquals(main.getString(R.string.fill_user_data), ShadowToast.getTextOfLatestToast());
        ((EditText) main.findViewById(R.id.edittext_email)).setText("huda@example.com");
        ((EditText) main.findViewById(R.id.edittext_phone)).setText("39990001");
        click(main.findViewById(R.id.btn_send));
        assertEquals(main.getString(R.string.select_departure_city), ShadowToast.getTextOfLatestToast());
        choosePoint(main, R.id.layout_departue_country, 26.0667, 50.5577);
        choosePoint(main, R.id.cardview_arrival_city, 41.7151, 44.8271);
        ((EditText) main.findViewById(R.id.edittxt_adults_twelve_num)).setText("2");
        click(main.findViewById(R.id.btn_send));
        waitFor(() -> main.getString(R.string.inquiry_completed_successfully).equals(ShadowToast.getTextOfLatestToast()));
        List<JsonObject> inquiries = server.received.get("add-inquery-travel.php");
        JsonObject inquiry = inquiries.get(inquiries.size() - 1);
        assertEquals("7", inquiry.get("period").getAsString());
        assertEquals("41.7151", inquiry.get("lat_to").getAsString());
        assertEquals("2", inquiry.get("travellers_adult").getAsString());
        assertEquals("Europe", inquiry.get("area").getAsString());
        // An answer that comes after the user left the form is dropped.
        TravelFormFragment left = new TravelFormFragment();
        main.replaceFragment(left, "");
        screen(main);
        main.getSupportFragmentManager().popBackStackImmediate();
        left.onInquiryCompletedSuccessfully();
    }

    @Test
    public void daysBetweenCountWholeDaysOverAClockChange() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/London"));
        try {
            Calendar from = Calendar.getInstance();
            from.set(2027, 2, 27, 10, 0);
            Calendar to = Calendar.getInstance();
            to.set(2027, 2, 29, 10, 0);
            assertEquals(2, Util.findDaysDiff(from.getTimeInMillis(), to.getTimeInMillis()));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void tripsFailureIsShown() throws Exception {
        MainActivity main = startMain();
        server.down = true;
        try {
            main.replaceFragment(MainTravelFragment.newInstance(), main.getString(R.string.tab_travel));
            waitFor(() -> main.getString(R.string.something_wrong).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            server.down = false;
        }
    }
}

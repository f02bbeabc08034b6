/*
 * Collects a travel inquiry from three sources: two map picks give the departure and arrival
 * coordinates, two date pickers give the trip dates and their day count, and text fields give the
 * region, party sizes, notes and contact details. The email and phone fields are prefilled from
 * the presenter when the view is created. The send button validates in a fixed order and, on the
 * first failure, shows a toast and stops. Otherwise it shows a progress dialog and hands
 * everything to the presenter, which answers through displayError or
 * onInquiryCompletedSuccessfully; both close the dialog, and success also pops the back stack.
 */
package com.velleren.broker.ui.fragment.travel.form;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velleren.broker.R;
import com.velleren.broker.ui.Util;
import com.velleren.broker.ui.fragment.travel.main.dialog.MapDialog;
import com.velleren.broker.ui.fragment.travel.main.listener.MapLocationSelectedListener;
import com.google.android.gms.maps.model.LatLng;

import es.dmoral.toasty.Toasty;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TravelFormFragment extends Fragment implements TravelFormContract.TravelFormView {

    @BindView(R.id.txtview_departure_country)
    TextView departureCountryTxtView;
    @BindView(R.id.txtview_arrival_country)
    TextView arrivalCountryTxtView;
    @BindView(R.id.txtview_selected_departure_date)
    TextView selectedDepartureDateTxtView;
    @BindView(R.id.txtview_selected_arrival_date)
    TextView selectedArrivalDateTxtView;
    @BindView(R.id.edittxt_adults_twelve_num)
    EditText adultOverTwelbeEditTxt;
    @BindView(R.id.edittxt_achildren_num)
    EditText childEditTxt;
    @BindView(R.id.edittext_region)
    EditText regionEditText;
    @BindView(R.id.txtview_days_between)
    TextView daysBetweenTxtView;
    @BindView(R.id.txtview_baby_num)
    EditText babyNumEditTxt;
    @BindView(R.id.edittext_info_requests)
    EditText infoRequestsEditTxt;
    @BindView(R.id.edittext_email)
    EditText emailEditTxt;
    @BindView(R.id.edittext_phone)
    EditText phoneNumEditText;

    /**
     * One map dialog serves both location pickers. Each click handler swaps in its own listener,
     * so a selection is stored for whichever field opened the dialog last.
     */
    private MapDialog mapDialog;
    /**
     * Null until picked; onSendClicked refuses to send while either location is null.
     */
    private LatLng departuteLoc;
    private LatLng arrivalLoc;

    /**
     * Set only by the date picker callbacks; both must be non-null before a day count is computed
     * or an inquiry is sent.
     */
    private Calendar departureDateCal, arrivalDateCal;
    /**
     * Window soft input mode captured in onCreate and restored in onDestroy.
     */
    private int originalMode;

    /**
     * Day count as text, filled once both dates are chosen; it stays empty otherwise, which blocks
     * sending.
     */
    private String daysBetween ="";
    private ProgressDialog progressDialog;

    private TravelFormContract.TravelFormPresenter presenter;

    /**
     * Used for display only; the presenter formats the millis again with the same pattern for the
     * request.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public TravelFormFragment() {
        // Required empty public constructor
    }

    public static TravelFormFragment newInstance() {
        TravelFormFragment travelFormFragment = new TravelFormFragment();
        return travelFormFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_travel_form, container, false);
        // Binding must come before initData, which writes into the bound email and phone fields.
        ButterKnife.bind(this, root);

        presenter = new TravelFormPresenter(getContext(), this);

        progressDialog = new ProgressDialog(getContext());

        initData();

        return root;
    }

    private void initData() {
        String email = presenter.getEmail();
        // Only non-blank saved values are written, so a missing preference leaves the field as the
        // layout defines it.
        if (email != null && !email.trim().isEmpty()) {
            emailEditTxt.setText(email);
        }

        String phone=presenter.getPhone();
        if(phone!=null && !phone.trim().isEmpty()) {
            phoneNumEditText.setText(phone);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The current mode is read before it is overridden, so onDestroy can put back exactly what
        // the activity had. Resize makes the window shrink to fit above the keyboard.
        originalMode = getActivity().getWindow().getAttributes().softInputMode;
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);


    }

    @OnClick(R.id.layout_departue_country)
    public void onDepartureClicked(View view) {
        // The first click creates the dialog with this listener. Later clicks reuse the dialog and
        // replace its listener, which may still point at the arrival handler.
        if (mapDialog == null) {
            mapDialog = new MapDialog(getContext(), new MapLocationSelectedListener() {
                @Override
                public void onLocationSelected(double lat, double lng) {
                    departuteLoc = new LatLng(lat, lng);
                    onDepartureLocSelected();
                }
            });
        } else {
            mapDialog.setListener((lat, lng) -> {
                departuteLoc = new LatLng(lat, lng);
                onDepartureLocSelected();
            });
        }
        mapDialog.show();
    }

    private void onDepartureLocSelected() {
        if (departuteLoc != null) {
            departureCountryTxtView.setVisibility(View.VISIBLE);

            // Asks for at most one address in the default locale. Failures such as an I/O error or
            // an empty result list land in the catch, leaving the label visible but unchanged.
            Geocoder geocoder = new Geocoder(getContext(), Locale.getDefault());
            try {
                List<Address> addresses = geocoder.getFromLocation(departuteLoc.latitude, departuteLoc.longitude, 1);
                String countryName = addresses.get(0).getCountryName();

                departureCountryTxtView.setText(countryName);
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    /**
     * Same reverse lookup as the departure case, writing the country name into the arrival label.
     */
    private void onArrivalLocSelected() {
        if (arrivalLoc != null) {
            arrivalCountryTxtView.setVisibility(View.VISIBLE);

            Geocoder geocoder = new Geocoder(getContext(), Locale.getDefault());
            try {
                List<Address> addresses = geocoder.getFromLocation(arrivalLoc.latitude, arrivalLoc.longitude, 1);
                String countryName = addresses.get(0).getCountryName();

                arrivalCountryTxtView.setText(countryName);
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    @OnClick(R.id.cardview_arrival_city)
    public void onArrivalClicked(View view) {
        // Mirrors onDepartureClicked: it creates or reuses the shared dialog and points its
        // listener at the arrival field.
        if (mapDialog == null) {
            mapDialog = new MapDialog(getContext(), (lat, lng) -> {
                arrivalLoc = new LatLng(lat, lng);
                onArrivalLocSelected();
            });
        } else {
            mapDialog.setListener((lat, lng) -> {
                arrivalLoc = new LatLng(lat, lng);
                onArrivalLocSelected();
            });
        }
        mapDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Restores the soft input mode saved in onCreate.
        getActivity().getWindow().setSoftInputMode(originalMode);
    }

    @OnClick(R.id.txtview_departure_date)
    public void onDepartureDateTxtViewClicked(View view) {
        // Opens the picker at the previously chosen departure date, or at today when none is
        // chosen yet.
        Calendar cal = Calendar.getInstance();
        if (departureDateCal != null) {
            cal.setTimeInMillis(departureDateCal.getTimeInMillis());
        }
        DatePickerDialog dialog = new DatePickerDialog(getContext(), R.style.datepicker_theme, (picker, year, month, dayOfMonth) -> {
            // A fresh Calendar keeps the current time of day. Only the year, the month
            // (zero-based, as the picker reports it) and the day are replaced, so the stored
            // millis carry the clock time of the pick.
            departureDateCal = Calendar.getInstance();
            departureDateCal.set(Calendar.YEAR, picker.getYear());
            departureDateCal.set(Calendar.MONTH, picker.getMonth());
            departureDateCal.set(Calendar.DAY_OF_MONTH, picker.getDayOfMonth());

            Date selectedDate = new Date(departureDateCal.getTimeInMillis());

            String selectedDateStr = dateFormat.format(selectedDate);

            selectedDepartureDateTxtView.setText(selectedDateStr);
            selectedDepartureDateTxtView.setVisibility(View.VISIBLE);

            // The day count is computed by whichever picker completes the pair; with only one date
            // chosen, daysBetween stays empty.
            if (arrivalDateCal != null) {
                int daysDiff = Util.findDaysDiff(departureDateCal.getTimeInMillis(), arrivalDateCal.getTimeInMillis());
                daysBetweenTxtView.setText(String.valueOf(daysDiff) + " "+getString(R.string.days));
              daysBetween=String.valueOf(daysDiff);
            }
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));

        dialog.show();
    }

    @OnClick(R.id.txtview_return_date)
    public void onReturnDateTxtViewClicked(View view) {
        // Same flow as the departure picker, but it stores arrivalDateCal and starts from it when
        // already set.
        Calendar cal = Calendar.getInstance();
        if (arrivalDateCal != null) {
            cal.setTimeInMillis(arrivalDateCal.getTimeInMillis());
        }
        DatePickerDialog dialog = new DatePickerDialog(getContext(), R.style.datepicker_theme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                arrivalDateCal = Calendar.getInstance();
                arrivalDateCal.set(Calendar.YEAR, view.getYear());
                arrivalDateCal.set(Calendar.MONTH, view.getMonth());
                arrivalDateCal.set(Calendar.DAY_OF_MONTH, view.getDayOfMonth());

                Date selectedDate = new Date(arrivalDateCal.getTimeInMillis());

                String selectedDateStr = dateFormat.format(selectedDate);

                selectedArrivalDateTxtView.setText(selectedDateStr);
                selectedArrivalDateTxtView.setVisibility(View.VISIBLE);

                if (departureDateCal != null) {
                    int daysDiff = Util.findDaysDiff(departureDateCal.getTimeInMillis(), arrivalDateCal.getTimeInMillis());
                    daysBetweenTxtView.setText(String.valueOf(daysDiff) + " "+getString(R.string.days));
                    daysBetween=String.valueOf(daysDiff);
                }
            }
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));

        dialog.show();
    }


    @OnClick(R.id.btn_send)
    public void onSendClicked(View view) {
        // Checks run in this order: dates, region, email and phone, departure point, arrival
        // point. The first failure shows a toast and returns before the progress dialog appears.
        if (departureDateCal != null
                && arrivalDateCal != null
                && !daysBetween.trim().isEmpty()
        ) {

            if(regionEditText.getText().toString().trim().isEmpty()){
                Toasty.error(getContext(), getString(R.string.select_Region_first), Toast.LENGTH_SHORT).show();
                return;
            }

                if (emailEditTxt.getText().toString().trim().isEmpty()
                        || phoneNumEditText.getText().toString().trim().isEmpty()
                ) {
                    Toasty.error(getContext(), getString(R.string.fill_user_data), Toast.LENGTH_SHORT).show();
                    return;
                }

            if (departuteLoc == null) {
                Toasty.error(getContext(), getString(R.string.select_departure_city), Toast.LENGTH_SHORT).show();
                return;
            }

            if (arrivalLoc == null) {
                // This check uses a plain Toast rather than Toasty, so its look differs from the
                // other validation messages.
                Toast.makeText(getContext(), getString(R.string.select_arrival_city), Toast.LENGTH_SHORT).show();
                return;
            }

            // Dismissed only by displayError or onInquiryCompletedSuccessfully when the presenter
            // answers.
            progressDialog.show();

            // Hides the keyboard with the send button's window token, and only when some view in
            // the activity holds focus.
            if (getActivity().getCurrentFocus() != null) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }

            // Coordinates are sent as decimal strings; for example, a latitude of 48.5 becomes
            // "48.5".
            String longfrom=String.valueOf(departuteLoc.longitude);
            String latto=String.valueOf(arrivalLoc.latitude);
            String longto=String.valueOf(arrivalLoc.longitude);
            String latfrom=String.valueOf(departuteLoc.latitude);
            // Argument order: the phone text fills the wsCode parameter and the email text fills
            // memberid. Then come the coordinates, the two date millis, the day count, the region,
            // the adult, child and baby counts, and the notes. The counts go as raw text, so an
            // empty field is sent as an empty string.
            presenter.addInquiryTravel(phoneNumEditText.getText().toString(),emailEditTxt.getText().toString(),
                    latfrom,longfrom,latto,longto,departureDateCal.getTimeInMillis(),arrivalDateCal.getTimeInMillis(),
                    daysBetween,regionEditText.getText().toString(),adultOverTwelbeEditTxt.getText().toString(),
                    childEditTxt.getText().toString(),babyNumEditTxt.getText().toString(),infoRequestsEditTxt.getText().toString());

        } else {
            // Reached when either date is missing or no day count exists yet.
            Toasty.error(getContext(), getString(R.string.select_dates_first), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void displayError(String message) {
        // Ends the wait started in onSendClicked before showing the message.
        progressDialog.dismiss();
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onInquiryCompletedSuccessfully() {
        // The screen may have been left before the answer came.
        if (getActivity() == null)
            return;
        Toast.makeText(getContext(),getString( R.string.inquiry_completed_successfully),Toast.LENGTH_SHORT).show();
        progressDialog.dismiss();

        // Pops at most once. Only i == 0 passes i < 1, so with one or more back stack entries
        // exactly one popBackStack is queued, and with none the loop body never runs. popBackStack
        // is asynchronous, so the count does not shrink during the loop.
        if(getActivity()!=null && !getActivity().isFinishing()){
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            for(int i=0;i<fragmentManager.getBackStackEntryCount();i++){
                if(i<1){
                    fragmentManager.popBackStack();
                }
            }
        }
    }
}

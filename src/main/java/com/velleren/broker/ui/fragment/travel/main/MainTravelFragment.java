/*
 * Runs the travel home screen: a two-column grid of trips, a country picker dialog that filters
 * the trips by country, and a card that opens the trip request form. initUI creates the presenter
 * first, then builds the grid and the dialog, and both of these immediately ask the presenter for
 * data. Results come back through the MainFragmentView callbacks, which push trips into the
 * adapter and countries into the dialog and stop the refresh spinner. Tapping a trip or the plan
 * card builds a new fragment and hands it to mListener, which replaces this screen.
 */
package com.velleren.broker.ui.fragment.travel.main;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.velleren.broker.R;
import com.velleren.broker.network.models.CountryItem;
import com.velleren.broker.network.models.CountryResponse;
import com.velleren.broker.network.models.Trip;
import com.velleren.broker.ui.fragment.base.BaseFragment;
import com.velleren.broker.ui.fragment.travel.form.TravelFormFragment;
import com.velleren.broker.ui.fragment.travel.main.adapter.CountryListener;
import com.velleren.broker.ui.fragment.travel.main.adapter.TripItemAdapter;
import com.velleren.broker.ui.fragment.travel.main.dialog.CountryDialog;
import com.velleren.broker.ui.fragment.travel.main.listener.TripItemListener;
import com.velleren.broker.ui.fragment.travel.reservation.ReservationFragment;

import java.util.ArrayList;
import java.util.List;

public class MainTravelFragment extends BaseFragment implements MainTravelFragmentContract.MainFragmentView, TripItemListener, CountryListener {


    private MainTravelFragmentContract.MainFragmentPresenter presenter;

    @BindView(R.id.recycler_trips)
    RecyclerView tripsRecycler;

    @BindView(R.id.layout_swiperefresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.txtview_select_country)
    TextView selectCountryTxtView;

    /**
     * Shared with countryDialog as its starting item list; it is created empty in initialiseUI, or
     * in onSelectCountryClicked if still null.
     */
    private List<CountryItem> countryItems;

    private List<Trip> tripList;
    private TripItemAdapter adapter;
    private CountryDialog countryDialog;


    public MainTravelFragment() {
        // Required empty public constructor
    }

    public static MainTravelFragment newInstance() {
        MainTravelFragment fragment = new MainTravelFragment();

        return fragment;
    }

    @Override
    protected int getResourceId() {
        return R.layout.fragment_travel_main;
    }

    @Override
    protected void initUI() {
        // Must be created before initRecyclerView and initialiseUI, because both call presenter
        // methods straight away and would otherwise hit a null presenter.
        presenter = new MainTravelFragmentPresenter(getContext(),this);

        initRecyclerView();
        initialiseUI();

    }


    private void initialiseUI(){

        // The pull gesture is turned off, so the layout only serves as a loading indicator driven
        // by setRefreshing.
        swipeRefreshLayout.setEnabled(false);
        countryItems = new ArrayList<>();
        countryDialog = new CountryDialog(getContext(),countryItems,this);
        // The dialog is built before the request is sent, so onCountryListReturnedSuccessfully
        // finds a non-null dialog to fill.
        presenter.fetchCountries();

    }

    private void initRecyclerView() {
        tripList = new ArrayList<>();
        adapter = new TripItemAdapter(getContext(), tripList, this);
        // Span count 2 lays the trips out as rows of two cells.
        tripsRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        tripsRecycler.setAdapter(adapter);
        presenter.getTripList();
        // The spinner stays on until onTripListReturnedSuccessfuly or onGetTripListFailed turns it
        // off.
        swipeRefreshLayout.setRefreshing(true);
    }

    //---------------------------------------------------------------------------------------------
    //---------------------------------PRESENTER CALLBACK------------------------------------------
    //---------------------------------------------------------------------------------------------

    @Override
    public void onTripListReturnedSuccessfuly(List<Trip> tripsList) {
        // The field is replaced even when the screen is finishing, but the adapter is only updated
        // while the activity is alive.
        this.tripList = tripsList;
        // Callbacks can arrive after the user has left, so view updates are skipped when the
        // activity is gone or finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            adapter.setTripList(this.tripList);
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onGetTripListFailed(String error) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    //---------------------------------------------------------------------------------------------
    //---------------------------------BUTTON LISTENERS--------------------------------------------
    //---------------------------------------------------------------------------------------------

    @OnClick(R.id.cardview_plan_trip)
    public void onPlanTripClicked(View view) {
        // mListener comes from BaseFragment; when it is null the tap does nothing.
        if (mListener != null) {
            TravelFormFragment travelFormFragment = TravelFormFragment.newInstance();
            mListener.replaceFragment(travelFormFragment, getString(R.string.request_trip));
        }
    }


    @OnClick(R.id.layout_select_country)
    public void onSelectCountryClicked(View view) {

        // Reuses the dialog made in initialiseUI; the else branch builds a new one around
        // countryItems, creating that list first if it is null.
        if(countryDialog != null){
            countryDialog.show();
        }else {
            if(countryItems ==null)
                countryItems = new ArrayList<>();

            countryDialog = new CountryDialog(getContext(),countryItems,this);
            countryDialog.show();
        }
    }


    //---------------------------------------------------------------------------------------------
    //---------------------------------LISTENERS---------------------------------------------------
    //---------------------------------------------------------------------------------------------

    @Override
    public void onTripSelected(Trip trip) {
        ReservationFragment reservationFragment = ReservationFragment.newInstance();
        Bundle args = new Bundle();
        // The trip travels in the arguments bundle under the key EXTRA_SELECTED_TRIP, so Trip must
        // be Parcelable.
        args.putParcelable("EXTRA_SELECTED_TRIP", trip);
        reservationFragment.setArguments(args);
        if (mListener != null)
            mListener.replaceFragment(reservationFragment, getString(R.string.reservations_title));
    }

    @Override
    public void onCountrySelected(CountryItem country) {
        // The filtered result arrives through the same trip callbacks as the full list, replacing
        // the whole grid and turning the spinner off.
        swipeRefreshLayout.setRefreshing(true);
        presenter.getTripsByCountry(country.getId());
        selectCountryTxtView.setText(country.getName());
        if(countryDialog != null)
            countryDialog.dismiss();
    }


    @Override
    public void onCountryListReturnedSuccessfully(CountryResponse response) {
        // Countries are pushed only when the dialog exists and both the response and its list are
        // non-null; otherwise the dialog keeps its previous items.
        if (countryDialog != null) {
            if (response != null && response.getCountries() != null) {
                countryDialog.setCountryItems(response.getCountries());
            }
        }
    }

    /**
     * A failed country load leaves the dialog with whatever items it already holds.
     */
    @Override
    public void onCountryListFailed(String error) {


    }


    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the toolbar elevation is removed each time this screen comes
        // back to the front.
        if (mListener != null) {
            mListener.removeToolbarElevation();
        }
    }
}

/*
 * Shows one trip's details and photos, read from the fragment arguments, and lets the user request
 * that trip. initUI reads the Trip stored under EXTRA_SELECTED_TRIP before filling any views,
 * because both the photo grid and the text fields depend on it. The request button opens
 * TripUserDialog, which is given this fragment as its TravelRequestListener. onSubmitTravelClicked
 * shows a progress dialog and passes the fields, with the trip id, to ReservationPresenter. The
 * presenter answers through displayError or onReservationCompletedSuccessfully, and both of those
 * dismiss the dialog again.
 */
package com.velleren.broker.ui.fragment.travel.reservation;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velleren.broker.R;
import com.velleren.broker.network.models.Trip;
import com.velleren.broker.ui.fragment.base.BaseFragment;
import com.velleren.broker.ui.fragment.travel.main.dialog.TripUserDialog;
import com.velleren.broker.ui.fragment.travel.main.listener.TravelRequestListener;
import com.velleren.broker.ui.fragment.travel.reservation.adapter.TripPhotosAdapter;
import com.squareup.picasso.Picasso;

import es.dmoral.toasty.Toasty;

public class ReservationFragment extends BaseFragment
        implements TravelRequestListener, ReservationContract.ReservationView {

    /**
     * Argument key under which the caller stores the Parcelable Trip to display.
     */
    public static final String EXTRA_SELECTED_TRIP = "EXTRA_SELECTED_TRIP";

    @BindView(R.id.layout_photos)
    LinearLayout photosLayout;
    @BindView(R.id.recycler_trip_photos)
    RecyclerView tripPhotosRecycler;
    @BindView(R.id.txtview_travel_duration)
    TextView durationTxtView;
    @BindView(R.id.txtview_transporter)
    TextView transporterTxtView;
    @BindView(R.id.txtview_hotel)
    TextView hotelClassTxtView;
    @BindView(R.id.txtview_price)
    TextView priceTxtView;
    @BindView(R.id.imgview_country)
    ImageView countryImgView;
    @BindView(R.id.textview_terms_conditions)
    TextView termsConditionsTxtView;
    @BindView(R.id.txtview_transportation_level)
    TextView transporationLevelTxtView;

    /**
     * Stays null when the arguments lack EXTRA_SELECTED_TRIP; in that case the photo section is
     * hidden and the text views keep their layout defaults.
     */
    private Trip selectedTrip;
    private TripPhotosAdapter adapter;
    private ReservationContract.ReservationPresenter presenter;
    /**
     * Shown when a request is submitted and dismissed by whichever presenter callback follows.
     */
    private ProgressDialog progressDialog;

    public static ReservationFragment newInstance() {
        return new ReservationFragment();
    }

    /**
     * The presenter and dialog must exist before any callback can arrive, and selectedTrip must be
     * read before the two init methods, which both read it.
     */
    @Override
    protected void initUI() {

        progressDialog = new ProgressDialog(getContext());
        presenter = new ReservationPresenter(getContext(), this);

        if (getArguments() != null &&
                getArguments().containsKey(EXTRA_SELECTED_TRIP)) {

            selectedTrip = getArguments().getParcelable(EXTRA_SELECTED_TRIP);
        }

        initRecyclerView();
        initialiseUI();
    }

    private void initialiseUI() {

        if (selectedTrip != null) {

            // Only the first image becomes the header picture; the full list goes to the grid in
            // initRecyclerView.
            if (selectedTrip.getImages() != null && selectedTrip.getImages().size() > 0) {

                Picasso.get()
                        .load(selectedTrip.getImages().get(0).getPath())
                        .placeholder(getContext().getResources().getDrawable(R.drawable.progress_animation))
                        .error(getContext().getResources().getDrawable(R.drawable.cat))
                        .into(countryImgView);
            }

            // Each value is joined to a unit string with a space, e.g. a period of 5 gives "5 "
            // followed by the days_tag text.
            durationTxtView.setText(selectedTrip.getPeriod() + " " + getString(R.string.days_tag));
            transporterTxtView.setText(selectedTrip.getTransportation());
            hotelClassTxtView.setText(selectedTrip.getHotelLevel() + " " + getString(R.string.stars));
            priceTxtView.setText(selectedTrip.getPrice() + " " + getString(R.string.bhd));
            termsConditionsTxtView.setText(selectedTrip.getTermsConditions());
            transporationLevelTxtView.setText(selectedTrip.getLevel());
        }
    }

    private void initRecyclerView() {

        // With a null or empty image list, no adapter is set and the whole photo section is
        // collapsed with GONE rather than left as an empty gap.
        if (selectedTrip != null && selectedTrip.getImages() != null && selectedTrip.getImages().size() > 0) {

            adapter = new TripPhotosAdapter(getContext(), selectedTrip.getImages());
            // Photos are laid out in a grid two columns wide.
            tripPhotosRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
            tripPhotosRecycler.setAdapter(adapter);
            photosLayout.setVisibility(View.VISIBLE);
        } else {

            photosLayout.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btn_request)
    public void onRequestClicked(View view) {

        // The dialog receives this fragment as its listener, which ties it to
        // onSubmitTravelClicked below.
        new TripUserDialog(getContext(), this).show();
    }

    @Override
    protected int getResourceId() {
        return R.layout.fragment_reservation;
    }

    @Override
    public void onSubmitTravelClicked(String email, String phone, String address, String details) {

        // The dialog is shown first, because the presenter validates synchronously and may call
        // displayError, which dismisses it, before addTravelRequest returns.
        if (getActivity() != null && !getActivity().isFinishing()) progressDialog.show();

        // Uses the id of the trip read in initUI; the field order here matches the presenter's
        // parameters, with phone before email.
        presenter.addTravelRequest(
                selectedTrip.getId(),
                phone,
                email,
                address,
                details);
    }

    @Override
    public void displayError(String message) {

        // Validation errors and network failures both arrive here, so this one dismissal covers
        // every failure path.
        if (getActivity() != null && !getActivity().isFinishing()) progressDialog.dismiss();

        Toasty.error(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onReservationCompletedSuccessfully() {

        // All steps are skipped when the activity is gone or finishing, including the back-stack
        // pop.
        if (getActivity() != null && !getActivity().isFinishing()) {

            progressDialog.dismiss();
            Toasty.success(getContext(), getString(R.string.reservation_completed_successfully), Toast.LENGTH_SHORT).show();
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            // Only the i == 0 pass pops, so at most one entry is removed: with 3 entries the loop
            // runs three times but pops once, and with 0 entries nothing happens.
            for(int i = 0; i < fragmentManager.getBackStackEntryCount(); ++i) {
                if (i < 1) fragmentManager.popBackStack();
            }
        }
    }
}

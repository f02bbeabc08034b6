/*
 * Collects the details of a delivery address and either adds a new address or updates an existing
 * one through AddressDetailsPresenter. Coordinates come from the arguments MapFragment sets. An
 * EXTRA_DELIVERY_ADDRESS argument switches to edit mode, fills the fields and later preselects its
 * region. Regions load through the presenter, and confirming is refused until onGetRegionsSuccess
 * has built regionsAdapter. For its lifetime the fragment makes the window resize for the
 * keyboard, and it restores the previous mode when destroyed.
 */
package com.velleren.broker.ui.fragment.address.address_details;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.velleren.broker.R;
import com.velleren.broker.db.models.DeliveryAddress;
import com.velleren.broker.network.models.AddAddressResponse;
import com.velleren.broker.network.models.Region;
import com.velleren.broker.ui.fragment.base.BaseFragment;

import es.dmoral.toasty.Toasty;

import java.util.List;

public class AddressDetailsFragment extends BaseFragment implements AddressDetailsContract.AddressDetailsView {


    /**
     * These view fields are package-visible because the binding class assigns and clears them
     * directly.
     */
    @BindView(R.id.edittext_phone)
    EditText phoneEditTxt;
    @BindView(R.id.edittext_block)
    EditText blockEditText;
    @BindView(R.id.edittext_road)
    EditText roadEditText;
    @BindView(R.id.edittext_home)
    EditText buildingEditText;
    @BindView(R.id.edittext_apartment)
    EditText apartmentEditText;
    @BindView(R.id.edittext_delivery_guides)
    EditText notesEditText;
    @BindView(R.id.spinner_region)
    Spinner regionSpinner;
    /**
     * Built only in onGetRegionsSuccess; confirm checks it for null.
     */
    private RegionsAdapter regionsAdapter;

    private ProgressDialog mProgressDialog;

    /**
     * Non-null means edit mode, and it decides between add and update on confirm.
     */
    private DeliveryAddress deliveryAddress;

    public AddressDetailsFragment() {
        // Required empty public constructor
    }

    public static AddressDetailsFragment newInstance() {
        return new AddressDetailsFragment();
    }

    /**
     * Both stay 0.0 when the coordinate arguments are absent.
     */
    private double longitude;
    private double latitude;

    private AddressDetailsContract.AddressDetailsPresenter presenter;

    public static final String EXTRA_LAT = "EXTRA_LAT";
    public static final String EXTRA_LNG = "EXTRA_LNG";

    public static final String EXTRA_DELIVERY_ADDRESS = "EXTRA_DELIVERY_ADDRESS";

    @Override
    protected void initUI() {

        // The dialog is created before the presenter, since presenter callbacks may show or
        // dismiss it.
        mProgressDialog = new ProgressDialog(getContext());
        mProgressDialog.setMessage(getString(R.string.please_wait));

        presenter = new AddressDetailsPresenter(getContext(), this);

        // Prefills the stored client phone. In edit mode the address's own phone, set below,
        // overwrites it.
        String clientPhone = presenter.getClientPhone();
        if (clientPhone != null && !clientPhone.trim().isEmpty()) {
            phoneEditTxt.setText(clientPhone);
        }

        if (getArguments() != null) {
            // Both keys must be present; if only one is, neither coordinate is read.
            if (getArguments().containsKey(EXTRA_LNG) && getArguments().containsKey(EXTRA_LAT)) {
                longitude = getArguments().getDouble(EXTRA_LNG);
                latitude = getArguments().getDouble(EXTRA_LAT);
            }

            if (getArguments() != null && getArguments().containsKey(EXTRA_DELIVERY_ADDRESS)) {
                deliveryAddress = getArguments().getParcelable(EXTRA_DELIVERY_ADDRESS);
                blockEditText.setText(deliveryAddress.getCollection());
                apartmentEditText.setText(deliveryAddress.getApartment());
                buildingEditText.setText(deliveryAddress.getBuilding());
                notesEditText.setText(deliveryAddress.getDeliveryGuide());
                roadEditText.setText(deliveryAddress.getRoad());
                phoneEditTxt.setText(deliveryAddress.getPhoneNum());

            }
        }
        // Called last, after deliveryAddress is set, because onGetRegionsSuccess reads it to
        // preselect the region.
        presenter.loadRegions();
    }

    /**
     * The window's soft input mode before this fragment changed it.
     */
    private int originalMode;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before it is overwritten so that onDestroy can put it back.
        originalMode = getActivity().getWindow().getAttributes().softInputMode;
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().getWindow().setSoftInputMode(originalMode);
    }

    @OnClick(R.id.btn_confirm_address)
    public void onConfirmAddressClicked(View view) {

        // Hides the keyboard only when some view holds focus.
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // regionsAdapter is built only in onGetRegionsSuccess, so until then confirming shows a
        // generic error.
        if (regionsAdapter == null) {
            Toasty.error(getContext(), getString(R.string.something_wrong), Toasty.LENGTH_SHORT).show();
            return;
        }


        Region selectedRegion = regionsAdapter.getSelectedRegion();
        if (selectedRegion == null) {
            Toasty.error(getContext(), getString(R.string.select_region), Toasty.LENGTH_SHORT).show();
        } else {
            // A new address sends the map coordinates as strings, so 26.0667 becomes "26.0667".
            // Edit mode instead resends the stored address's own coordinates along with its id.
            if (deliveryAddress == null) {
                presenter.onAddAddressClicked(String.valueOf(latitude), String.valueOf(longitude), selectedRegion.getId(), blockEditText.getText().toString(),
                        roadEditText.getText().toString(), buildingEditText.getText().toString(), apartmentEditText.getText().toString(), phoneEditTxt.getText().toString(), notesEditText.getText().toString());
            } else {
                presenter.onUpdateAddressClieked(deliveryAddress.getLatitude(), deliveryAddress.getLongitude(), selectedRegion.getId(), blockEditText.getText().toString(),
                        roadEditText.getText().toString(), buildingEditText.getText().toString(), apartmentEditText.getText().toString(), phoneEditTxt.getText().toString(), notesEditText.getText().toString(), deliveryAddress.getId());
            }
        }
    }

    @Override
    protected int getResourceId() {
        return R.layout.fragment_address_details;
    }


    @Override
    public void displayError(String errorMessage) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            Toasty.error(getContext(), errorMessage, Toasty.LENGTH_SHORT).show();
        }

    }

    @Override
    public void displayLoading() {
        // Assumes initUI has already created the dialog.
        mProgressDialog.show();
    }

    @Override
    public void dismissLoading() {
        // Does nothing while the activity is missing or finishing, or when the dialog is not
        // showing.
        if (mProgressDialog != null && getActivity() != null && !getActivity().isFinishing()) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }

    }

    @Override
    public void onGetRegionsSuccess(List<Region> regionList) {
        regionsAdapter = new RegionsAdapter(getContext(), regionList);
        regionSpinner.setAdapter(regionsAdapter);
        // Each pick records its position in the adapter and redraws the rows so the adapter can
        // reflect the selection.
        regionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                regionsAdapter.setSelectedPosition(i);
                regionsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        if (deliveryAddress != null) {
            if (deliveryAddress.getRegion() != null) {
                // A Region holding only the stored id is the lookup key. contains and indexOf use
                // Region.equals, so whether a match is found depends on how that method compares
                // regions.
                Region r = new Region();
                r.setId(deliveryAddress.getRegion());
                if (regionList!=null && regionList.contains(r)) {
                    // Posted so that setSelection runs on a later UI-thread pass, after this
                    // method returns. For example, if indexOf gives 2, spinner row 3 is selected.
                    regionSpinner.post(() -> {
                        // Row 0 of the spinner is the prompt.
                        regionSpinner.setSelection(regionList.indexOf(r) + 1);

                    });
                }
            }
        }
    }

    @Override
    public void onGetRegionsFailed(String errorMessage) {

    }

    @Override
    public void onAddAddressSuccess(AddAddressResponse addAddressResponse) {
        dismissLoading();
        if (getActivity() != null && !getActivity().isFinishing()) {
            Toasty.success(getContext(), getString(R.string.address_added_successfully), Toasty.LENGTH_SHORT).show();

            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            // Only entry 0 passes entry < 1, so at most one pop is requested, and none when the
            // back stack is empty.
            for (int entry = 0; entry < fragmentManager.getBackStackEntryCount(); entry++) {
                if (entry < 1) {
                    fragmentManager.popBackStack();
                }
            }
        }
        if (getActivity() != null && !getActivity().isFinishing()) {
            // Switches the window to keep the keyboard hidden once the address is added.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    @Override
    public void onUpdateAddressSuccess(DeliveryAddress deliveryAddress) {
        dismissLoading();
        if (getActivity() != null && !getActivity().isFinishing()) {
            Toasty.success(getContext(), getString(R.string.address_updated_successfully), Toasty.LENGTH_SHORT).show();
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            for (int entry = 0; entry < fragmentManager.getBackStackEntryCount(); entry++) {
                if (entry < 1) {
                    fragmentManager.popBackStack();
                }
            }
        }
    }

    @Override
    public void onUpdateAddressFailed(String errorMessage) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            Toasty.error(getContext(), errorMessage, Toasty.LENGTH_SHORT).show();
        }

    }

    public void onBackPressed() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        // Removes the top two back-stack entries in the same way as MapFragment.onBackPressed, and
        // likewise needs at least two entries.
        fm.popBackStack(fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 2).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }
}

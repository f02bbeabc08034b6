/*
 * Lists the client's delivery addresses in a pull-to-refresh RecyclerView, lets the user add, edit
 * or delete them, and forwards the chosen one to ExecuteOrderFragment. Order data arriving in the
 * arguments (order lines, cart items, promo code, fees, delivery way and props) is only carried
 * through: it is read once in initUI and copied unchanged into the next screen's arguments.
 * AddressPresenter performs the network calls and answers through the AddressView callbacks, which
 * toggle the empty state and the refresh spinner. Navigation goes through the host cast to
 * CategoriesFragment.MainActivityListener, so every screen change is skipped when that cast
 * failed.
 */
package com.velleren.broker.ui.fragment.address;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.velleren.broker.R;
import com.velleren.broker.db.models.DeliveryAddress;
import com.velleren.broker.network.models.CartItem;
import com.velleren.broker.network.models.Promocode;
import com.velleren.broker.network.models.OrderItemDetail;
import com.velleren.broker.ui.adapter.AddressAdapter;
import com.velleren.broker.ui.fragment.address.address_details.AddressDetailsFragment;
import com.velleren.broker.ui.fragment.address.listeners.AddressListener;
import com.velleren.broker.ui.fragment.base.BaseFragment;
import com.velleren.broker.ui.fragment.categories.CategoriesFragment;
import com.velleren.broker.ui.fragment.execute_order.ExecuteOrderFragment;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public class AddressFragment extends BaseFragment implements AddressContract.AddressView,
        AddressListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recycler_items)
    RecyclerView addressRecycler;
    @BindView(R.id.layout_empty_address)
    View emptyAddressView;
    @BindView(R.id.layout_address)
    RelativeLayout addressLayout;
    @BindView(R.id.layout_swiperefresh)
    SwipeRefreshLayout swipeRefreshLayout;

    private AddressAdapter adapter;
    private AddressContract.AddressPresenter presenter;
    /**
     * Handed to the adapter at creation; later changes go through adapter.getDeliveryAddresses().
     */
    private List<DeliveryAddress> deliveryAddresses;
    private ArrayList<OrderItemDetail> orderDetailsList;
    private Promocode promocode;
    private ArrayList<CartItem> cartItemList;
    /**
     * Stays 0.0 when the arguments carry no delivery fee, and is forwarded that way.
     */
    private double fees;
    private String deliveryWay;
    private String deliveryWayId;
    private String props;

    private CategoriesFragment.MainActivityListener mListener;

    @Override
    protected int getResourceId() {
        return R.layout.fragment_address;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mListener = (CategoriesFragment.MainActivityListener) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initUI() {
        // Created first because the adapter below takes the client name from
        // presenter.getClientName().
        presenter = new AddressPresenter(this, getContext());
        getExtraData();
        deliveryAddresses = new ArrayList<>();
        adapter = new AddressAdapter(deliveryAddresses, getContext(), presenter.getClientName(), this);
        addressRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        addressRecycler.setAdapter(adapter);
        loadAddresses();
        // The spinner stays on until onAddressListReturned or onGetDeliveryAddressFailed turns it
        // off.
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    private void loadAddresses() {
        presenter.getAddressList();
    }

    private void getExtraData() {
        // Each key is read only when present, so a missing key leaves its field null (fees at
        // 0.0), and onContinueClicked forwards those empty values as they are.
        if (getArguments() != null) {
            if (getArguments().containsKey("EXTRA_ORDER_LIST"))
                orderDetailsList = getArguments().getParcelableArrayList("EXTRA_ORDER_LIST");
            if (getArguments().containsKey("EXTRA_PROMOCODE"))
                promocode = getArguments().getParcelable("EXTRA_PROMOCODE");
            if (getArguments().containsKey("EXTRA_CART_ITEM_LIST"))
                cartItemList = getArguments().getParcelableArrayList("EXTRA_CART_ITEM_LIST");
            if (getArguments().containsKey("EXTRA_DELIVERY_FEES"))
                fees = getArguments().getDouble("EXTRA_DELIVERY_FEES");
            if (getArguments().containsKey("EXTRA_DELIVERY_WAY"))
                deliveryWay = getArguments().getString("EXTRA_DELIVERY_WAY");
            if (getArguments().containsKey("EXTRA_DELIVERY_WAY_ID"))
                deliveryWayId = getArguments().getString("EXTRA_DELIVERY_WAY_ID");
            if (getArguments().containsKey("EXTRA_PROPS"))
                props = getArguments().getString("EXTRA_PROPS");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so an address added or edited in AddressDetailsFragment shows
        // once the user comes back.
        presenter.getAddressList();
    }


    @OnClick(R.id.btn_add_address)
    public void onAddBtnClicked(View view) {
        AddressDetailsFragment addressDetailsFragment = new AddressDetailsFragment();
        Bundle args = new Bundle();
        // A new address gets zero coordinates; an edit instead passes the existing address under
        // EXTRA_DELIVERY_ADDRESS (see onUpdateAddressClicked).
        args.putDouble("EXTRA_LAT", 0.0);
        args.putDouble("EXTRA_LNG", 0.0);
        addressDetailsFragment.setArguments(args);
        if (mListener != null)
            mListener.replaceFragment(addressDetailsFragment, getString(R.string.address_details));
    }

    @Override
    public void onAddressListReturned(List<DeliveryAddress> deliveryAddresses) {
        // The request finishes asynchronously and the activity may be gone or finishing by then;
        // in that case all UI updates are skipped.
        if (getActivity() != null && !getActivity().isFinishing()) {
            swipeRefreshLayout.setRefreshing(false);
            // A null or empty list only switches to the empty state; the adapter's earlier rows
            // are not cleared, just hidden.
            if (deliveryAddresses != null && deliveryAddresses.size() > 0) {
                // Refills the adapter's own list in place and then redraws every row.
                adapter.getDeliveryAddresses().clear();
                adapter.getDeliveryAddresses().addAll(deliveryAddresses);
                adapter.notifyDataSetChanged();
                hideEmptyState();
            } else {
                showEmptyState();
            }
        }
    }

    @Override
    public void onGetDeliveryAddressFailed(String message) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            swipeRefreshLayout.setRefreshing(false);
            Toasty.error(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Empty layout and address list are shown alternately; after either helper exactly one of them
     * is visible.
     */
    private void hideEmptyState() {
        emptyAddressView.setVisibility(View.GONE);
        addressRecycler.setVisibility(View.VISIBLE);
        addressLayout.setVisibility(View.VISIBLE);
    }

    private void showEmptyState() {
        emptyAddressView.setVisibility(View.VISIBLE);
        addressRecycler.setVisibility(View.GONE);
        addressLayout.setVisibility(View.GONE);
    }

    @Override
    public void onDeleteAddressSuccess(DeliveryAddress deliveryAddress) {
        if (getActivity() != null && !getActivity().isFinishing())
            Toasty.success(getContext(), getString(R.string.address_deleted), Toast.LENGTH_SHORT).show();
        // Read before removal because positions shift: with rows A, B, C and C ticked at 2,
        // deleting A moves C to index 1, and indexOf returns 1.
        DeliveryAddress selected = adapter.getSelectedDeliveryAddress();
        adapter.getDeliveryAddresses().remove(deliveryAddress);
        // The ticked address keeps its tick on its new row; a deleted one leaves none ticked.
        adapter.setSelectedAddressPosition(adapter.getDeliveryAddresses().indexOf(selected));
        adapter.notifyDataSetChanged();
        // Deleting the last row switches to the empty state without asking the server again.
        if (adapter.getDeliveryAddresses().size() == 0)
            showEmptyState();
        else
            hideEmptyState();
    }

    @Override
    public void onDeleteAddressFailed(String message) {
        if (getActivity() != null && !getActivity().isFinishing())
            Toasty.error(getContext(), message, Toast.LENGTH_SHORT).show();
    }


    /**
     * Opens the same empty details form as onAddBtnClicked and onAddAddressClicked, from a
     * different button.
     */
    @OnClick(R.id.btn_add_new_addrss)
    public void onAddNewAddressClicked(View view) {
        if (mListener != null) {
            AddressDetailsFragment addressDetailsFragment = new AddressDetailsFragment();
            Bundle args = new Bundle();
            args.putDouble("EXTRA_LAT", 0.0);
            args.putDouble("EXTRA_LNG", 0.0);
            addressDetailsFragment.setArguments(args);
            if (mListener != null)
                mListener.replaceFragment(addressDetailsFragment, getString(R.string.address_details));
        }
    }

    @OnClick(R.id.btn_confirm_address)
    public void onContinueClicked(View view) {
        if (adapter != null) {
            // With no address selected, a warning is shown and the user stays on this screen.
            DeliveryAddress deliveryAddress = adapter.getSelectedDeliveryAddress();
            if (deliveryAddress != null) {
                ExecuteOrderFragment fragment = ExecuteOrderFragment.newInstance();
                Bundle args = new Bundle();
                // The carried order data is forwarded under the keys it arrived with, plus the
                // chosen address as EXTRA_LOC.
                args.putParcelableArrayList("EXTRA_ORDER_LIST", orderDetailsList);
                args.putParcelable("EXTRA_LOC", deliveryAddress);
                args.putParcelableArrayList("EXTRA_CART_ITEM_LIST", cartItemList);
                args.putParcelable("EXTRA_PROMOCODE", promocode);
                args.putDouble("EXTRA_DELIVERY_FEES", fees);
                args.putString("EXTRA_DELIVERY_WAY", deliveryWay);
                args.putString("EXTRA_DELIVERY_WAY_ID", deliveryWayId);
                args.putString("EXTRA_PROPS", props);
                fragment.setArguments(args);
                if (mListener != null)
                    mListener.replaceFragment(fragment, getString(R.string.execute_order));
            } else
                Toasty.warning(getContext(), getString(R.string.select_delivery_address), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAddAddressClicked() {
        if (mListener != null) {
            AddressDetailsFragment addressDetailsFragment = new AddressDetailsFragment();
            Bundle args = new Bundle();
            args.putDouble("EXTRA_LAT", 0.0);
            args.putDouble("EXTRA_LNG", 0.0);
            addressDetailsFragment.setArguments(args);
            if (mListener != null)
                mListener.replaceFragment(addressDetailsFragment, getString(R.string.address_details));
        }
    }

    @Override
    public void onRemoveAddressClicked(DeliveryAddress deliveryAddress) {
        // The row is removed only after the presenter reports success, in onDeleteAddressSuccess.
        presenter.deleteAddress(deliveryAddress);
    }

    @Override
    public void onUpdateAddressClicked(DeliveryAddress deliveryAddress) {
        // A null address is ignored; otherwise the details screen receives the address under
        // EXTRA_DELIVERY_ADDRESS.
        if (deliveryAddress != null) {
            AddressDetailsFragment addressDetailsFragment = AddressDetailsFragment.newInstance();
            if (mListener != null) {
                Bundle args = new Bundle();
                args.putParcelable("EXTRA_DELIVERY_ADDRESS", deliveryAddress);
                addressDetailsFragment.setArguments(args);
                mListener.replaceFragment(addressDetailsFragment, getString(R.string.address_details));
            }
        }
    }

    public void onBackPressed() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        // Pops back past the entry before this one. With entries A, B, C (count 3), index 1 is B,
        // and the inclusive pop removes B and C, leaving A. The back stack needs at least two
        // entries, and getActivity() must be non-null.
        int prevEntryId = fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 2).getId();
        fm.popBackStack(prevEntryId, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public void onRefresh() {
        // A pull to refresh refetches the list, and the presenter's callbacks turn the spinner
        // off.
        loadAddresses();
    }
}

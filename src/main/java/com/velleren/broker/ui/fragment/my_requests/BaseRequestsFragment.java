/*
 * Shows the user's order requests in a swipe-to-refresh list and opens a detail screen when an
 * order is tapped. Subclasses call initRecyclerView before loadData, pass a flag that picks
 * current or previous orders, and fill the list in their own success callback. A failure only
 * stops the spinner. A pull to refresh reloads with the flag from the last load. Tapping an order
 * pushes a confirm-order screen with its item details and matching address, and the follow action
 * pushes a follow-order screen carrying the whole order.
 */
package com.velleren.broker.ui.fragment.my_requests;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.velleren.broker.R;
import com.velleren.broker.db.models.DeliveryAddress;
import com.velleren.broker.network.models.ItemOrder;
import com.velleren.broker.ui.adapter.RequestItemAdapter;
import com.velleren.broker.ui.adapter.listeners.RequestSelectedListener;
import com.velleren.broker.ui.fragment.base.BaseFragment;
import com.velleren.broker.ui.fragment.confirm_order.ConfirmOrderFragment;
import com.velleren.broker.ui.fragment.follow_order.FollowOrderFragment;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRequestsFragment extends BaseFragment implements CurrentRequestsContract.CurrentRequestsView,SwipeRefreshLayout.OnRefreshListener, RequestSelectedListener {
    /**
     * Replaced by a new instance on every load, so each refresh talks to a fresh presenter.
     */
    private CurrentRequestsContract.CurrentRequestsPresenter presenter;
    @BindView(R.id.recycler_current_requests)
    RecyclerView currentRequestsRecyclerView;
    @BindView(R.id.layout_empty_list)
    View emptyListView;
    @BindView(R.id.layout_swiperefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    protected RequestItemAdapter adapter;
    /**
     * Backing list handed to the adapter when it is created; subclasses deliver results through
     * the adapter's setItems rather than by adding to this list.
     */
    private List<ItemOrder> loginOrders;
    /**
     * Remembers which list was last requested so that onRefresh repeats the same request.
     */
    private boolean isCurrent;

    protected void loadData(boolean isCurrent) {
        // The spinner is turned on first; the subclasses' success callbacks and
        // onGetRequestsFailed turn it off again.
        swipeRefreshLayout.setRefreshing(true);
        presenter = new CurrentRequestsPresenter(getContext(), this);
        this.isCurrent = isCurrent;
        if (isCurrent)
            presenter.getCurrentRequests();
        else
            presenter.getPrevRequests();
    }

    protected void initRecyclerView() {
        swipeRefreshLayout.setOnRefreshListener(this);
        loginOrders = new ArrayList<>();
        adapter = new RequestItemAdapter(getContext(), loginOrders, this);
        currentRequestsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        currentRequestsRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onGetRequestsFailed(String message) {
        // The message is not shown, and the list and empty-state view keep whatever they showed
        // before.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        loadData(isCurrent);
    }

    @Override
    public void onOrderSelected(ItemOrder item) {
        ConfirmOrderFragment confirmOrderFragment = new ConfirmOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("EXTRA_ORDER_LIST", item.getDetials().getDetails());
        DeliveryAddress address = new DeliveryAddress();
        // Keeps the last entry whose non-blank id equals the order's address id, skipping null
        // entries and null ids. If none match, the empty DeliveryAddress created above is sent.
        // For example, address id "5" with entries whose ids are "3", null and "5" sends the "5"
        // entry.
        for (DeliveryAddress addressx : item.getDeliveryAddress()) {
            if (addressx != null && addressx.getId() != null && !addressx.getId().trim().isEmpty() && addressx.getId().equals(item.getAddressId())) {
                address = addressx;
            }
        }
        bundle.putParcelable("EXTRA_LOC",address);
        confirmOrderFragment.setArguments(bundle);
        // When no listener is attached, the screen is built but nothing is shown.
        if (mListener != null) {
            mListener.addFragment(confirmOrderFragment,getContext().getString(R.string.order_details));
        }

    }

    @Override
    public void onFollowOrderSelected(ItemOrder itemOrder) {
        FollowOrderFragment fragment = FollowOrderFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putParcelable("ITEM_ORDER", itemOrder);
        fragment.setArguments(bundle);
        if (mListener != null) {
            mListener.addFragment(fragment, getString(R.string.follow_order));
        }
    }
}

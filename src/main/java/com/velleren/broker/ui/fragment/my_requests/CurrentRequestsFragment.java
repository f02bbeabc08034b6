package com.velleren.broker.ui.fragment.my_requests;

import android.view.View;

import com.velleren.broker.R;
import com.velleren.broker.network.models.ItemOrder;

import java.util.Collections;
import java.util.List;

/**
 * The "current" orders tab. It loads once when the UI is built and again on swipe refresh.
 */
public class CurrentRequestsFragment extends BaseRequestsFragment {
    @Override
    protected void initUI() {
        initRecyclerView();
        loadData(true);
    }

    @Override
    protected int getResourceId() {
        return R.layout.fragment_current_requests;
    }

    @Override
    public void onGetRequestsCompletedSuccessfully(List<ItemOrder> userOrders) {
        swipeRefreshLayout.setRefreshing(false);
        if (userOrders != null && userOrders.size() > 0) {
            // Sorts by numeric id, newest first. For example, ids "10" and "12" give 12 - 10 = 2,
            // so "12" is placed first.
            Collections.sort(userOrders, (order, order1) -> {
                try {
                    double order_id = Double.parseDouble(order.getId());
                    double order1_id = Double.parseDouble(order1.getId());
                    return (int) (order1_id - order_id);
                } catch (Exception e) {
                }
                return 1;
            });
            if (!userOrders.isEmpty()) {
                adapter.setItems(userOrders);
                currentRequestsRecyclerView.setVisibility(View.VISIBLE);
                emptyListView.setVisibility(View.GONE);
            } else {
                emptyListView.setVisibility(View.VISIBLE);
                currentRequestsRecyclerView.setVisibility(View.GONE);
            }
        } else {
            // A null or empty result shows the empty view and hides the list.
            emptyListView.setVisibility(View.VISIBLE);
            currentRequestsRecyclerView.setVisibility(View.GONE);
        }
    }

}

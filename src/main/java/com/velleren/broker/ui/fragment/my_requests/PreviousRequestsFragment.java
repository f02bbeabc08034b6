/*
 * Lists the user's previous orders newest first. It uses the same base fragment as the current
 * list but requests past orders and inflates its own layout.
 */
package com.velleren.broker.ui.fragment.my_requests;

import android.view.View;

import com.velleren.broker.R;
import com.velleren.broker.network.models.ItemOrder;

import java.util.Collections;
import java.util.List;

public class PreviousRequestsFragment extends BaseRequestsFragment {
    @Override
    protected void initUI() {
        initRecyclerView();
        // false selects the previous-orders request, and the isCurrent field stores it so that
        // onRefresh repeats the same request.
        loadData(false);
    }

    @Override
    protected int getResourceId() {
        return R.layout.fragment_previous_requests;
    }

    @Override
    public void onGetRequestsCompletedSuccessfully(List<ItemOrder> userOrders) {
        // The spinner stops on each result before the list is updated.
        swipeRefreshLayout.setRefreshing(false);
        // With a null list or no orders, only the empty-state view is shown.
        if (userOrders != null && userOrders.size() > 0) {
            // Newest first by numeric id. For example, with ids "3" and "7", 7 - 3 = 4 puts "7"
            // ahead.
            // An id that is missing or no number sorts last.
            Collections.sort(userOrders, (order, order1) -> {
                double order_id = Double.NEGATIVE_INFINITY, order1_id = Double.NEGATIVE_INFINITY;
                try {
                    order_id = Double.parseDouble(order.getId());
                } catch (Exception e) {
                }
                try {
                    order1_id = Double.parseDouble(order1.getId());
                } catch (Exception e) {
                }
                return Double.compare(order1_id, order_id);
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
            emptyListView.setVisibility(View.VISIBLE);
            currentRequestsRecyclerView.setVisibility(View.GONE);
        }
    }

}

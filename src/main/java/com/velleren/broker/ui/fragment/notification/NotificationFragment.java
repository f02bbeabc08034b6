/*
 * Shows the user's order notifications in a pull-to-refresh list. Setup builds the presenter,
 * gives the adapter an empty list, shows the spinner and starts a fetch. The presenter replies
 * through the two view callbacks, which fill the list, toggle the empty text and stop the spinner.
 * A swipe fetches again, and tapping a row with an order id opens the order details screen through
 * the host listener.
 */
package com.velleren.broker.ui.fragment.notification;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.velleren.broker.R;
import com.velleren.broker.network.models.OrderNotification;
import com.velleren.broker.ui.adapter.listeners.NotificationListener;
import com.velleren.broker.ui.fragment.base.BaseFragment;
import com.velleren.broker.ui.fragment.confirm_order.ConfirmOrderFragment;
import com.velleren.broker.ui.fragment.notification.adapter.NotificationAdapter;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public class NotificationFragment extends BaseFragment implements NotificationContract.NotificationView, SwipeRefreshLayout.OnRefreshListener, NotificationListener {

    private NotificationAdapter adapter;

    private List<OrderNotification> notificationList;
    private NotificationContract.NotificationPresenter presenter;

    @BindView(R.id.recycler_notifications)
    RecyclerView notificationsRecycler;

    @BindView(R.id.layout_swiperefresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.txtview_empty_notification)
    TextView emptyNotificationTxtView;

    @Override
    protected void initUI() {

        // The presenter must exist before initRecyclerView runs, because that method calls
        // fetchNotifications at its end.
        presenter = new NotificationPresenter(getContext(), this);
        initRecyclerView();
        swipeRefreshLayout.setOnRefreshListener(this);

    }

    @Override
    protected int getResourceId() {
        return R.layout.fragment_notification;
    }

    public static NotificationFragment newInstance() {
        return new NotificationFragment();

    }

    private void initRecyclerView() {
        notificationList = new ArrayList<>();
        adapter = new NotificationAdapter(notificationList, getContext(),this);
        notificationsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        notificationsRecycler.setAdapter(adapter);
        // The spinner is turned on here for the first load, since no swipe started it; each of the
        // two callbacks can turn it off.
        swipeRefreshLayout.setRefreshing(true);
        presenter.fetchNotifications();
    }

    @Override
    public void onNotificationListReturnedSuccessfully(List<OrderNotification> notificationList) {
        // Replaces both this field and the adapter's list with the received list, so the empty
        // list created in initRecyclerView stops being used.
        this.notificationList = notificationList;
        adapter.setNotificationList(notificationList);
        if (notificationList.size()==0){
            emptyNotificationTxtView.setVisibility(View.VISIBLE);
        } else {
            emptyNotificationTxtView.setVisibility(View.GONE);
        }

        // The spinner is stopped only while the host activity exists and is not finishing; a reply
        // arriving after that still updates the list but skips this step.
        if (getActivity() != null && !getActivity().isFinishing()) {
            swipeRefreshLayout.setRefreshing(false);
        }

    }

    @Override
    public void onNotificationListFailed(String errorMsg) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            swipeRefreshLayout.setRefreshing(false);

            Toasty.error(getContext(), errorMsg, Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void onRefresh() {
        presenter.fetchNotifications();
    }

    @Override
    public void onNotificationClicked(OrderNotification orderNotification) {

        Log.d("order_iddd", orderNotification.getOrderId() + "  ");
        // A missing or blank order id does nothing, so no details screen opens for a notification
        // without an order.
        if (orderNotification != null && orderNotification.getOrderId() != null && !orderNotification.getOrderId().trim().isEmpty()) {
            ConfirmOrderFragment fragment = ConfirmOrderFragment.newInstance();
            Bundle bundle=new Bundle();
            // The order id is passed under the key EXTRA_ORDER_ID, so the receiving screen has to
            // read that same key.
            bundle.putString("EXTRA_ORDER_ID",orderNotification.getOrderId());
            fragment.setArguments(bundle);
            if (mListener != null) {
                mListener.replaceFragment(fragment, getString(R.string.order_details));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set on every resume, so it comes back when the user returns from the
        // details screen.
        if (mListener != null)
            mListener.setTitle(getString(R.string.notifications));
    }
}

/*
 * Binds order notifications to list rows, each showing a status and a date and reporting taps to a
 * listener. The list is held by reference and replaced whole through setNotificationList, which
 * redraws every row.
 */
package com.velleren.broker.ui.fragment.notification.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velleren.broker.R;
import com.velleren.broker.network.models.OrderNotification;
import com.velleren.broker.ui.Util;
import com.velleren.broker.ui.adapter.listeners.NotificationListener;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {

    private List<OrderNotification> notificationList;
    private Context context;
    private NotificationListener listener;

    public NotificationAdapter(List<OrderNotification> notificationList, Context context, NotificationListener listener) {
        this.notificationList = notificationList;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public NotificationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.cell_notification, parent, false);
        return new NotificationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationViewHolder holder, int position) {

        OrderNotification notification = notificationList.get(position);

        if (notification.getNotificationDate() != null) {
            // The raw date is set first so the row still shows the server value if the string is
            // blank or the conversion throws.
            holder.dateTxtView.setText(notification.getNotificationDate());

            try {
                if (!notification.getNotificationDate().trim().isEmpty()) {
                    // The converted text replaces the raw value only when Util.getTimeZoneDate
                    // returns normally; any exception is printed and ignored.
                    String timeZoneDate = Util.getTimeZoneDate(notification.getNotificationDate());

                    holder.dateTxtView.setText(timeZoneDate);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // The lambda captures the notification bound at this position, so a tap reports that item
        // until the row is bound again.
        holder.rootView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onNotificationClicked(notification);
            }
        });
        holder.notificationStatusTxtView.setText(notification.getNotificationStatus());


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so setNotificationList(null) shows no rows.
        return notificationList != null ? notificationList.size() : 0;
    }

    public void setNotificationList(List<OrderNotification> notificationList) {
        this.notificationList = notificationList;
        // Rebinds all rows, since no per-item change is computed.
        notifyDataSetChanged();
    }

    /**
     * Finds its three views once when it is created, so binding only sets text and the click
     * listener.
     */
    public class NotificationViewHolder extends RecyclerView.ViewHolder {

        TextView notificationStatusTxtView;
        TextView dateTxtView;

        View rootView;

        public NotificationViewHolder(@NonNull View itemView) {
            super(itemView);

            notificationStatusTxtView = itemView.findViewById(R.id.txtview_order_status);
            dateTxtView = itemView.findViewById(R.id.txtview_date);
            rootView = itemView.findViewById(R.id.layout_root);
        }
    }
}

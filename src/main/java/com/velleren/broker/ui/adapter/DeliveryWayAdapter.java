/*
 * Shows delivery options as single-choice radio rows, tracks the choice by list position and
 * passes the tapped DeliveryWay to a DeliveryWaySelectionListener.
 */
package com.velleren.broker.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velleren.broker.R;
import com.velleren.broker.network.models.DeliveryWay;
import com.velleren.broker.ui.adapter.listeners.DeliveryWaySelectionListener;

import java.util.List;

public class DeliveryWayAdapter extends RecyclerView.Adapter<DeliveryWayAdapter.DeliveryWayViewHolder> {

    private Context context;
    private List<DeliveryWay> deliveryWayList;
    private DeliveryWaySelectionListener listener;
    /**
     * Index of the checked row. As an int field it starts at 0, so the first option appears
     * checked before any tap, although the listener hears nothing until a row is tapped.
     */
    private int selectedPosition;

    public DeliveryWayAdapter(Context context, List<DeliveryWay> deliveryWayList, DeliveryWaySelectionListener listener) {
        this.context = context;
        this.deliveryWayList = deliveryWayList;
        this.listener = listener;
    }


    @NonNull
    @Override
    public DeliveryWayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_delivery_way, parent, false);
        return new DeliveryWayViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DeliveryWayViewHolder holder, int position) {
        DeliveryWay deliveryWay = deliveryWayList.get(position);
        if (selectedPosition == position) {
            holder.radioButton.setChecked(true);
        } else {
            holder.radioButton.setChecked(false);
        }
        holder.radioButton.setText(deliveryWay.getName());
        // A tap anywhere on the row stores its position, rebinds every row so only that index
        // stays checked, then informs the listener. Tapping row 2 while row 0 is checked leaves
        // only row 2 checked.
        holder.rootView.setOnClickListener(v -> {
            selectedPosition = position;
            notifyDataSetChanged();
            if (listener != null) {
                listener.onDeliveryWaySelected(deliveryWay);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return deliveryWayList != null ? deliveryWayList.size() : 0;
    }

    /**
     * selectedPosition is kept when the list is swapped, so the same index is checked in the new
     * list.
     */
    public void setDeliveryWayList(List<DeliveryWay> deliveryWayList) {
        this.deliveryWayList = deliveryWayList;
        notifyDataSetChanged();
    }

    public static class DeliveryWayViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        RadioButton radioButton;
        public DeliveryWayViewHolder(@NonNull View itemView) {
            super(itemView);
            radioButton = itemView.findViewById(R.id.radio_delivery_way);
            rootView = itemView.findViewById(R.id.layout_root);
        }
    }
}

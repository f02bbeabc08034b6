/*
 * Shows a list of delivery ways in a dialog and reports the user's pick through a listener. The
 * constructor only stores the list and listener; onCreate, which runs the first time the dialog is
 * shown, builds the RecyclerView and hands both to a DeliveryWayAdapter, which does the selection
 * callbacks. setDeliveryWayList works both before and after that point.
 */
package com.velleren.broker.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velleren.broker.R;
import com.velleren.broker.network.models.DeliveryWay;
import com.velleren.broker.ui.adapter.DeliveryWayAdapter;
import com.velleren.broker.ui.adapter.listeners.DeliveryWaySelectionListener;

import java.util.List;

public class DeliverWayDialog extends Dialog {

    private Context context;
    private List<DeliveryWay> deliveryWayList;
    private DeliveryWaySelectionListener listener;

    private RecyclerView deliveryWaysRecycler;
    private DeliveryWayAdapter deliveryWayAdapter;

    public DeliverWayDialog(Context context, List<DeliveryWay> deliveryWayList, DeliveryWaySelectionListener listener) {
        super(context);
        // Clears the default window background so only the layout's own background is visible
        // around the content.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.context = context;
        this.deliveryWayList = deliveryWayList;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delivery_way);

        deliveryWaysRecycler = findViewById(R.id.recycler_delivery_ways);
        deliveryWaysRecycler.setLayoutManager(new LinearLayoutManager(context));
        // The listener goes straight to the adapter; this dialog does not dismiss itself on
        // selection, so closing is left to the listener or the user.
        deliveryWayAdapter = new DeliveryWayAdapter(context, deliveryWayList, listener);
        deliveryWaysRecycler.setAdapter(deliveryWayAdapter);
    }

    /**
     * Before the first show the adapter is still null, so the list is only stored and onCreate
     * passes it to the new adapter; afterwards it is also forwarded to the adapter.
     */
    public void setDeliveryWayList(List<DeliveryWay> deliveryWayList) {
        this.deliveryWayList = deliveryWayList;
        if (deliveryWayAdapter != null)
            deliveryWayAdapter.setDeliveryWayList(deliveryWayList);
    }
}

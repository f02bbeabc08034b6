/*
 * Shows payment methods as radio buttons and keeps one selected index, reporting each selection to
 * the listener. The constructor reports the first method at once, matching selectedPos's default
 * of 0, so the caller has a choice before any tap. Each tap or list swap rebinds every row, so
 * only the row at selectedPos stays checked.
 */
package com.velleren.broker.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.velleren.broker.R;
import com.velleren.broker.network.models.PaymentMethod;
import com.velleren.broker.ui.adapter.listeners.PaymentAdapterListener;

import java.util.List;

public class PaymentAdapter extends RecyclerView.Adapter<PaymentAdapter.PaymentViewHolder> {

    private Context context;
    private List<PaymentMethod> paymentMethodList;
    private PaymentAdapterListener listener;
    /**
     * Index into paymentMethodList; it starts at 0 and changes only on a tap or in
     * setPaymentMethodList.
     */
    private int selectedPos;

    public PaymentAdapter(Context context, List<PaymentMethod> paymentMethodList, PaymentAdapterListener listener) {
        this.context=context;
        this.paymentMethodList=paymentMethodList;
        this.listener=listener;
        if (paymentMethodList.size()>0){
            listener.onPaymentMethodSelected(paymentMethodList.get(0));
        }
    }

    @Override
    public PaymentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.cell_payment, null);
        PaymentViewHolder paymentViewHolder = new PaymentViewHolder(view);
        return paymentViewHolder;
    }

    @Override
    public void onBindViewHolder(PaymentViewHolder holder, int position) {
        holder.paymentMethodRadio.setText(paymentMethodList.get(position).getName());
        if(selectedPos==position){
            holder.paymentMethodRadio.setChecked(true);
        }else {
            holder.paymentMethodRadio.setChecked(false);
        }

        // Tapping the third of three methods sets selectedPos to 2 and reports that method. The
        // full rebind then unchecks the radio that was checked before.
        holder.paymentMethodRadio.setOnClickListener(view -> {
            selectedPos = position;
            if (listener != null) {
               listener.onPaymentMethodSelected(paymentMethodList.get(position));
            }
            notifyDataSetChanged();
        });
    }

    public PaymentMethod getSelectedPaymentMethod() {
        // Needs a non-empty list, since selectedPos is used as an index without a check.
        return paymentMethodList.get(selectedPos);
    }

    /**
     * selectedPos is kept across the replacement while the new list has it; else the first method
     * is selected and reported, as at the start.
     */
    public void setPaymentMethodList(List<PaymentMethod> paymentMethodList) {
        this.paymentMethodList = paymentMethodList;
        // With selectedPos 2 and a new list of two methods, the index resets to 0 and the first
        // method is reported.
        if (selectedPos >= paymentMethodList.size()) {
            selectedPos = 0;
            if (paymentMethodList.size() > 0 && listener != null) {
                listener.onPaymentMethodSelected(paymentMethodList.get(0));
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if(paymentMethodList==null || paymentMethodList.size()<=0){
            return 0;
        }
        return paymentMethodList.size();
    }

    public static class PaymentViewHolder extends RecyclerView.ViewHolder{
        RadioButton paymentMethodRadio;
        public PaymentViewHolder(View itemView) {
            super(itemView);
            paymentMethodRadio = itemView.findViewById(R.id.radio_payment_method);
        }
    }
}

/*
 * Shows a list of countries as rows, each with a name and its trip count, and reports a tapped
 * row's item to a CountryListener. The list is held by reference and replaced whole through
 * setCountryItems, which redraws every row. Rows are inflated from cell_country and filled in
 * onBindViewHolder.
 */
package com.velleren.broker.ui.fragment.travel.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velleren.broker.R;
import com.velleren.broker.network.models.CountryItem;

import java.util.List;

public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.CountryViewHolder> {

    private List<CountryItem> countryItems;
    private Context context;
    private CountryListener listener;

    public CountryAdapter(List<CountryItem> countryItems, Context context , CountryListener listener) {
        this.countryItems = countryItems;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public CountryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching lets the row take its layout params from
        // the RecyclerView, which attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.cell_country, parent, false);
        return new CountryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CountryViewHolder holder, int position) {
        CountryItem item = countryItems.get(position);
        holder.countryNameTxtView.setText(item.getName());
        // A count of 3 shows as "3 " followed by the trip_identifier string.
        holder.countryTripNumTxtView.setText(item.getTravellingCount() +" "+ context.getString(R.string.trip_identifier));
        // The listener is set again on every bind, so a reused row reports the item now at its
        // position, not one bound earlier.
        holder.countryView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onCountrySelected(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are asked for.
        return countryItems != null ? countryItems.size() : 0;
    }

    public void setCountryItems(List<CountryItem> countryItems) {
        this.countryItems = countryItems;
        notifyDataSetChanged();
    }

    public class CountryViewHolder extends RecyclerView.ViewHolder {
        TextView countryNameTxtView, countryTripNumTxtView;
        View countryView;

        public CountryViewHolder(View itemView) {
            super(itemView);
            countryNameTxtView = itemView.findViewById(R.id.txtview_country_name);
            countryTripNumTxtView = itemView.findViewById(R.id.txtview_trips_num);
            countryView = itemView.findViewById(R.id.layout_country);
        }
    }
}

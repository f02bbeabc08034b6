/*
 * Feeds a spinner with five fixed sort labels built from string resources. One layout serves both
 * the closed spinner and its drop-down. The labels are built in the constructor, so they follow
 * the context's language at that moment.
 */
package com.velleren.broker.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velleren.broker.R;

import java.util.Arrays;
import java.util.List;

public class MostPopularSpinnerAdapter extends ArrayAdapter<String> {

    private LayoutInflater mInflater;
    private Context context;
    private List<String> mostPopularList;
    private int mResource;

    public MostPopularSpinnerAdapter(Context context) {
        super(context, R.layout.item_most_popular);
        mInflater = LayoutInflater.from(context);
        this.context = context;
        mostPopularList = Arrays.asList(context.getString(R.string.price_high_to_low), context.getString(R.string.price_low_to_high), context.getString(R.string.evaluatuon_high_to_low), context.getString(R.string.most_selected),context.getString(R.string.most_saled));
        mResource = R.layout.item_most_popular;
    }

    @Override
    public int getCount() {
        // The base adapter gets no items from its constructor, so without this override the
        // spinner would count zero entries.
        return mostPopularList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createItemView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createItemView(position, convertView, parent);
    }

    private View createItemView(int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call and convertView is not reused. Position indexes
        // the fixed order: 0 is the price high to low label and 4 is the R.string.most_saled
        // label.
        final View view = mInflater.inflate(mResource, parent, false);

        String color = mostPopularList.get(position);

        TextView tv = view.findViewById(R.id.textview);

        tv.setText(color);
        return view;
    }
}

/*
 * Shows a list of specification strings in a spinner, inflating item_spex for each row and putting
 * the string into its text view. The base ArrayAdapter is given no data, so the row count comes
 * from the list held here. In the dropdown the first entry's text is hidden, while the closed
 * spinner still shows that text when the first entry is selected.
 */
package com.velleren.broker.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velleren.broker.R;

import java.util.List;

public class SpecificationSpinnerAdapter extends ArrayAdapter<String> {

    private List<String> specificationList;
    private LayoutInflater mInflater;
    private int mResource;

    public SpecificationSpinnerAdapter(Context context, List<String> specifications) {
        super(context, R.layout.item_spex);
        this.mInflater = LayoutInflater.from(context);
        this.specificationList = specifications;
        this.mResource = R.layout.item_spex;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so neither getView nor getDropDownView is asked for a
        // position.
        return specificationList != null ? specificationList.size() : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a fresh view on every call, and convertView is not reused.
        View view = mInflater.inflate(mResource, parent, false);
        String item = specificationList.get(position);
        TextView name = view.findViewById(R.id.textview);
        name.setText(item);

        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = mInflater.inflate(mResource, parent, false);
        String item = specificationList.get(position);
        TextView name = view.findViewById(R.id.textview);
        name.setText(item);
        // Position 0 keeps its row in the dropdown, but its text is set to GONE.
        if (position == 0) {
            name.setVisibility(View.GONE);
        }
        return view;
    }

    private View createItemView(int position, View convertView, ViewGroup parent) {
        View view = mInflater.inflate(mResource, parent, false);
        String item = specificationList.get(position);
        TextView name = view.findViewById(R.id.textview);
        name.setText(item);
        return view;
    }
}

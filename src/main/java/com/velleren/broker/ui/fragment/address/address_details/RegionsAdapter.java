/*
 * Feeds a region spinner with a prompt row ahead of the regions and maps a selected position back
 * to a Region. Position 0 is the prompt and position n shows regionList index n - 1, in both the
 * closed and the drop-down view. The caller must pass the chosen position to setSelectedPosition
 * before getSelectedRegion reflects it.
 */
package com.velleren.broker.ui.fragment.address.address_details;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velleren.broker.R;
import com.velleren.broker.network.models.Region;

import java.util.List;

public class RegionsAdapter extends ArrayAdapter<Region> {

    private Context context;
    private List<Region> regionList;
    private LayoutInflater mInflater;
    private int mResource;
    private int selectedPosition = 0;

    public RegionsAdapter(Context context, List<Region> regionList) {
        // The list is kept in a field and not handed to ArrayAdapter, so getCount and
        // createItemView supply the rows themselves.
        super(context, R.layout.item_most_popular);
        this.context = context;
        this.regionList = regionList;
        mInflater = LayoutInflater.from(context);
        this.mResource = R.layout.item_most_popular;

    }

    // One extra row for the "select region" prompt at position 0
    @Override
    public int getCount() {
        // For three regions the spinner shows four rows.
        return regionList.size() + 1;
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
        // A fresh row is inflated on every call; convertView is not reused.
        View view = mInflater.inflate(mResource, parent, false);
        TextView txtView = view.findViewById(R.id.txtview_selected_item);
        if (position == 0) {
            txtView.setText(context.getString(R.string.select_region));
        } else {

            txtView.setText(regionList.get(position - 1).getName());

        }
        return view;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public Region getSelectedRegion() {

        // selectedPosition starts at 0, so this returns null before any selection or when the
        // prompt is chosen. Position 2 returns regionList index 1.
        if (selectedPosition == 0) {
            return null;
        } else {

            return regionList.get(selectedPosition - 1);
        }
    }
}

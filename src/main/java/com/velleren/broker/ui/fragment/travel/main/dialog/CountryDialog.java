/*
 * Lists countries in a vertical RecyclerView and forwards a tapped country to the CountryListener
 * given at construction. The list can be set before or after the dialog is shown. onCreate builds
 * the adapter from the stored list, and later setCountryItems calls also push the new list into
 * that adapter.
 */
package com.velleren.broker.ui.fragment.travel.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velleren.broker.R;
import com.velleren.broker.network.models.CountryItem;
import com.velleren.broker.ui.fragment.travel.main.adapter.CountryAdapter;
import com.velleren.broker.ui.fragment.travel.main.adapter.CountryListener;

import java.util.List;

public class CountryDialog extends Dialog {

    private List<CountryItem> countryItems;
    private RecyclerView countriesRecycler;
    private CountryAdapter adapter;
    private CountryListener listener;

    public CountryDialog(Context context, List<CountryItem> countryItems, CountryListener listener) {
        super(context);
        this.countryItems = countryItems;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_country);
        countriesRecycler = findViewById(R.id.recycler_countries);
        // This runs after setContentView, since the recycler can only be found once the layout is
        // inflated.
        initRecyclerView();
    }

    private void initRecyclerView() {
        adapter = new CountryAdapter(countryItems, getContext(), listener);
        countriesRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        countriesRecycler.setAdapter(adapter);
    }

    public void setCountryItems(List<CountryItem> countryItems) {
        this.countryItems = countryItems;
        // Before onCreate has run there is no adapter yet, and the stored list is picked up later
        // by initRecyclerView.
        if (adapter != null) {
            adapter.setCountryItems(countryItems);
        }
    }
}

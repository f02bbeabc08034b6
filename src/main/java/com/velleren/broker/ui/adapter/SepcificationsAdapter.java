/*
 * Shows one spinner per specification property and gathers the user's picks into a map from
 * property id to chosen value. A single map is shared by all rows. After every change it is passed
 * both in a SpecChangedEvent on the default EventBus and to the SpecificationsListener, and both
 * are skipped when no listener was given. Each spinner's first entry is a prompt, so choosing it
 * removes that property from the map.
 */
package com.velleren.broker.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velleren.broker.R;
import com.velleren.broker.eventbus.SpecChangedEvent;
import com.velleren.broker.network.models.Property;
import com.velleren.broker.ui.adapter.listeners.SpecificationsListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SepcificationsAdapter extends RecyclerView.Adapter<SepcificationsAdapter.ViewHolder> {

    private List<Property> properties;
    private Context context;
    private SpecificationsListener listener;
    /**
     * Property id to selected value; properties left on the prompt have no key.
     */
    private HashMap<String, String> selectionHash = new HashMap<>();

    public SepcificationsAdapter(Context context, List<Property> properties,SpecificationsListener listener) {
        this.context = context;
        this.properties = properties;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.cell_property, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Property property = properties.get(position);
        if (property.getName() != null)
            holder.propertyNameTxtView.setText(property.getName());
        // Copies the values so that adding the prompt leaves the property's own list unchanged;
        // getValue() must not be null.
        List<String> propertyValList = new ArrayList<>(property.getValue());
        // The prompt sits at index 0, so real values are shifted by one. Selecting position 0
        // clears the property's choice.
        propertyValList.add(0, context.getResources().getString(R.string.select) + " " + property.getName());
        SpecificationSpinnerAdapter adapter = new SpecificationSpinnerAdapter(context, propertyValList);
        holder.spinner.setAdapter(adapter);
        // Every bind resets the spinner to the prompt without animation, so a recycled row shows
        // the prompt even if the map still holds a value.
        holder.spinner.setSelection(0, false);

        // A new listener is set on every bind and replaces the old one, so it always refers to
        // this row's property and value list.
        holder.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int selectedPosition, long l) {
                if(selectionHash.containsValue(property.getId())){
                    selectionHash.remove(property.getId());
                }
                // Row 0 is the prompt, not a value.
                if (selectedPosition == 0)
                    selectionHash.remove(property.getId());
                else
                    selectionHash.put(property.getId(), propertyValList.get(selectedPosition));
                // The map itself is sent, not a copy, so receivers see later changes to it.
                if (listener != null) {
                    EventBus.getDefault().post(new SpecChangedEvent(selectionHash));
                    listener.onSpecSelected(selectionHash);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }


    @Override
    public int getItemCount() {
        // A null property list shows no rows.
        return properties != null ? properties.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView propertyNameTxtView;
        View rootView;
        Spinner spinner;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            propertyNameTxtView = itemView.findViewById(R.id.txtview_property_name);
            rootView = itemView.findViewById(R.id.layout_root);
            spinner = itemView.findViewById(R.id.spinner_val);
        }
    }

}

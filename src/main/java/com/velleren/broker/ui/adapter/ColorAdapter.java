/*
 * Lists colour choices as radio buttons and keeps one colour id as the selection, announcing every
 * selection as a ColorIdEvent on the default EventBus. A non-empty list selects its first colour
 * and posts that event during construction, so subscribers must be registered beforehand to
 * receive it.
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
import com.velleren.broker.eventbus.ColorIdEvent;
import com.velleren.broker.network.models.ColorItem;
import com.velleren.broker.ui.Util;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ItemViewHolder> {

    private Context context;
    private List<ColorItem> colorItems;
    private String language;


    /**
     * Id of the selected colour; taken from the first item at construction and from the tapped
     * button afterwards.
     */
    private String selectedColorId;

    public ColorAdapter(Context context, List<ColorItem> colorItems) {
        this.context = context;
        this.colorItems = colorItems;

        if (colorItems != null && colorItems.size() > 0) {
            selectedColorId = colorItems.get(0).getId();
            EventBus.getDefault().post(new ColorIdEvent(selectedColorId));
        }

        language = Util.getLocale(context);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.cell_color, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {

        ColorItem colorItem = colorItems.get(position);

        if (language.equals("ar")) {
            holder.radioButton.setText(colorItem.getNameAr());
        } else {
            holder.radioButton.setText(colorItem.getNameEn());
        }

        // The colour id is stored in the button's tag so the shared click handler can read it
        // back.
        holder.radioButton.setTag(colorItem.getId());
        holder.radioButton.setOnClickListener(v -> {
            selectedColorId = v.getTag().toString();

            //send selected color id through event bus
            EventBus.getDefault().post(new ColorIdEvent(selectedColorId));

            // A full rebind makes each row compare its id with selectedColorId again. With colours
            // A, B and C and A selected, tapping B leaves only B checked.
            notifyDataSetChanged();
        });

        if(selectedColorId.equals(colorItem.getId())){
            holder.radioButton.setChecked(true);
        }else{
            holder.radioButton.setChecked(false);
        }

    }

    @Override
    public int getItemCount() {
        return colorItems.size();
    }

    /**
     * Returns the current selection, or null when the adapter was built with an empty or null
     * list.
     */
    public String getSelectedColorId() {
        return selectedColorId;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        RadioButton radioButton;
        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            radioButton = itemView.findViewById(R.id.radio_color);
        }
    }

}

/*
 * Lists the user's delivery addresses as one-line summaries, each with a checkbox and edit and
 * delete controls. At most one address is selected at a time: tapping a checkbox toggles the
 * selection and redraws the list, and getSelectedDeliveryAddress returns the selected entry or
 * null. Edit and delete taps are passed to the AddressListener with the bound address, and the
 * list itself is not changed here. The city part of each summary uses the Arabic or English region
 * name, depending on the locale read at construction.
 */
package com.velleren.broker.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velleren.broker.R;
import com.velleren.broker.db.models.DeliveryAddress;
import com.velleren.broker.ui.Util;
import com.velleren.broker.ui.fragment.address.listeners.AddressListener;

import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int ADDRESS_VIEW_TYPE = 223;
    private static final int ADD_VIEW_TYPE = 234;
    private List<DeliveryAddress> deliveryAddresses;
    private Context context;
    private AddressListener listener;
    /**
     * Index of the selected address, or -1 for none. It starts at 0, so the first address shows as
     * checked until setSelectedAddressPosition is called or the user toggles it.
     */
    private int selectedAddressPosition;
    private String loginUserName;
    private String lang;

    public AddressAdapter(List<DeliveryAddress> deliveryAddresses, Context context, String loginUserName, AddressListener listener) {
        this.deliveryAddresses = deliveryAddresses;
        this.context = context;
        this.listener = listener;
        this.loginUserName = loginUserName;
        lang= Util.getLocale(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every view type is inflated as the address cell layout.
            View mainView = LayoutInflater.from(context).inflate(R.layout.cell_address, parent, false);
            return new AddressViewHolder(mainView);


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DeliveryAddress deliveryAddress = deliveryAddresses.get(position);

            AddressViewHolder addressViewHolder = (AddressViewHolder) holder;
        String city ="";
            // Only the exact locale "ar" picks the Arabic name. Any other locale, including null,
            // uses the English one, and a missing or blank name leaves the city empty.
            if (lang!=null &&lang.equals("ar")){
                if(deliveryAddress.getRegionName()!=null && deliveryAddress.getRegionName().getNameAr()!=null&&!deliveryAddress.getRegionName().getNameAr().trim().isEmpty()) {
                    city = deliveryAddress.getRegionName().getNameAr();
                }
            }else{
                if(deliveryAddress.getRegionName()!=null && deliveryAddress.getRegionName().getNameEn()!=null&&!deliveryAddress.getRegionName().getNameEn().trim().isEmpty()) {
                    city = deliveryAddress.getRegionName().getNameEn();
                }
            }


            // Non-blank parts are joined with " - " in the order city, collection, road, building.
            // For example, city "City", an empty collection, road "5" and building "12" give "City
            // - 5 - 12", while a blank building leaves a trailing " - ".
            String address = (city!=null && !city.trim().isEmpty() ? city + " - " : "");
            address += (deliveryAddress.getCollection() != null  && !deliveryAddress.getCollection().trim().isEmpty() ? deliveryAddress.getCollection() + " - " : "");
            address += ((deliveryAddress.getRoad() != null && !deliveryAddress.getRoad().trim().isEmpty()) ?deliveryAddress.getRoad() + " - " : "");
            address += (deliveryAddress.getBuilding() != null && !deliveryAddress.getBuilding().trim().isEmpty() ? deliveryAddress.getBuilding() : "");
            addressViewHolder.addressTxtView.setText(address);









            // The listener captures the bound position. Tapping the selected row clears the
            // selection to -1, and tapping another row moves the selection there.
            // notifyDataSetChanged then rebinds every row so only one checkbox shows as checked.
            addressViewHolder.checkboxImgView.setOnClickListener(v -> {
                if (selectedAddressPosition == position) {
                    selectedAddressPosition = -1;
                } else {
                    selectedAddressPosition = position;
                }
                notifyDataSetChanged();
            });

            if (selectedAddressPosition == position) {
                addressViewHolder.checkboxImgView.setImageDrawable(context.getResources().getDrawable(R.drawable.checkbox));
            } else {
                addressViewHolder.checkboxImgView.setImageDrawable(context.getResources().getDrawable(R.drawable.border_rect));
            }

            addressViewHolder.deleteLayout.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onRemoveAddressClicked(deliveryAddress);
                }
            });

            addressViewHolder.editLayout.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onUpdateAddressClicked(deliveryAddress);
                }
            });



    }

    public DeliveryAddress getSelectedDeliveryAddress() {
        // Returns null when nothing is selected or the index is past the end, for example a
        // selection of 3 after the list shrinks to 3 items.
        if (selectedAddressPosition == -1 || selectedAddressPosition >= deliveryAddresses.size()) {
            return null;
        }

        return deliveryAddresses.get(selectedAddressPosition);
    }

    @Override
    public int getItemCount() {
        return deliveryAddresses.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == deliveryAddresses.size()) {
            return  ADD_VIEW_TYPE;
        }

        return ADDRESS_VIEW_TYPE;
    }

    public void setSelectedAddressPosition(int selectedAddressPosition) {
        this.selectedAddressPosition = selectedAddressPosition;
    }

    /**
     * Returns the same list the adapter displays, so changes made through it appear after a notify
     * call.
     */
    public List<DeliveryAddress> getDeliveryAddresses() {
        return deliveryAddresses;
    }

    public static class AddressViewHolder extends RecyclerView.ViewHolder {
        TextView addressTxtView;
        ImageView checkboxImgView;
        LinearLayout updateLayout;
        LinearLayout deleteLayout;
        LinearLayout editLayout;
        public AddressViewHolder(View itemView) {
            super(itemView);
            addressTxtView = itemView.findViewById(R.id.txtview_address);
            checkboxImgView = itemView.findViewById(R.id.imgview_checkbox);
            updateLayout = itemView.findViewById(R.id.layout_edit);
            deleteLayout = itemView.findViewById(R.id.layout_delete);
            editLayout = itemView.findViewById(R.id.layout_edit);
        }
    }
}

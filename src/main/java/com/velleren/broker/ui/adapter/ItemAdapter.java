/*
 * Binds items into either grid rows (cell_item) or list rows (cell_linear_item), chosen by isGrid
 * when each holder is created. Binding fills the name in the locale's language with an English
 * fallback and adds the description in list mode. When an offer exists it shows the offer price
 * with the normal price struck through. It fades the first image in over a placeholder and sets
 * the heart icon from itemIdList. Taps on the row and on the heart go to ItemAdapterListener.
 * setItemList, resetFavList and setFavIdList swap the backing lists and redraw every row.
 */
package com.velleren.broker.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velleren.broker.R;
import com.velleren.broker.network.models.Item;
import com.velleren.broker.ui.Util;
import com.velleren.broker.ui.listener.ItemAdapterListener;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ViewHolder> {

    private Context context;
    /**
     * Defaults to grid. onCreateViewHolder reads it to pick the layout, and onBindViewHolder reads
     * it to decide whether to fill the description.
     */
    private boolean isGrid = true;
    private List<Item> itemList;
    private String language;
    private ItemAdapterListener listener;
    private List<String> itemIdList;
    private List<String> favIdList;

    public ItemAdapter(Context context, List<Item> itemList, List<String> favIdList, ItemAdapterListener listener) {
        this.context = context;
        this.itemList = itemList;
        // The favIdList argument is stored in itemIdList, which is the list onBindViewHolder
        // checks for favourite ids.
        this.itemIdList = favIdList;
        this.listener = listener;
        language = Util.getLocale(context);
    }

    @Override
    public ItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (isGrid) {
            view = LayoutInflater.from(context).inflate(R.layout.cell_item, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.cell_linear_item, parent, false);
        }

        ItemAdapter.ViewHolder viewHolder = new ItemAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ItemAdapter.ViewHolder holder, int position) {
        Item item = itemList.get(position);
        if (isGrid) {
            if (item.getMainData() != null) {
                // Arabic is used only when the locale is "ar" and an Arabic name exists. Otherwise
                // the English name is used, then an empty string, so a recycled holder with main
                // data never keeps an earlier title.
                if (item.getMainData().getNameAr() != null && language.equals("ar")) {
                    holder.itemNameTxtView.setText(item.getMainData().getNameAr());
                } else if (item.getMainData().getNameEn() != null) {
                    holder.itemNameTxtView.setText(item.getMainData().getNameEn());
                } else {
                    holder.itemNameTxtView.setText("");
                }
            }
        } else {
            if (item.getMainData() != null) {
                if (item.getMainData().getNameAr() != null && language.equals("ar")) {
                    holder.itemNameTxtView.setText(item.getMainData().getNameAr());
                } else if (item.getMainData().getNameEn() != null) {
                    holder.itemNameTxtView.setText(item.getMainData().getNameEn());
                } else {
                    holder.itemNameTxtView.setText("");
                }

                // The description is filled only in list mode. In Arabic a null Arabic description
                // is set as it is, not replaced by the English one.
                if (language.equals("ar")) {
                    holder.descTxtView.setText(item.getMainData().getDescAr());
                } else {
                    holder.descTxtView.setText(item.getMainData().getDescEn());
                }
            }
        }

        if(item.getMainData() != null){
            String price = item.getMainData().getPrice() + "   " + context.getString(R.string.bhd);
            // A non-blank hasOffer value is treated as the offer price. Example: price 10 and
            // hasOffer "8" show "8 " plus the bhd string as the price, and "10 " plus that string
            // struck through. Without an offer the price is followed by three spaces and the offer
            // view is hidden.
            if (item.getMainData().getHasOffer() != null && !item.getMainData().getHasOffer().trim().isEmpty()) {
                price = item.getMainData().getHasOffer() + " " + context.getString(R.string.bhd);
                holder.offerTxtView.setText(item.getMainData().getPrice() + " " + context.getString(R.string.bhd));
                holder.offerTxtView.setVisibility(View.VISIBLE);
                // The strike-through flag is OR-ed into the existing paint flags, so other flags
                // already on the view stay set.
                holder.offerTxtView.setPaintFlags(holder.offerTxtView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                holder.offerTxtView.setVisibility(View.GONE);
            }
            holder.itemPriceTxtView.setText(price);
        }

        // The placeholder is shown before each load, so it covers the image view until Picasso
        // reports success.
        if(item.getImages() != null && item.getImages().size() > 0) {
            // image not null, load image
            holder.placeholderImgView.setVisibility(View.VISIBLE);
            try {
                // fit() sizes the request to the image view's measured size, and noFade turns off
                // Picasso's own fade so the 200 ms alpha animation in onSuccess is the only
                // transition. An exception thrown while building the request, such as Picasso
                // rejecting a blank path, is caught and leaves the placeholder visible.
                Picasso.get().load(item.getImages().get(0).getName())
                        .fit()
                        .noFade()
                        .centerInside()
                        .into(holder.itemImgView, new Callback() {
                    @Override
                    public void onSuccess() {
                        holder.itemImgView.setAlpha(0f);
                        holder.itemImgView.animate().setDuration(200).alpha(1f).start();
                        holder.placeholderImgView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Exception e) {
                        holder.placeholderImgView.setVisibility(View.VISIBLE);
                    }
                });
            } catch (Exception e) {
                // do nothing
            }
        }

        else{
            // no image to load
            Picasso.get().load("to")
                    .placeholder(context.getResources().getDrawable(R.drawable.splash_logo))
                    .error(context.getResources().getDrawable(R.drawable.splash_logo))
                    .into(holder.itemImgView);
        }

        // Listeners are set on every bind so a recycled holder reports the item it now shows.
        holder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemSelected(item);
            }
        });

        holder.favImgView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemFavClicked(item);
            }
        });

        // The filled favorite icon needs a non-null id list, non-null main data, and the item's id
        // in that list; every other case shows favorite1.
        if (itemIdList != null && item.getMainData() != null && itemIdList.contains(item.getMainData().getId())) {
            holder.favImgView.setImageDrawable(context.getResources().getDrawable(R.drawable.favorite));
        } else {
            holder.favImgView.setImageDrawable(context.getResources().getDrawable(R.drawable.favorite1));
        }
    }

    /**
     * Does not call notifyDataSetChanged. Only holders created after the change are inflated with
     * the new layout.
     */
    public void setGrid(boolean grid){
        this.isGrid = grid;
    }

    /**
     * Replaces only the list the heart icons read, then redraws all rows.
     */
    public void resetFavList(List<String> favItemIdList) {
        itemIdList = favItemIdList;
        notifyDataSetChanged();
    }

    public void setItemList(List<Item> itemList) {
        this.itemList = itemList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // itemList must be non-null here, because size is called on it directly.
        return itemList.size();
    }

    public List<Item> getItemList() { return itemList; }

    /**
     * Points both favIdList and itemIdList at the same list. The heart icons read itemIdList, so
     * this has the same visible effect as resetFavList.
     */
    public void setFavIdList(List<String> favIdList) {
        this.favIdList = favIdList;
        this.itemIdList = favIdList;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView itemNameTxtView, itemPriceTxtView, descTxtView, offerTxtView;
        ImageView itemImgView, favImgView, placeholderImgView;
        View rootView;

        /**
         * Both layouts are read with the same ids; descTxtView is written only in list mode.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.itemNameTxtView = itemView.findViewById(R.id.txtview_title);
            this.itemImgView = itemView.findViewById(R.id.imgview_product);
            this.itemPriceTxtView = itemView.findViewById(R.id.txtview_price);
            this.favImgView = itemView.findViewById(R.id.imgview_fav);
            this.descTxtView = itemView.findViewById(R.id.txtview_description);
            this.offerTxtView = itemView.findViewById(R.id.txtview_no_offer_price);
            this.placeholderImgView = itemView.findViewById(R.id.imgview_product_placeholder);
        }
    }
}

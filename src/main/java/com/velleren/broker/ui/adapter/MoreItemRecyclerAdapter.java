/*
 * Shows catalogue items as cards. Each card has a localized title, a price that may appear struck
 * through beside an offer price, and the first image loaded through Picasso. The constructor takes
 * the list, the favourite id list and the listener, and reads the locale once, so a language
 * change shows only in a new adapter. RecyclerView calls onCreateViewHolder for each new cell and
 * onBindViewHolder to fill it by position. A card tap hands the bound Item back to the listener.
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
import com.velleren.broker.ui.adapter.listeners.MoreItemAdapterListener;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MoreItemRecyclerAdapter extends RecyclerView.Adapter<MoreItemRecyclerAdapter.MoreItemViewHolder> {

    private Context context;
    private List<Item> itemList;
    private List<String> favIdList;
    private MoreItemAdapterListener listener;
    private String language;

    public MoreItemRecyclerAdapter(Context context, List<Item> itemList, List<String> favIdList, MoreItemAdapterListener listener) {
        this.context = context;
        this.itemList = itemList;
        this.favIdList = favIdList;
        language = Util.getLocale(context);
        this.listener = listener;
    }

    @Override
    public MoreItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.cell_more_item, null);
        MoreItemViewHolder moreViewHolder = new MoreItemViewHolder(view);
        return moreViewHolder;
    }

    @Override
    public void onBindViewHolder(MoreItemViewHolder holder, int position) {
        Item item = itemList.get(position);
        // The Arabic name is used only when the locale is "ar" and that name is present; otherwise
        // the English name, then an empty title. With locale "ar", nameAr null and nameEn "Lamp",
        // the second branch shows "Lamp".
        if (item.getMainData()!=null&&item.getMainData().getNameAr() != null && language.equals("ar")) {
            holder.titleTxtView.setText(item.getMainData().getNameAr());
        } else if (item.getMainData()!=null&&item.getMainData().getNameEn() != null) {
            holder.titleTxtView.setText(item.getMainData().getNameEn());
        }else {
            holder.titleTxtView.setText("");
        }

        // A non-blank hasOffer is taken as the sale price. With price "10" and hasOffer "8", the
        // old-price line shows "10" struck through and the price line shows "8" followed by the
        // R.string.bhd text.
        if(item.getMainData()!=null&&item.getMainData().getHasOffer()!=null && !item.getMainData().getHasOffer().trim().isEmpty()){
            holder.noOfferTxtView.setText(item.getMainData().getPrice());
            holder.noOfferTxtView.setVisibility(View.VISIBLE);
            holder.noOfferTxtView.setPaintFlags(holder.noOfferTxtView.getPaintFlags()| Paint.STRIKE_THRU_TEXT_FLAG);
            holder.priceTxtView.setText(item.getMainData().getHasOffer()+" "+context.getString(R.string.bhd));
        }else {
            // Without an offer the old-price line is hidden, so a strike flag left on it by an
            // earlier bind is never seen. A null main data gives an empty price.
            holder.priceTxtView.setText(item.getMainData() != null ? item.getMainData().getPrice()+" "+context.getString(R.string.bhd) : "");
            holder.noOfferTxtView.setVisibility(View.GONE);
        }

        // Only a non-empty name on a non-null first image becomes the load path. The splash logo
        // stands in while loading and after a failed load.
        if (item.getImages()!=null && item.getImages().size() > 0 && item.getImages().get(0)!=null && item.getImages().get(0).getName() != null && item.getImages().get(0).getName().length() > 0) {
            Picasso.get().load(item.getImages().get(0).getName())
                    .placeholder(context.getResources().getDrawable(R.drawable.splash_logo))
                    .error(context.getResources().getDrawable(R.drawable.splash_logo))
                    .into(holder.itemImgView);
        } else {
            Picasso.get().load(R.drawable.splash_logo).into(holder.itemImgView);
        }

        // The listener receives the Item bound at this moment, not a position.
        holder.rootCardView.setOnClickListener(view -> {
            if (item != null && listener != null) {
                listener.onMoreItemClicked(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter shows no rows.
        if (itemList == null || itemList.size() <= 0) {
            return 0;
        }
        return itemList.size();
    }

    public void setFavIdList(List<String> favIdList) {
        this.favIdList = favIdList;
        // notifyDataSetChanged rebinds every visible row after the list is swapped.
        notifyDataSetChanged();
    }

    public static class MoreItemViewHolder extends RecyclerView.ViewHolder {
        ImageView itemImgView;
        TextView titleTxtView,noOfferTxtView,priceTxtView;
        View rootCardView;

        public MoreItemViewHolder(View itemView) {
            super(itemView);
            itemImgView = itemView.findViewById(R.id.imgview_product);
            titleTxtView = itemView.findViewById(R.id.txtview_title);
            noOfferTxtView = itemView.findViewById(R.id.txtview_no_offer_price);
            priceTxtView = itemView.findViewById(R.id.txtview_price);
            rootCardView = itemView.findViewById(R.id.view_root_card);
        }
    }
}

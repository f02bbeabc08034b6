/*
 * Shows offers as cards. Each card takes its image from the offer itself or from the offer's item,
 * and its title and prices from the offer's item data. The constructor takes the offers, a
 * favourite id list and a listener, and reads the locale once. RecyclerView then creates cells
 * with onCreateViewHolder and fills them by position in onBindViewHolder. A tap reports the
 * offer's item id to the listener, not an object.
 */
package com.velleren.broker.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velleren.broker.R;
import com.velleren.broker.network.models.Item;
import com.velleren.broker.network.models.Offer;
import com.velleren.broker.ui.Util;
import com.velleren.broker.ui.adapter.listeners.MoreItemAdapterListener;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MoreOfferRecyclerAdapter extends RecyclerView.Adapter<MoreOfferRecyclerAdapter.MoreOfferViewHolder> {

    private Context context;
    private List<Offer> offerList;
    private List<String> favIdList;
    private MoreItemAdapterListener listener;
    private String language;

    public MoreOfferRecyclerAdapter(Context context, List<Offer> offerList, List<String> favIdList, MoreItemAdapterListener listener) {
        this.context = context;
        this.offerList = offerList;
        this.favIdList = favIdList;
        this.listener = listener;

        language = Util.getLocale(context);
    }

    @Override
    public MoreOfferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.cell_more_offer, null);
        MoreOfferViewHolder moreViewHolder = new MoreOfferViewHolder(view);
        return moreViewHolder;
    }

    @Override
    public void onBindViewHolder(MoreOfferViewHolder holder, int position) {
        Offer offer = offerList.get(position);

        // Image order is the offer's own non-blank image first, then the first image of its item,
        // then the splash logo. Only the second path sets placeholder and error drawables.
        if (offer.getImage() != null && !offer.getImage().trim().isEmpty()) {
            Picasso.get().load(offer.getImage()).into(holder.itemImgView);
        } else if(offer.getItemData()!=null&&offer.getItemData().getImages()!=null&&offer.getItemData().getImages().size()>0){
            Picasso.get().load(offer.getItemData().getImages().get(0).getName())
                    .placeholder(context.getResources().getDrawable(R.drawable.splash_logo))
                    .error(context.getResources().getDrawable(R.drawable.splash_logo))
                    .into(holder.itemImgView);
        } else {
            Picasso.get().load(R.drawable.splash_logo).into(holder.itemImgView);
        }

        holder.rootCardView.setOnClickListener(view -> {
            if (offer != null && listener != null) {
                // The tap relies on getItemId alone, so it still reports on rows whose item data
                // is missing and whose title is hidden.
                listener.onMoreItemClicked(offer.getItemId());
            }
        });
        // The title and prices are set only when the offer carries item data; else they are cleared.
        Item item = offer.getItemData();
        if (item != null && item.getMainData() != null) {
            // Under "ar" there is no English fallback: a missing Arabic name hides the title.
            // Other locales show the English name, or hide the title when that name is null.
            if (language.equals("ar")) {
                if (item.getMainData().getNameAr() != null) {
                    holder.titleTxtView.setText(item.getMainData().getNameAr());
                    holder.titleTxtView.setVisibility(View.VISIBLE);
                }
                else {
                    holder.titleTxtView.setVisibility(View.GONE);
                }
            } else if (item.getMainData() != null && item.getMainData().getNameEn() != null) {
                holder.titleTxtView.setText(item.getMainData().getNameEn());
                holder.titleTxtView.setVisibility(View.VISIBLE);
            }else {
                holder.titleTxtView.setVisibility(View.GONE);
            }

            // A non-blank hasOffer is shown as the current price, in red and at the size_price
            // dimension, with the plain price struck through beside it. Price "10" and hasOffer
            // "8" give "8" plus the R.string.bhd text, and a struck-through "10".
            if(item.getMainData().getHasOffer()!=null && !item.getMainData().getHasOffer().trim().isEmpty()){
                holder.priceTxtView.setText(item.getMainData().getHasOffer()+" "+context.getString(R.string.bhd));
                holder.priceTxtView.setTextColor(context.getResources().getColor(R.color.red));
                // getDimension returns pixels, so the unit must be COMPLEX_UNIT_PX; passing the
                // value as sp would scale it a second time.
                holder.priceTxtView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.size_price));
                holder.noOfferTxtView.setVisibility(View.VISIBLE);
                holder.noOfferTxtView.setText(item.getMainData().getPrice());
                holder.noOfferTxtView.setPaintFlags(holder.noOfferTxtView.getPaintFlags()| Paint.STRIKE_THRU_TEXT_FLAG);
            }else {
                holder.priceTxtView.setText(item.getMainData().getPrice()+" "+context.getString(R.string.bhd));
                // Hiding the old-price line also hides any strike flag left on it by a previous
                // bind.
                holder.noOfferTxtView.setVisibility(View.GONE);
            }
        } else {
            holder.titleTxtView.setVisibility(View.GONE);
            holder.priceTxtView.setText("");
            holder.noOfferTxtView.setVisibility(View.GONE);
        }

    }

    public void setFavIdList(List<String> favIdList) {
        this.favIdList = favIdList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null offer list is reported as zero rows.
        if (offerList == null || offerList.size() <= 0) {
            return 0;
        }
        return offerList.size();
    }

    public static class MoreOfferViewHolder extends RecyclerView.ViewHolder {
        ImageView itemImgView;
        TextView titleTxtView,noOfferTxtView,priceTxtView;
        View rootCardView;

        public MoreOfferViewHolder(View itemView) {
            super(itemView);
            itemImgView = itemView.findViewById(R.id.imgview_product);
            titleTxtView = itemView.findViewById(R.id.txtview_title);
            noOfferTxtView = itemView.findViewById(R.id.txtview_no_offer_price);
            priceTxtView = itemView.findViewById(R.id.txtview_price);
            rootCardView = itemView.findViewById(R.id.view_root_card);
        }
    }
}

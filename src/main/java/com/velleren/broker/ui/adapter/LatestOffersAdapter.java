/*
 * Shows offers in cell_latest_offer rows. Each offer's picture comes from the offer's own image
 * when that is non-blank, otherwise from the first image of the offer's item data, otherwise from
 * the splash_logo drawable. The title and price come from that same nested item, in the locale's
 * language. Tapping the row's layout_root view sends the whole offer to
 * LatestOffersListener.onOfferSelected. setOfferList and setFavIdList replace their lists and
 * redraw all rows; getItemCount reports zero for a null or empty offer list.
 */
package com.velleren.broker.ui.adapter;

import static android.util.TypedValue.COMPLEX_UNIT_PX;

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
import com.velleren.broker.network.models.Offer;
import com.velleren.broker.ui.Util;
import com.velleren.broker.ui.adapter.listeners.LatestOffersListener;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class LatestOffersAdapter extends RecyclerView.Adapter<LatestOffersAdapter.OfferViewHolder> {

    private Context context;
    private LatestOffersListener listener;
    private List<Offer> offerList;
    private String language;
    private List<String> favIdList;

    public LatestOffersAdapter(Context context, List<Offer> offerList, List<String> favIdList, LatestOffersListener listener) {
        this.context = context;
        this.offerList = offerList;
        this.listener = listener;
        // The locale is read once at construction, and only the exact code "ar" later selects
        // Arabic names.
        this.language = Util.getLocale(context);
        this.favIdList = favIdList;
    }

    @Override
    public LatestOffersAdapter.OfferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.cell_latest_offer, parent, false);
        return new LatestOffersAdapter.OfferViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LatestOffersAdapter.OfferViewHolder holder, int position) {
        Offer offer = offerList.get(position);

        // A blank offer image is treated as absent, so the item's own images are tried next.
        if (offer.getImage() != null && !offer.getImage().trim().isEmpty()) {
            // Image not null, use it
            holder.latestOfferPlaceholderImgView.setVisibility(View.VISIBLE);
            // The placeholder stays visible until Picasso succeeds. onSuccess fades the image in
            // from alpha 0 to 1 over 200 ms and hides the placeholder, while onError and any
            // exception caught here keep it shown.
            try {
                Picasso.get().load(offer.getImage())
                        .fit()
                        .noFade()
                        .centerInside()
                        .into(holder.offerImgView, new Callback() {
                            @Override
                            public void onSuccess() {
                                holder.offerImgView.setAlpha(0f);
                                holder.offerImgView.animate().setDuration(200).alpha(1f).start();
                                holder.latestOfferPlaceholderImgView.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError(Exception e) {
                                holder.latestOfferPlaceholderImgView.setVisibility(View.VISIBLE);
                            }
                        });
            } catch (Exception e) {
                // do nothing
            }
        } else if (offer.getItemData() != null && offer.getItemData().getImages() != null && offer.getItemData().getImages().size() > 0) {
            // offer image null, item has an image to load
            holder.latestOfferPlaceholderImgView.setVisibility(View.VISIBLE);
            try {
                // This second request mirrors the first but uses the name of the item's first
                // image. A blank name makes Picasso throw, and that exception is caught and
                // ignored.
                Picasso.get().load(offer.getItemData().getImages().get(0).getName())
                        .fit()
                        .noFade()
                        .centerInside()
                        .into(holder.offerImgView, new Callback() {
                            @Override
                            public void onSuccess() {
                                holder.offerImgView.setAlpha(0f);
                                holder.offerImgView.animate().setDuration(200).alpha(1f).start();
                                holder.latestOfferPlaceholderImgView.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError(Exception e) {
                                holder.latestOfferPlaceholderImgView.setVisibility(View.VISIBLE);
                            }
                        });
            } catch (Exception e) {
                // do nothing
            }
        } else {
            // no image to load
            holder.offerImgView.setImageDrawable(context.getResources().getDrawable(R.drawable.splash_logo));
        }

        // The offer's item supplies all text. When it is null, the title and price views keep
        // whatever they showed on the previous bind.
        Item item = offer.getItemData();
        if (item != null) {

            // There is no fallback between languages: a missing name in the chosen language hides
            // the title.
            if (language.equals("ar")) {
                if (item.getMainData() != null && item.getMainData().getNameAr() != null) {
                    holder.titleTxtView.setText(item.getMainData().getNameAr());
                    holder.titleTxtView.setVisibility(View.VISIBLE);
                } else {
                    holder.titleTxtView.setVisibility(View.GONE);
                }
            } else {
                if (item.getMainData() != null && item.getMainData().getNameEn() != null) {
                    holder.titleTxtView.setText(item.getMainData().getNameEn());
                    holder.titleTxtView.setVisibility(View.VISIBLE);
                } else {
                    holder.titleTxtView.setVisibility(View.GONE);
                }
            }

            if (item.getMainData() != null) {
                // Example: price 20 and hasOffer "15" show "15 " plus the bhd string in red at
                // size_price, with "20 " plus that string struck through. Without an offer, only
                // the normal price shows, at size_price_small.
                if (item.getMainData().getHasOffer() != null && !item.getMainData().getHasOffer().trim().isEmpty()) {
                    holder.priceTxtView.setText(item.getMainData().getHasOffer() + " " + context.getString(R.string.bhd));
                    holder.priceTxtView.setTextColor(context.getResources().getColor(R.color.red));
                    holder.priceTxtView.setTextSize(COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.size_price));
                    holder.noOfferPriceTxtView.setVisibility(View.VISIBLE);
                    holder.noOfferPriceTxtView.setText(item.getMainData().getPrice() + " " + context.getString(R.string.bhd));
                    // OR-ing keeps the view's existing paint flags and adds the strike-through.
                    holder.noOfferPriceTxtView.setPaintFlags(holder.noOfferPriceTxtView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    holder.priceTxtView.setText(item.getMainData().getPrice() + " " + context.getString(R.string.bhd));
                    holder.priceTxtView.setTextSize(COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.size_price_small));
                    holder.noOfferPriceTxtView.setVisibility(View.GONE);
                }
            }

        }




        // The listener sits on the view found by layout_root, not on itemView, so taps register
        // where that view covers the row. It is set on every bind so a recycled holder reports the
        // offer it now shows.
        holder.rootView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onOfferSelected(offer);
            }
        });
    }

    public void setFavIdList(List<String> favIdList) {
        this.favIdList = favIdList;
        notifyDataSetChanged();
    }

    public void setOfferList(List<Offer> offerList) {
        this.offerList = offerList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give zero rows.
        if(offerList != null && offerList.size()>0)
            return offerList.size();
        return 0;
    }

    /**
     * This is a non-static inner class. Its rootView is the child found by layout_root, not the
     * inflated itemView itself.
     */
    public class OfferViewHolder extends RecyclerView.ViewHolder {

        View rootView;
        ImageView offerImgView, latestOfferPlaceholderImgView;
        TextView titleTxtView, priceTxtView, noOfferPriceTxtView;

        public OfferViewHolder(View itemView) {
            super(itemView);
            this.offerImgView = itemView.findViewById(R.id.imgview_offer);
            this.rootView = itemView.findViewById(R.id.layout_root);
            this.titleTxtView = itemView.findViewById(R.id.txtview_title);
            this.noOfferPriceTxtView = itemView.findViewById(R.id.txtview_no_offer_price);
            this.priceTxtView = itemView.findViewById(R.id.txtview_price);
            this.latestOfferPlaceholderImgView = itemView.findViewById(R.id.imgview_offer_placeholder);
        }
    }
}

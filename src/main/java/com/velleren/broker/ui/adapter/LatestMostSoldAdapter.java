/*
 * Renders items in cell_latest_mostread rows using a language code supplied by the caller rather
 * than read from the locale. Each bind sets the title for that language or hides it, and styles
 * the price in one of two ways depending on whether the item has an offer. It then loads the first
 * image with a fade-in over a placeholder and forwards row taps to
 * MainAdapterListener.onItemSelected. setItemList and setFavIdList replace their lists and redraw
 * every row; getItemCount treats a null item list as empty.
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
import com.velleren.broker.ui.fragment.main.MainAdapterListener;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class LatestMostSoldAdapter extends RecyclerView.Adapter<LatestMostSoldAdapter.ItemViewHolder> {

    private List<Item> itemList;
    private Context context;
    private MainAdapterListener listener;
    private String language;
    private List<String> favIdList;

    public LatestMostSoldAdapter(Context context, List<Item> itemList, String language, List<String> favIdList, MainAdapterListener listener) {
        this.context = context;
        this.itemList = itemList;
        // language must be non-null, because onBindViewHolder calls equals on it.
        this.language = language;
        this.favIdList = favIdList;
        this.listener = listener;
    }
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.cell_latest_mostread, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        Item item = itemList.get(position);
        // A null entry is skipped entirely, so its holder keeps whatever it showed on its last
        // bind.
        if (item != null) {

            // There is no fallback between languages: a missing name in the chosen language hides
            // the title instead of showing the other one.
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

            // With an offer, hasOffer holds the offer price shown in red at size_price, and the
            // normal price is struck through in noOfferTxtView. Example: price 7 and hasOffer "5"
            // give "5 " plus the bhd string in red, and "7" followed directly by that string,
            // struck through.
            if (item.getMainData() != null && item.getMainData().getHasOffer() != null && !item.getMainData().getHasOffer().trim().isEmpty()) {
                holder.priceTxtView.setText(item.getMainData().getHasOffer() + " " + context.getString(R.string.bhd));
                holder.priceTxtView.setTextColor(context.getResources().getColor(R.color.red));
                holder.priceTxtView.setTextSize(COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.size_price));
                holder.noOfferTxtView.setVisibility(View.VISIBLE);
                holder.noOfferTxtView.setText(item.getMainData().getPrice() + context.getString(R.string.bhd));
                holder.noOfferTxtView.setPaintFlags(holder.noOfferTxtView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                // Without main data the price text is blanked. Without an offer the smaller
                // size_price_small dimension is applied and the second price view is hidden.
                holder.priceTxtView.setText(item.getMainData() != null ? item.getMainData().getPrice() + " " + context.getString(R.string.bhd) : "");
                holder.priceTxtView.setTextSize(COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.size_price_small));
                holder.noOfferTxtView.setVisibility(View.GONE);
            }
            // The placeholder is shown first and hidden only in onSuccess; on error or a caught
            // exception it stays visible.
            if(item.getImages() != null && item.getImages().size() > 0) {
                // image not null, load image
                holder.productPlaceHolderImgView.setVisibility(View.VISIBLE);
                try {
                    // noFade turns off Picasso's built-in fade, so the 200 ms alpha animation from
                    // 0 to 1 in onSuccess is the only transition. Any exception thrown while
                    // building the request is swallowed.
                    Picasso.get().load(item.getImages().get(0).getName())
                            .fit()
                            .noFade()
                            .centerInside()
                            .into(holder.productImgView, new Callback() {
                            @Override
                            public void onSuccess() {
                                holder.productImgView.setAlpha(0f);
                                holder.productImgView.animate().setDuration(200).alpha(1f).start();
                                holder.productPlaceHolderImgView.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError(Exception e) {
                                holder.productPlaceHolderImgView.setVisibility(View.VISIBLE);
                            }
                        });
                } catch (Exception e) {
                    // do nothing
                }
            }

            else{
                // no image to load
                holder.productImgView.setImageDrawable(context.getResources().getDrawable(R.drawable.splash_logo));

            }

            // The listener is set on every bind so a recycled row reports the item it now shows.
            holder.itemView.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onItemSelected(item);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before its data arrives.
        return itemList == null ? 0 : itemList.size();
    }

    public void setItemList(List<Item> list) {
        this.itemList = list;
        notifyDataSetChanged();
    }

    public void setFavIdList(List<String> favIdList) {
        this.favIdList = favIdList;
        notifyDataSetChanged();
    }

    /**
     * This is a non-static inner class, so each holder keeps a reference to its adapter. It caches
     * the row's views once at inflation.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        ImageView productImgView, productPlaceHolderImgView;
        TextView titleTxtView, priceTxtView, noOfferTxtView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.productImgView = itemView.findViewById(R.id.imgview_product);
            this.titleTxtView = itemView.findViewById(R.id.txtview_title);
            this.priceTxtView = itemView.findViewById(R.id.txtview_price);
            this.noOfferTxtView = itemView.findViewById(R.id.txtview_no_offer_price);
            this.productPlaceHolderImgView = itemView.findViewById(R.id.imgview_product_placeholder);
        }
    }
}

/*
 * Feeds the auto image slider with offer pages. Each page loads the offer image with Glide and,
 * when tapped, passes the offer's item id to the OfferSliderListener. A null list gives no pages.
 */
package com.velleren.broker.ui.fragment.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.velleren.broker.R;
import com.velleren.broker.network.models.Offer;
import com.velleren.broker.ui.fragment.main.OfferSliderListener;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.List;

public class OffersSliderAdapter extends SliderViewAdapter<OffersSliderAdapter.OffersViewHolder> {

    private List<Offer> offerList;
    private OfferSliderListener offerSliderListener;
    private Context context;

    public OffersSliderAdapter(Context context, List<Offer> ads, OfferSliderListener listener) {
        this.context = context;
        this.offerList = ads;
        this.offerSliderListener = listener;
    }

    @Override
    public OffersViewHolder onCreateViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.offer_item, null);
        return new OffersViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(OffersViewHolder viewHolder, int position) {
        // Holders are reused, so both the image request and the click lambda are replaced on every
        // bind with the offer at this position.
        if (offerList != null && offerList.size() > 0) {
            Offer offer = offerList.get(position);
            // Glide is started from the adapter's stored context, so requests follow that
            // context's lifecycle rather than the holder view's.
            Glide.with(context)
                    .load(offer.getImage())
                    .into(viewHolder.sliderImgView);
            viewHolder.rootView.setOnClickListener(v -> {
                if (offerSliderListener != null) {
                    offerSliderListener.onItemSelected(offer.getItemId());
                }
            });
        }
    }

    @Override
    public int getCount() {
        if (offerList != null)
            return offerList.size();
        return 0;
    }

    class OffersViewHolder extends SliderViewAdapter.ViewHolder {

        ImageView sliderImgView;
        View rootView;

        public OffersViewHolder(View itemView) {
            super(itemView);
            // The whole item view is kept so the entire page, not only the image, reacts to taps.
            rootView = itemView;
            sliderImgView = itemView.findViewById(R.id.imgview_slider_item);
        }
    }
}

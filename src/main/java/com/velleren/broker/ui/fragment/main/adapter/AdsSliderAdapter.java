/*
 * Feeds the auto image slider with ad pages built from a list of MainAd objects. Each page shows a
 * placeholder until Picasso has loaded the ad image, then fades the image in. A tap notifies the
 * listener and opens the ad link in an external viewer. If that fails, the ad's item id is
 * reported instead. A null list gives no pages.
 */
package com.velleren.broker.ui.fragment.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velleren.broker.R;
import com.velleren.broker.network.models.MainAd;
import com.velleren.broker.ui.fragment.main.AdSliderListener;
import com.smarteist.autoimageslider.SliderViewAdapter;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdsSliderAdapter extends SliderViewAdapter<AdsSliderAdapter.AdSliderViewHolder> {


    /**
     * May be null; getCount then reports zero and onBindViewHolder does nothing.
     */
    private List<MainAd> ads;
    private AdSliderListener listener;
    private Context context;

    public AdsSliderAdapter(Context context, List<MainAd> ads, AdSliderListener listener) {
        this.context = context;
        this.ads = ads;
        this.listener = listener;
    }

    @Override
    public AdSliderViewHolder onCreateViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_item, null);
        return new AdSliderViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AdSliderViewHolder viewHolder, int position) {
        // position comes from the slider and must stay below ads.size(); this guard covers only a
        // null or empty list.
        if (ads != null && ads.size() > 0) {
            MainAd mainAd = ads.get(position);
            // The placeholder is shown again on every bind because holders are reused and an
            // earlier successful load hid it.
            viewHolder.adItemPlaceholderImgView.setVisibility(View.VISIBLE);
            try {
                Picasso.get().load(mainAd.getImage())
                        .fit()
                        .noFade()
                        .centerInside()
                        .into(viewHolder.sliderImgView, new Callback() {
                            @Override
                            public void onSuccess() {
                                // Starting from fully transparent turns the 200 ms animation into
                                // a fade-in from opacity 0 to 1.
                                viewHolder.sliderImgView.setAlpha((float)0.0);
                                viewHolder.sliderImgView.animate().setDuration(200).alpha((float)1.0).start();
                                viewHolder.adItemPlaceholderImgView.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError(Exception e) {
                                viewHolder.adItemPlaceholderImgView.setVisibility(View.VISIBLE);
                            }
                        });
            } catch (Exception e) {
            }

            // The lambda captures this bind's mainAd, so a reused holder gets a listener for its
            // new ad.
            viewHolder.sliderImgView.setOnClickListener(v -> {
                try {
                    if (listener != null) {
                        listener.onAdSelected(mainAd);
                    }
                    // A null link makes Uri.parse throw, and startActivity throws when no app
                    // handles the intent. Either exception reaches the catch, which reports the
                    // ad's item id, after onAdSelected has already run.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(mainAd.getLink()));
                    context.startActivity(intent);
                } catch (Exception e) {
                    if (listener != null) {
                        listener.onAdClicked(mainAd.getItem_id());
                    }
                }
            });
        }
    }

    @Override
    public int getCount() {
        if (ads != null)
            return ads.size();
        return 0;
    }

    class AdSliderViewHolder extends SliderViewAdapter.ViewHolder {

        ImageView sliderImgView;
        ImageView adItemPlaceholderImgView;

        public AdSliderViewHolder(View itemView) {
            super(itemView);
            sliderImgView = itemView.findViewById(R.id.imgview_slider_item);
            adItemPlaceholderImgView = itemView.findViewById(R.id.imgview_ad_item_placeholder);
        }
    }
}

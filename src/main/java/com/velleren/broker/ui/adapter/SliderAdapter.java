/*
 * Feeds an image slider with one page per ItemImage, showing either a loaded picture or a play
 * icon for video entries. onCreateViewHolder builds each page from slider_item, and
 * onBindViewHolder fills it and stores the bound ItemImage as a tag on both image views. The two
 * click handlers read that tag back and pass its name to the listener as a video or image
 * selection, so a click reports the item last bound to that page.
 */
package com.velleren.broker.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velleren.broker.R;
import com.velleren.broker.network.models.ItemImage;
import com.smarteist.autoimageslider.SliderViewAdapter;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SliderAdapter extends
        SliderViewAdapter<SliderAdapter.SliderAdapterVH> {

    // list of images
    private List<ItemImage> itemImageList;
    private Context context;
    /**
     * Receives page clicks and may be null, in which case both click handlers do nothing.
     */
    private ProductDetailsSliderAdapterListener listener;

    public SliderAdapter(List<ItemImage> itemImages, Context context, ProductDetailsSliderAdapterListener listener) {
        itemImageList = itemImages;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.slider_item, null);
        return new SliderAdapterVH(itemView);

    }

    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, int position) {

        // Returns early on a null or empty list so that get(position) below cannot throw.
        if (itemImageList == null || !(itemImageList.size() > 0)) {
            return;
        }

        ItemImage itemImage = itemImageList.get(position);
        // The tags carry the item to the click handlers, which read it when the click happens
        // instead of capturing the local variable.
        viewHolder.sliderImgView.setTag(itemImage);
        viewHolder.playVideoImgView.setTag(itemImage);

        // Video entries show only the play icon, and the picture view is hidden with no image
        // loaded into it.
        if (itemImage.isVideo()) {
            viewHolder.playVideoImgView.setVisibility(View.VISIBLE);
            viewHolder.sliderImgView.setVisibility(View.GONE);
        } else {
            viewHolder.playVideoImgView.setVisibility(View.GONE);
            viewHolder.sliderImgView.setVisibility(View.VISIBLE);
            try {
                // Loads the image named by getName, scaled to fit inside the view without
                // cropping. noFade turns off Picasso's own fade, so the 200 ms alpha animation on
                // success is the only transition. Load errors and thrown exceptions are both
                // swallowed, which leaves the view unchanged.
                Picasso.get().load(itemImage.getName()).fit().noFade().centerInside().into(viewHolder.sliderImgView, new Callback() {
                    @Override
                    public void onSuccess() {
                        viewHolder.sliderImgView.setAlpha(0f);
                        viewHolder.sliderImgView.animate().setDuration(200).alpha(1f).start();
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });
            } catch (Exception e) {
            }
        }

        // Video pages hide this view, and a GONE view gets no clicks, so this handler fires for
        // still images, but it still checks isVideo.
        viewHolder.sliderImgView.setOnClickListener(v -> {
            if (listener != null) {
                if (viewHolder.sliderImgView.getTag() != null) {
                    ItemImage image = (ItemImage) viewHolder.sliderImgView.getTag();
                    if (image.isVideo()) {
                        listener.onVideoSelected(image.getName());
                    } else
                        listener.onImageSelected(image.getName());
                }
            }
        });

        // Routes clicks the same way as the handler above, for the play icon, which is visible
        // only on video pages.
        viewHolder.playVideoImgView.setOnClickListener(v -> {
            if (listener != null) {
                if (viewHolder.playVideoImgView.getTag() != null) {
                    ItemImage image = (ItemImage) viewHolder.playVideoImgView.getTag();
                    if (image.isVideo()) {
                        listener.onVideoSelected(image.getName());
                    } else
                        listener.onImageSelected(image.getName());
                }
            }
        });
    }

    @Override
    public int getCount() {
        // slider view count could be dynamic size
        return itemImageList != null ? itemImageList.size() : 0;
    }

    /**
     * Holds the two image views of one slider page, looked up once for each inflated layout.
     */
    class SliderAdapterVH extends ViewHolder {
        ImageView sliderImgView;
        ImageView playVideoImgView;

        public SliderAdapterVH(View itemView) {
            super(itemView);
            sliderImgView = itemView.findViewById(R.id.imgview_slider_item);
            playVideoImgView = itemView.findViewById(R.id.imgview_play);
        }
    }
}

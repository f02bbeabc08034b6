/*
 * Pages through ItemVideo entries with one cell_video_img layout per page, and opens VideoActivity
 * with the video's path when a page is tapped. The page view itself is the key that
 * instantiateItem returns. For that reason isViewFromObject compares by identity, and destroyItem
 * removes that same object from the container.
 */
package com.velleren.broker.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.velleren.broker.R;
import com.velleren.broker.network.models.ItemVideo;
import com.velleren.broker.ui.activity.VideoActivity;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
    private Context mContext;
    private List<ItemVideo> itemVideos;

    public ViewPagerAdapter(Context context,List<ItemVideo> itemVideos) {
        mContext = context;
        this.itemVideos = itemVideos;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {

        final ItemVideo itemVideo = itemVideos.get(position);
        // Inflates without attaching so that addView below adds the page exactly once, since
        // PagerAdapter expects instantiateItem to add the page to the container itself.
        ViewGroup layout = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.cell_video_img, collection, false);
        layout.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, VideoActivity.class);
            // The path is sent under the key EXTRA_VIDEO, and the receiving activity must read it
            // with that key.
            intent.putExtra("EXTRA_VIDEO", itemVideo.getPath());
            mContext.startActivity(intent);
        });
        collection.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        collection.removeView((View) view);
    }

    @Override
    public int getCount() {
        return itemVideos != null ? itemVideos.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return itemVideos.get(position).getId();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}

/*
 * RecyclerView adapter that shows one VideoView per ItemVideo and starts playing each one as soon
 * as its row is bound. The constructor adds four fixed sample entries to the list it is given and
 * then keeps that same list, so the caller's list holds them too.
 */
package com.velleren.broker.ui.fragment.product_details.tabs.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.velleren.broker.R;
import com.velleren.broker.network.models.ItemVideo;

import java.util.ArrayList;
import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {

    private Context context;
    private List<ItemVideo> videos;

    public VideoAdapter(Context context, List<ItemVideo> videos) {
        this.context = context;
        // This empty list is replaced at the end of the constructor; the adds below go to the
        // parameter, which shadows this field.
        this.videos = new ArrayList<>();

        // fixed sample videos appended to the supplied list
        ItemVideo video = new ItemVideo();
        video
                .setPath("http://media.example/system/api/uploads/items/videos/9/1571667606rmzelbenaa-2019-10-14_14.29.41");
        videos.add(video);

        ItemVideo video1 = new ItemVideo();
        video1
                .setPath("http://media.example/system/api/uploads/items/videos/9/1571667606rmzelbenaa-2019-10-14_14.29.41");
        videos.add(video1);

        ItemVideo video2 = new ItemVideo();
        video2
                .setPath("http://media.example/system/api/uploads/items/videos/9/1571667606rmzelbenaa-2019-10-14_14.29.41");
        videos.add(video2);


        ItemVideo video3 = new ItemVideo();
        video3
                .setPath("http://media.example/system/api/uploads/items/videos/9/1571667606rmzelbenaa-2019-10-14_14.29.41");
        videos.add(video3);

        // Keeps the caller's list, now four entries longer: a list of two entries arrives and six
        // rows are shown.
        this.videos = videos;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.cell_video, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int i) {

        ItemVideo video = videos.get(i);
        // A new MediaController is created on every bind and anchored to this row's VideoView, so
        // a recycled row gets a fresh controller each time.
        MediaController mediaController = new MediaController(context);
        mediaController.setAnchorView(holder.videoView);

        Uri uri = Uri.parse(video.getPath());

        holder.videoView.setMediaController(mediaController);
        holder.videoView.setVideoURI(uri);
        holder.videoView.requestFocus();
        // Playback starts at bind time, so each row that is bound begins playing without a tap.
        holder.videoView.start();

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows; otherwise the count is the list size.
        return videos != null && videos.size() > 0 ? videos.size() : 0;
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {

        VideoView videoView;

        public VideoViewHolder(View itemView) {
            super(itemView);
            videoView = itemView.findViewById(R.id.videoview);
        }
    }
}

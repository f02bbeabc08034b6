/*
 * Shows one image cell per TripImage in a RecyclerView. Each cell is inflated from cell_photo. On
 * binding, Picasso loads the item's path into the cell's ImageView and uses the cat drawable when
 * the load fails. A null list is treated as an empty one, so the list shows no cells.
 */
package com.velleren.broker.ui.fragment.travel.reservation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velleren.broker.R;
import com.velleren.broker.network.models.TripImage;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TripPhotosAdapter extends RecyclerView.Adapter<TripPhotosAdapter.PhotosViewHolder> {
    private Context context;
    /**
     * Held by reference, not copied. It may be null, and both the count and the bind step allow
     * for that.
     */
    private List<TripImage> imgList;

    public TripPhotosAdapter(Context context, List<TripImage> imgList) {
        this.context = context;
        this.imgList = imgList;
    }
    @NonNull
    @Override
    public PhotosViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.cell_photo, parent, false);
        return new PhotosViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PhotosViewHolder holder, int position) {
        // Skips a null list or a position past its end. In that case the cell keeps whatever image
        // it already shows.
        if (imgList != null && imgList.size() > position) {
            String path = imgList.get(position).getPath();
            Picasso.get().load(path)
                    .error(context.getResources().getDrawable(R.drawable.cat))
                    .into(holder.tripImgView);
        }
    }


    @Override
    public int getItemCount() {
        return (imgList != null) ? imgList.size() : 0;
    }

    public class PhotosViewHolder extends RecyclerView.ViewHolder {
        ImageView tripImgView;
        public PhotosViewHolder(View itemView) {
            super(itemView);
            tripImgView = itemView.findViewById(R.id.imgview_trip_pic);
        }
    }
}

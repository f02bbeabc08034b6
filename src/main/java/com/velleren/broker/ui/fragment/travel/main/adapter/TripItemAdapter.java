/*
 * Shows trips as cards with a price and the first image, and passes a tapped trip to a
 * TripItemListener. The list is held by reference and may contain null entries, and setTripList
 * swaps it and redraws every card. Images load through Picasso, and the logo drawable is shown
 * while loading, on failure, and when a trip has no image.
 */
package com.velleren.broker.ui.fragment.travel.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velleren.broker.R;
import com.velleren.broker.network.models.Trip;
import com.velleren.broker.ui.Util;
import com.velleren.broker.ui.fragment.travel.main.listener.TripItemListener;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TripItemAdapter extends RecyclerView.Adapter<TripItemAdapter.TripViewHolder> {

    private List<Trip> tripList;
    private Context context;
    private String language;
    private TripItemListener listener;

    public TripItemAdapter(Context context, List<Trip> tripList, TripItemListener listener) {
        this.context = context;
        this.tripList = tripList;
        language = Util.getLocale(context);
        this.listener = listener;
    }

    @Override
    public TripViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.cell_trip_card, parent, false);
        return new TripViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TripViewHolder holder, int position) {


        Trip trip = tripList.get(position);

        // Null entries are allowed. Their card is cleared, and taps on them are ignored.
        if (trip != null) {

            // A price of 120 shows as "120 " followed by the bhd string.
            holder.priceTxtView.setText(trip.getPrice() + " " + context.getString(R.string.bhd));


            // Only the first image's path is loaded, and a null or empty image list falls through
            // to the logo.
            if (trip.getImages() != null && trip.getImages().size() > 0) {
                // The placeholder shows while the download runs, and the error drawable replaces
                // it if loading fails.
                Picasso.get().load(trip.getImages().get(0).getPath())
                        .placeholder(context.getResources().getDrawable(R.drawable.splash_logo))
                        .error(context.getResources().getDrawable(R.drawable.splash_logo))
                        .into(holder.countryImgView);
            } else {
                // The logo, as for a trip whose image fails, instead of an earlier trip's image.
                Picasso.get().load(R.drawable.splash_logo).into(holder.countryImgView);
            }
        } else {
            holder.priceTxtView.setText("");
            Picasso.get().load(R.drawable.splash_logo).into(holder.countryImgView);
        }
        // This is set on every bind, null entries included, so a recycled card never keeps a
        // listener that points at the trip it showed before.
        holder.itemView.setOnClickListener(view -> {
            if (trip != null && listener != null) {
                listener.onTripSelected(trip);
            }
        });





    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return tripList == null ? 0 : tripList.size();
    }

    public void setTripList(List<Trip> tripList) {
        this.tripList = tripList;
        notifyDataSetChanged();
    }

    public class TripViewHolder extends RecyclerView.ViewHolder {

        ImageView countryImgView;
        TextView countryNameTxtView, priceTxtView, destinationNumTxtView;

        public TripViewHolder(View itemView) {
            super(itemView);
            countryImgView = itemView.findViewById(R.id.imgview_trip);
            countryNameTxtView = itemView.findViewById(R.id.txtview_country_name);
            priceTxtView = itemView.findViewById(R.id.txtview_price);
        }
    }
}

/*
 * Binds search result items to list rows or grid cells, showing the name and description in the
 * app's locale, the price, an image and a favourite icon. The layout is chosen when a holder is
 * created, from the grid flag, so setGrid must be called before the RecyclerView creates its
 * holders. Taps on the row and on the favourite icon go to a SearchAdapterListener. The favourite
 * icon reflects whether the item's id is in favIdList, which setFavIdList replaces before
 * redrawing.
 */
package com.velleren.broker.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velleren.broker.R;
import com.velleren.broker.network.models.Item;
import com.velleren.broker.ui.Util;
import com.velleren.broker.ui.fragment.search.SearchAdapterListener;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SearchResultsAdapter extends RecyclerView.Adapter<SearchResultsAdapter.ViewHolder> {

    /**
     * getItemList returns this same reference.
     */
    private List<Item> itemList;
    private Context context;
    /**
     * Read only in onCreateViewHolder, so changing it later affects only holders created
     * afterwards.
     */
    private boolean isGrid;
    private SearchAdapterListener listener;
    private List<String> favIdList;
    private String lang;

    public SearchResultsAdapter(List<Item> itemList, Context context, List<String> favIdList, SearchAdapterListener listener) {
        this.itemList = itemList;
        this.context = context;
        this.listener = listener;
        this.favIdList = favIdList;
        // Captured once, so a locale change shows only in a new adapter.
        lang = Util.getLocale(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (isGrid) {
            View view = LayoutInflater.from(context).inflate(R.layout.cell_search_grid, parent, false);
            return new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.cell_search, parent, false);
            return new ViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Item item = itemList.get(position);

        String description = null;
        // getMainData() must be non-null for every item.
        if(lang.equals("ar")){
            holder.titleTxtView.setText(item.getMainData().getNameAr());
            description = item.getMainData().getDescAr();
        }else{
            holder.titleTxtView.setText(item.getMainData().getNameEn());
            description = item.getMainData().getDescEn();
        }

        // A null or blank description hides the view. It is shown again explicitly because a
        // recycled holder may have hidden it.
        if(description == null || description.trim().isEmpty()){
            holder.descTxtView.setVisibility(View.GONE);
        }else{
            holder.descTxtView.setVisibility(View.VISIBLE);
            holder.descTxtView.setText(description);
        }



        holder.priceTxtView.setText(item.getMainData().getPrice()+"  " + context.getString(R.string.bhd));

        // Image order is the main image, then the first entry in the images list, then the logo;
        // both URL loads show the logo while loading and on error.
        if (item.getMainData().getImage() != null && !item.getMainData().getImage().trim().isEmpty()) {
            Picasso.get().load(item.getMainData().getImage()).placeholder(context.getResources().getDrawable(R.drawable.splash_logo))
                    .error(context.getResources().getDrawable(R.drawable.splash_logo)).into(holder.itemImgView);
        } else if (item.getImages() != null && item.getImages().size() > 0 && item.getImages().get(0).getName() != null && !item.getImages().get(0).getName().trim().isEmpty()) {
            Picasso.get().load(item.getImages().get(0).getName()).
                    placeholder(context.getResources().getDrawable(R.drawable.splash_logo))
                    .error(context.getResources().getDrawable(R.drawable.splash_logo)).into(holder.itemImgView);
        } else {
            Picasso.get().load(R.drawable.splash_logo).into(holder.itemImgView);
        }

        holder.favImgView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onFavClicked(item);
            }
        });

        holder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClicked(item);
            }
        });


        // Matches on the main data id; a null list shows every item as not favourite.
        if (favIdList != null && favIdList.contains(item.getMainData().getId())) {
            holder.favImgView.setImageDrawable(context.getResources().getDrawable(R.drawable.favorite));
        } else {
            holder.favImgView.setImageDrawable(context.getResources().getDrawable(R.drawable.favorite1));
        }

    }

    /**
     * Replaces the list reference and redraws every row so the icons update.
     */
    public void setFavIdList(List<String> favIdList) {
        this.favIdList = favIdList;
        notifyDataSetChanged();
    }

    public List<Item> getItemList() {
        return itemList;
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }


    /**
     * Does not redraw; existing holders keep their layout until new ones are created.
     */
    public void setGrid(boolean grid) {
        isGrid = grid;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView titleTxtView, descTxtView, priceTxtView;
        ImageView itemImgView, favImgView;
        View rootView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            titleTxtView = itemView.findViewById(R.id.txtview_title);
            descTxtView = itemView.findViewById(R.id.txtview_description);
            itemImgView = itemView.findViewById(R.id.imgview_item);
            priceTxtView = itemView.findViewById(R.id.txtview_price);
            favImgView = itemView.findViewById(R.id.imgview_fav);
        }
    }
}

/*
 * Shows favourite items in cell_favorite rows, reading Arabic or English text according to the
 * locale fetched once in the constructor. Each bind picks an image source in order: the main-data
 * image, then the first entry of the image list, then the splash_logo drawable. It also marks the
 * heart icon from favItemIdList and routes heart and row taps to FavsListener. setFavItems swaps
 * in new favourite ids, removes every item whose id is not among them from itemList (the same list
 * object passed to the constructor), then redraws all rows.
 */
package com.velleren.broker.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velleren.broker.R;
import com.velleren.broker.network.models.Item;
import com.velleren.broker.ui.Util;
import com.velleren.broker.ui.fragment.favorite.FavsListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class FavoritesAdapter extends RecyclerView.Adapter<FavoritesAdapter.ViewHolder> {

    private List<Item> itemList;
    private Context context;
    private String language;
    private FavsListener listener;
    private List<String> favItemIdList;

    public FavoritesAdapter(List<Item> itemList, Context context, List<String> favItemIdList, FavsListener listener) {
        this.itemList = itemList;
        this.context = context;
        this.favItemIdList = favItemIdList;
        this.listener = listener;
        // The locale is read only here, so a language change after construction is not picked up
        // by this adapter.
        this.language = Util.getLocale(context);
    }

    @Override
    public FavoritesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.cell_favorite, parent, false);
        FavoritesAdapter.ViewHolder viewHolder = new FavoritesAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(FavoritesAdapter.ViewHolder holder, int position) {
        Item item = itemList.get(position);
        // Only the exact code "ar" selects the Arabic fields; every other locale uses the English
        // ones.
        if (language.equals("ar")) {
            holder.titleTxtView.setText(item.getMainData().getNameAr());
            String desc = item.getMainData().getDescAr();
            // A null or whitespace-only description hides the text view. The other branch sets
            // VISIBLE again because a recycled holder may still be GONE from an earlier item.
            if (desc == null || desc.trim().isEmpty()) {
                holder.descTxtView.setVisibility(View.GONE);
            } else {
                holder.descTxtView.setText(desc);
                holder.descTxtView.setVisibility(View.VISIBLE);
            }

        } else {
            holder.titleTxtView.setText(item.getMainData().getNameEn());
            String desc = item.getMainData().getDescEn();
            if (desc == null || desc.trim().isEmpty()) {
                holder.descTxtView.setVisibility(View.GONE);
            } else {
                holder.descTxtView.setText(desc);
                holder.descTxtView.setVisibility(View.VISIBLE);
            }
        }
        // Whatever getPrice returns is turned into text by concatenation and followed by two
        // spaces and the bhd string resource.
        holder.priceTxtView.setText(item.getMainData().getPrice() + "  " + context.getString(R.string.bhd));

        // The image-list branch needs a non-null, non-blank name in its first entry; otherwise the
        // splash_logo drawable is loaded instead.
        if(item.getMainData().getImage() != null) {
            Picasso.get().load(item.getMainData().getImage())
                    .placeholder(context.getResources().getDrawable(R.drawable.splash_logo))
                    .error(context.getResources().getDrawable(R.drawable.splash_logo))
                    .into(holder.itemImgView);
        }else if (item.getImages() != null && item.getImages().size() > 0
                && item.getImages().get(0) != null
                && item.getImages().get(0).getName() != null
                && !item.getImages().get(0).getName().trim().isEmpty()) {
            Picasso.get().load(item.getImages().get(0).getName())
                    .placeholder(context.getResources().getDrawable(R.drawable.splash_logo))
                    .error(context.getResources().getDrawable(R.drawable.splash_logo))
                    .into(holder.itemImgView);
        } else {
            Picasso.get().load(R.drawable.splash_logo).into(holder.itemImgView);
        }

        // A null or empty id list shows the unfilled favorite1 icon on every row. Otherwise, items
        // whose main-data id is in the list get the filled favorite icon.
        if (favItemIdList != null && favItemIdList.size() > 0) {
            if (favItemIdList.contains(item.getMainData().getId())) {
                holder.favImgView.setImageDrawable(context.getResources().getDrawable(R.drawable.favorite));
            } else {
                holder.favImgView.setImageDrawable(context.getResources().getDrawable(R.drawable.favorite1));
            }
        } else {
            holder.favImgView.setImageDrawable(context.getResources().getDrawable(R.drawable.favorite1));
        }

        // The heart tap always reports a removal, whatever icon is shown. Both listeners are
        // reassigned on every bind, so a recycled holder reports the item now at its position.
        holder.favImgView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onRemoveFromFavClicked(item);
            }
        });

        holder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onOpenProductDetails(item);
            }
        });
    }

    public List<Item> getItemList() { return itemList; }
    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * Prunes itemList down to favourites. Example: items with ids "1", "2" and "3" and favIdList
     * ["1", "3"] leave only the items with ids "1" and "3". favIdList must not be null, since
     * contains is called on it for every item.
     */
    public void setFavItems(List<String> favIdList) {
        favItemIdList = favIdList;
        // Removal happens in a second pass because removing from itemList while iterating it with
        // a for-each loop would throw ConcurrentModificationException.
        List<Item> unfavList = new ArrayList<>();
        for (Item item : itemList) {
            if (!favItemIdList.contains(item.getMainData().getId())) {
                unfavList.add(item);
            }
        }

        for (Item item : unfavList) {
            if (itemList.contains(item)) {
                itemList.remove(item);
            }
        }

        // All rows are redrawn at once, so no per-item removal animation runs.
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        View rootView;
        TextView titleTxtView, priceTxtView, descTxtView;
        ImageView itemImgView, favImgView;

        /**
         * Each child view is looked up once per inflated row, so binding does not repeat
         * findViewById.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.titleTxtView = itemView.findViewById(R.id.txtview_title);
            this.descTxtView = itemView.findViewById(R.id.txtview_description);
            this.itemImgView = itemView.findViewById(R.id.imgview_item);
            this.priceTxtView = itemView.findViewById(R.id.txtview_price);
            this.favImgView = itemView.findViewById(R.id.imgview_fav);
        }
    }
}

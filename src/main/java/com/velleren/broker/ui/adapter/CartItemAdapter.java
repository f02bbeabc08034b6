/*
 * Binds cart entries into cell_cart_item rows for a RecyclerView. Each row shows the item name in
 * the app's language, the price with an optional struck-through pre-offer price, any chosen
 * properties, the quantity and the first image. Taps on the favourite and delete views go to the
 * CartItemListener, which makes the actual cart and favourite changes. The favourite icon comes
 * from favIdList, which the host replaces through setFavIdList so every row is rebound. The
 * language code is read once in the constructor, so a locale switch affects only a newly built
 * adapter.
 */
package com.velleren.broker.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velleren.broker.R;
import com.velleren.broker.network.models.CartItem;
import com.velleren.broker.ui.Util;
import com.velleren.broker.ui.fragment.cart.listeners.CartItemListener;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CartItemAdapter extends RecyclerView.Adapter<CartItemAdapter.ViewHolder> {

    private Context context;
    private List<CartItem> cartItemList;
    private CartItemListener listener;
    /**
     * Ids of favourite items, matched against each item's main-data id; when null, every row gets
     * the non-favourite icon.
     */
    private List<String> favIdList;
    /**
     * Locale code captured at construction; "ar" selects the Arabic name and any other value the
     * English one.
     */
    private String lang;

    public CartItemAdapter(Context context, List<CartItem> cartItemList, List<String> favIdList, CartItemListener listener) {
        this.context = context;
        this.cartItemList = cartItemList;
        this.listener = listener;
        this.favIdList = favIdList;
        lang = Util.getLocale(context);
    }

    @NonNull
    @Override
    public CartItemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.cell_cart_item, parent, false);
        return new CartItemAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        CartItem cartItem = cartItemList.get(position);

        if (cartItem != null) {
            if (cartItem.getItem().getMainData() != null) {
                if (lang.equals("ar")) {
                    holder.itemNameTxtView.setText(cartItem.getItem().getMainData().getNameAr());
                } else {
                    holder.itemNameTxtView.setText(cartItem.getItem().getMainData().getNameEn());
                }
            }

            if (cartItem.getItem().getMainData() != null) {
                // An offer counts only when hasOffer is non-null and not blank, and its value then
                // becomes the shown price. For price "10" and hasOffer "8", priceTxtView reads "8"
                // plus the currency string and noOfferTxtView reads "10" struck through.
                if (cartItem.getItem().getMainData().getHasOffer() != null && !cartItem.getItem().getMainData().getHasOffer().trim().isEmpty()) {
                    holder.noOfferTxtView.setText(cartItem.getItem().getMainData().getPrice());
                    holder.noOfferTxtView.setVisibility(View.VISIBLE);
                    // The strike-through flag is OR-ed onto the existing paint flags so the view's
                    // other text styling is kept.
                    holder.noOfferTxtView.setPaintFlags(holder.noOfferTxtView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.priceTxtView.setText(cartItem.getItem().getMainData().getHasOffer() + " " + context.getString(R.string.bhd));
                } else {
                    holder.priceTxtView.setText(cartItem.getItem().getMainData().getPrice() + " " + context.getString(R.string.bhd));
                    // The old-price view must be hidden here because rows are recycled and could
                    // still show a previous row's struck price.
                    holder.noOfferTxtView.setVisibility(View.GONE);
                }
            }

            // The properties label and text are shown together only for a non-empty string, and
            // both are hidden otherwise so a recycled row drops stale properties.
            if (cartItem.getProperties() != null && cartItem.getProperties().length() > 0) {
                holder.specificationsTxtView.setText(cartItem.getProperties());
                holder.spec.setVisibility(View.VISIBLE);
                holder.specificationsTxtView.setVisibility(View.VISIBLE);
            } else {
                holder.spec.setVisibility(View.GONE);
                holder.specificationsTxtView.setVisibility(View.GONE);
            }

            holder.quantityTxtView.setText(String.valueOf(cartItem.getNumber()));
            // Each lambda captures this row's cartItem, so a click reports the entry most recently
            // bound to this holder; a null listener makes the tap do nothing.
            holder.favTxtView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAddFav(cartItem.getItem());
                }
            });
            holder.deleteTxtView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onDeleteItem(cartItem);
                }
            });

            // Only the first image's name is loaded, used as the image address, with the splash
            // logo shown while loading and on failure.
            if (cartItem.getItem().getImages() != null && cartItem.getItem().getImages().size() > 0) {
                Picasso.get()
                        .load(cartItem.getItem().getImages().get(0).getName())
                        .placeholder(context.getResources().getDrawable(R.drawable.splash_logo))
                        .error(context.getResources().getDrawable(R.drawable.splash_logo))
                        .into(holder.itemImgView);

                try {
                    // This request fits the image inside the view. On success it fades the image
                    // in over 200 ms and hides the placeholder image; on error the placeholder
                    // stays visible.
                    Picasso.get().load(cartItem.getItem().getImages().get(0).getName())
                            .fit()
                            .noFade()
                            .centerInside()
                            .into(holder.itemImgView, new com.squareup.picasso.Callback() {
                                @Override
                                public void onSuccess() {
                                    holder.itemImgView.setAlpha(0f);
                                    holder.itemImgView.animate().setDuration(200).alpha(1).start();
                                    holder.itemPlaceholderImgView.setVisibility(View.GONE);
                                }

                                @Override
                                public void onError(Exception e) {
                                    holder.itemPlaceholderImgView.setVisibility(View.VISIBLE);
                                }
                            });
                } catch (Exception error) {
                }

            } else {
                // With no images a request is still issued, so the view shows the progress
                // drawable while pending and the cat drawable on error.
                Picasso.get()
                        .load("test")
                        .placeholder(context.getResources().getDrawable(R.drawable.progress_animation))
                        .error(context.getResources().getDrawable(R.drawable.cat))
                        .into(holder.itemImgView);
            }
        }


        if (cartItem.getItem().getMainData() != null) {
            // The filled favourite icon is used when the item's id is in favIdList, otherwise the
            // outline icon; setting it on every bind keeps recycled rows correct.
            if (favIdList != null && favIdList.contains(cartItem.getItem().getMainData().getId())) {
                holder.favTxtView.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.favorite), null);

            } else {

                holder.favTxtView.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.favorite1), null);
            }
        }

    }

    @Override
    public int getItemCount() {
        return cartItemList.size();
    }

    /**
     * Returns the adapter's own list reference, so changes made through it appear only after a
     * notify call.
     */
    public List<CartItem> getCartItemList() {
        return cartItemList;
    }

    /**
     * Replaces the favourite ids and rebinds all rows so every favourite icon is recomputed.
     */
    public void setFavIdList(List<String> favIdList) {
        this.favIdList = favIdList;
        notifyDataSetChanged();
    }

    /**
     * Caches the views of one cart row, looked up once by id; ExecuteOrderItemAdapter also builds
     * this holder for its rows.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        View rootView;

        TextView itemNameTxtView;
        TextView priceTxtView;
        ImageView itemImgView;
        ImageView itemPlaceholderImgView;

        TextView quantityTxtView;
        TextView deleteTxtView;
        TextView favTxtView;

        TextView noOfferTxtView;

        TextView specificationsTxtView;
        TextView spec;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            rootView = itemView;
            itemNameTxtView = itemView.findViewById(R.id.txtview_item_name);
            priceTxtView = itemView.findViewById(R.id.txtview_item_price);
            itemImgView = itemView.findViewById(R.id.imgview_item);
            quantityTxtView = itemView.findViewById(R.id.txtview_item_quantity);
            deleteTxtView = itemView.findViewById(R.id.txtview_delete);
            favTxtView = itemView.findViewById(R.id.txtview_add_to_fav);
            noOfferTxtView = itemView.findViewById(R.id.txtview_item_price_no_offer);
            itemPlaceholderImgView = itemView.findViewById(R.id.imgview_item_placeholder);
            specificationsTxtView = itemView.findViewById(R.id.txtview_item_specification);
            spec = itemView.findViewById(R.id.spec);

        }
    }

}

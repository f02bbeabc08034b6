/*
 * Shows cart entries read-only in cell_execute_order_item rows: the localized name, the final
 * price, a struck-through pre-offer price when an offer exists, properties, quantity and the first
 * image. It uses CartItemAdapter.ViewHolder as its holder type and fills only the name, price,
 * old-price, properties, quantity and image views, setting no click handlers. The language code is
 * read once at construction.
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

public class ExecuteOrderItemAdapter extends RecyclerView.Adapter<CartItemAdapter.ViewHolder> {

    private Context context;
    private List<CartItem> cartItemList;
    private CartItemListener listener;
    /**
     * "ar" selects Arabic names; any other code selects English ones.
     */
    private String lang;


    public ExecuteOrderItemAdapter(Context context, List<CartItem> cartItemList) {
        this.context = context;
        this.cartItemList = cartItemList;
        this.listener = listener;
        lang = Util.getLocale(context);
    }

    @NonNull
    @Override
    public CartItemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.cell_execute_order_item, parent, false);
        return new CartItemAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull CartItemAdapter.ViewHolder holder, int position) {

        CartItem cartItem = cartItemList.get(position);

        if (cartItem != null) {
            if (lang.equals("ar")) {
                holder.itemNameTxtView.setText(cartItem.getItem().getMainData().getNameAr());
            } else {
                holder.itemNameTxtView.setText(cartItem.getItem().getMainData().getNameEn());
            }

            // The price text starts as the regular price plus currency and is replaced by the
            // offer value when one exists. For price "10" and hasOffer "8", the row shows "8" plus
            // the currency and "10" struck through.
            String priceStr = cartItem.getItem().getMainData().getPrice() + " " + context.getString(R.string.bhd);
            if (cartItem.getItem().getMainData().getHasOffer() != null && !cartItem.getItem().getMainData().getHasOffer().trim().isEmpty()) {

                priceStr = cartItem.getItem().getMainData().getHasOffer() + " " + context.getString(R.string.bhd);
                holder.noOfferTxtView.setText(cartItem.getItem().getMainData().getPrice());
                holder.noOfferTxtView.setVisibility(View.VISIBLE);
                // OR-ing in the strike-through flag keeps the view's other paint flags.
                holder.noOfferTxtView.setPaintFlags(holder.noOfferTxtView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                // Hidden otherwise so a recycled row cannot keep a previous struck price.
                holder.noOfferTxtView.setVisibility(View.GONE);
            }

            // The properties label and text are shown or hidden together, based on whether the
            // string is non-empty.
            if (cartItem.getProperties() != null && cartItem.getProperties().length() > 0) {
                holder.specificationsTxtView.setText(cartItem.getProperties());
                holder.spec.setVisibility(View.VISIBLE);
                holder.specificationsTxtView.setVisibility(View.VISIBLE);
            } else {
                holder.spec.setVisibility(View.GONE);
                holder.specificationsTxtView.setVisibility(View.GONE);
            }

            holder.priceTxtView.setText(priceStr);
            holder.quantityTxtView.setText(String.valueOf(cartItem.getNumber()));


            // The first image's name is loaded as the image address, with the splash logo while
            // loading and on failure. Without images a request with the same drawables is still
            // made, so the view's previous picture is replaced.
            if (cartItem.getItem().getImages() != null && cartItem.getItem().getImages().size() > 0) {
                Picasso.get()
                        .load(cartItem.getItem().getImages().get(0).getName())
                        .placeholder(context.getResources().getDrawable(R.drawable.splash_logo))
                        .error(context.getResources().getDrawable(R.drawable.splash_logo))
                        .into(holder.itemImgView);
            } else {
                Picasso.get()
                        .load("test")
                        .placeholder(context.getResources().getDrawable(R.drawable.splash_logo))
                        .error(context.getResources().getDrawable(R.drawable.splash_logo))
                        .into(holder.itemImgView);
            }
        }

    }

    @Override
    public int getItemCount() {
        return cartItemList.size();
    }

    /**
     * Returns the list the adapter reads, not a copy.
     */
    public List<CartItem> getCartItemList() {
        return cartItemList;
    }

    /**
     * Holds the views this row layout provides, looked up by id; onCreateViewHolder builds
     * CartItemAdapter.ViewHolder instead.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        View rootView;

        TextView itemNameTxtView;
        TextView priceTxtView;
        ImageView itemImgView;
        TextView quantityTxtView;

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
            noOfferTxtView = itemView.findViewById(R.id.txtview_item_price_no_offer);
            specificationsTxtView = itemView.findViewById(R.id.txtview_item_specification);
            spec = itemView.findViewById(R.id.spec);

        }
    }
}

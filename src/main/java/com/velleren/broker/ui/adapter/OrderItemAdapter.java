/*
 * Lists the lines of an order. Each row shows the item name in the current language, its
 * properties when it has any, its quantity and the item's first image. The locale is read once in
 * the constructor. onBindViewHolder fills each cell and uses a Picasso callback to show or hide a
 * separate placeholder image over the product image as the load ends.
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
import com.velleren.broker.network.models.OrderItemDetail;
import com.velleren.broker.ui.Util;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class OrderItemAdapter extends RecyclerView.Adapter<OrderItemAdapter.OrderItemViewHolder> {

    private List<OrderItemDetail> cartItemList;
    private Context context;
    private String lang;

    public OrderItemAdapter(Context context, List<OrderItemDetail> cartItemList) {
        this.cartItemList = cartItemList;
        this.context = context;
        lang=Util.getLocale(context);
    }

    @Override
    public OrderItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false takes the layout params from the
        // RecyclerView without adding the view to it.
        View view = LayoutInflater.from(context).inflate(R.layout.cell_order_item, parent, false);
        return new OrderItemViewHolder(view);

    }

    @Override
    public void onBindViewHolder(OrderItemViewHolder holder, int position) {

        OrderItemDetail orderItemDetail = cartItemList.get(position);
        if (orderItemDetail!=null) {
            if (orderItemDetail.getItemData() != null && orderItemDetail.getItemData().getMainData() != null) {
                // Only "ar" selects the Arabic name; any other locale shows the English one, and a
                // null name shows as empty text.
                if (lang.equals("ar")) {
                    holder.itemNameTxtView.setText(orderItemDetail.getItemData().getMainData().getNameAr());
                } else {
                    holder.itemNameTxtView.setText(orderItemDetail.getItemData().getMainData().getNameEn());
                }
            }

            // The spec label and its text are shown or hidden together, so a row without
            // properties shows neither.
            if (orderItemDetail.getProperties()!=null&&orderItemDetail.getProperties().length()>0) {
                holder.specificationsTxtView.setText(orderItemDetail.getProperties());
                holder.spec.setVisibility(View.VISIBLE);
                holder.specificationsTxtView.setVisibility(View.VISIBLE);
            }else {
                holder.spec.setVisibility(View.GONE);
                holder.specificationsTxtView.setVisibility(View.GONE);
            }
            holder.quantityTxtView.setText(orderItemDetail.getQuantity());
            if (orderItemDetail.getItemData() != null && orderItemDetail.getItemData().getImages() != null && orderItemDetail.getItemData().getImages().size() > 0) {
                // The placeholder is shown before the load starts, so a recycled row does not keep
                // it hidden while the new image arrives. The callback hides it on success and
                // keeps it on error.
                holder.placeholderImgView.setVisibility(View.VISIBLE);
                // An exception thrown while starting the load is caught and dropped, leaving the
                // placeholder visible.
                try {
                    Picasso.get().load(orderItemDetail.getItemData().getImages().get(0).getName())
                            .into(holder.itemImgView, new Callback() {
                                @Override
                                public void onSuccess() {
                                    holder.placeholderImgView.setVisibility(View.GONE);
                                }

                                @Override
                                public void onError(Exception e) {
                                    holder.placeholderImgView.setVisibility(View.VISIBLE);
                                }
                            });
                } catch (Exception e) {

                }
            } else {
                // A recycled row drops the image of the line it showed before.
                Picasso.get().cancelRequest(holder.itemImgView);
                holder.itemImgView.setImageDrawable(null);
                // With no image, the placeholder stays up over the cleared product view.
                holder.placeholderImgView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return cartItemList.size();
    }

    public static class OrderItemViewHolder extends RecyclerView.ViewHolder {
        ImageView itemImgView;
        TextView itemNameTxtView, quantityTxtView, specificationsTxtView;
        ImageView placeholderImgView;
        TextView spec;

        public OrderItemViewHolder(View itemView) {
            super(itemView);
            itemImgView = itemView.findViewById(R.id.imgview_item);
            itemNameTxtView = itemView.findViewById(R.id.txtview_item_name);
            quantityTxtView = itemView.findViewById(R.id.txtview_item_quantity);
            placeholderImgView = itemView.findViewById(R.id.imgview_item_placeholder);
            specificationsTxtView = itemView.findViewById(R.id.txtview_item_specification);
            spec = itemView.findViewById(R.id.spec);
        }
    }
}

/*
 * Lists shops with a name and an image loaded by Picasso, and reports taps to a ShopsListener. A
 * placeholder image stays visible while the image loads and is hidden only when the load succeeds,
 * at which point the image fades in.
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
import com.velleren.broker.network.models.Shop;
import com.velleren.broker.ui.fragment.shop_items.ShopsListener;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ShopAdapter extends RecyclerView.Adapter<ShopAdapter.ShopViewHolder> {

    /**
     * Must be non-null, since getItemCount calls size on it; setShopList swaps the reference.
     */
    private List<Shop> shopList;
    private Context context;
    private ShopsListener listener;

    public ShopAdapter(Context context, List<Shop> shopList,  ShopsListener listener) {
        this.context = context;
        this.shopList = shopList;
        this.listener = listener;
    }


    @NonNull
    @Override
    public ShopViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.cell_shop, parent, false);
        return new ShopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ShopViewHolder holder, int position) {
        final Shop shop = shopList.get(position);

        holder.shopNameTxtView.setText(shop.getName());

        String image = shop.getImage();
        // Reset on every bind because a recycled holder may have hidden it after an earlier
        // success.
        holder.shopPlaceholderImgView.setVisibility(View.VISIBLE);
        // fit() scales the image to the view's measured size, and noFade turns off Picasso's own
        // fade so the callback can fade it instead. Exceptions thrown while starting the load are
        // ignored, which leaves the placeholder showing.
        try {
            Picasso.get().load(image).fit().noFade().centerInside()
                .into(holder.shopImgView,new Callback() {
                    @Override
                    public void onSuccess() {
                        // Starts the loaded image fully transparent and fades it in to full
                        // opacity over 200 ms.
                        holder.shopImgView.setAlpha(0f);
                        holder.shopImgView.animate().setDuration(200).alpha(1f).start();
                        holder.shopPlaceholderImgView.setVisibility(View.GONE);
                    }
                    @Override
                    public void onError(Exception e) {
                        // A failed load keeps the placeholder visible over the empty image view.
                        holder.shopPlaceholderImgView.setVisibility(View.VISIBLE);
                    }
                });
        }catch (Exception ignored){
        }


        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onShopSelected(shop);
            }
        });
    }


    @Override
    public int getItemCount() {
        return shopList.size();
    }


    /**
     * Keeps the given list rather than copying it, then redraws every row.
     */
    public void setShopList(List<Shop> shopList) {
        this.shopList = shopList;
        notifyDataSetChanged();
    }


    public class ShopViewHolder extends RecyclerView.ViewHolder {

        TextView shopNameTxtView;
        ImageView shopImgView;
        ImageView shopPlaceholderImgView;

        public ShopViewHolder(@NonNull View itemView) {
            super(itemView);
            shopNameTxtView = itemView.findViewById(R.id.txtview_shop_name);
            shopImgView = itemView.findViewById(R.id.imgview_shop);
            shopPlaceholderImgView = itemView.findViewById(R.id.imgview_shop_placeholder);
        }
    }
}

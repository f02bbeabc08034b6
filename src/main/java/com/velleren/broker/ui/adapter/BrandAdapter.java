/*
 * Shows brands as cells with a locale-dependent name and an image loaded by Picasso, and a
 * selector overlay on one highlighted cell. A tap reports the brand to the BrandAdapterListener,
 * moves the highlight to that cell and rebinds the list, and setSelectedPosition moves the
 * highlight from outside. The first brand is highlighted until one of these changes it.
 */
package com.velleren.broker.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velleren.broker.R;
import com.velleren.broker.network.models.Brand;
import com.velleren.broker.ui.Util;
import com.velleren.broker.ui.listener.BrandAdapterListener;
import com.squareup.picasso.Picasso;

import java.util.List;

public class BrandAdapter extends RecyclerView.Adapter<BrandAdapter.ViewHolder> {
    private int selectedPosition=0;
    private List<Brand> brandList;
    protected Context context;
    private String language;
    private BrandAdapterListener listener;

    public BrandAdapter(Context context, List<Brand> brandList, BrandAdapterListener listener) {
        this.context = context;
        this.brandList = brandList;
        this.listener = listener;
        language = Util.getLocale(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.cell_brand, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Brand brand = brandList.get(position);
        // Only "ar" uses the Arabic name. language is read once in the constructor and must be
        // non-null for this comparison.
        if(language.equals("ar")){
            holder.brandNameTxtView.setText(brand.getNameAr());
        }else{
            holder.brandNameTxtView.setText(brand.getNameEn());
        }
        // The splash logo is shown while the image loads, and in its place if loading fails.
        Picasso.get()
                .load(brand.getImage())
                .placeholder(context.getResources().getDrawable(R.drawable.splash_logo))
                .error(context.getResources().getDrawable(R.drawable.splash_logo))
                .into(holder.brandImgView);

        holder.itemView.setOnClickListener(v -> {
            // Without a listener, taps neither report the brand nor move the highlight.
            if (listener != null) {
                listener.onBrandSelected(brand);
                // The position captured at bind time is stored, and notifyDataSetChanged redraws
                // every cell so only that one shows the selector.
                selectedPosition = position;
                notifyDataSetChanged();
            }
        });

        if (selectedPosition == position) {
            holder.selectorFrameLayout.setVisibility(View.VISIBLE);
        } else {
            holder.selectorFrameLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Repaints all cells. A position outside the list leaves no cell highlighted.
     */
    public void setSelectedPosition(int selectedPosition){
        this.selectedPosition=selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return brandList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView brandNameTxtView;
        ImageView brandImgView;
        FrameLayout selectorFrameLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            brandNameTxtView = itemView.findViewById(R.id.txtview_brand_name);
            brandImgView = itemView.findViewById(R.id.imgview_brand);
            selectorFrameLayout = itemView.findViewById(R.id.framelayout_selector);
        }
    }
}

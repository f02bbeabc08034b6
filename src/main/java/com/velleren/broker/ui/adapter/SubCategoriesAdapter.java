/*
 * Binds sub-categories to RecyclerView cells, showing a name in the current language and an image
 * that Picasso loads over a placeholder. The locale is read once in the constructor, so every cell
 * uses the language that was current when the adapter was built. Tapping a cell passes its
 * SubCategory to the listener when one is set.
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
import com.velleren.broker.network.models.SubCategory;
import com.velleren.broker.ui.Util;
import com.velleren.broker.ui.listener.SubCategoriesAdapterListener;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SubCategoriesAdapter extends RecyclerView.Adapter<SubCategoriesAdapter.ViewHolder> {

    private List<SubCategory> subCategoryList;
    private Context context;
    private SubCategoriesAdapterListener listener;
    /**
     * Fixed at construction, so a later locale change takes effect only in a new adapter.
     */
    private String lang;

    public SubCategoriesAdapter(List<SubCategory> subCategoryList, Context context, SubCategoriesAdapterListener listener) {
        this.subCategoryList = subCategoryList;
        this.context = context;
        this.listener = listener;
        lang = Util.getLocale(context);
    }

    @Override
    public SubCategoriesAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.cell_subcategory, viewGroup, false);
        return new SubCategoriesAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SubCategoriesAdapter.ViewHolder viewHolder, int position) {
        SubCategory subCategory = subCategoryList.get(position);

        // Only the exact value "ar" selects the Arabic name, and any other value falls back to the
        // English name.
        if (lang.equals("ar")) {
            viewHolder.categoryNameTxtView.setText(subCategory.getNameAr());
        } else
            viewHolder.categoryNameTxtView.setText(subCategory.getNameEn());

        // The placeholder is shown on every bind because a recycled cell may still have it hidden
        // from an earlier successful load.
        viewHolder.subcategoryPlaceHolderImgView.setVisibility(View.VISIBLE);
        try {
            // On success the image fades in over 200 ms and the placeholder is hidden, and on
            // error the placeholder stays visible. Exceptions thrown while starting the load are
            // ignored.
            Picasso.get().load(subCategory.getImage()).fit().noFade().centerInside().into(viewHolder.categoryImgView, new Callback() {
                @Override
                public void onSuccess() {
                    viewHolder.categoryImgView.setAlpha(0f);
                    viewHolder.categoryImgView.animate().setDuration(200).alpha(1f).start();
                    viewHolder.subcategoryPlaceHolderImgView.setVisibility(View.GONE);
                }

                @Override
                public void onError(Exception e) {
                    viewHolder.subcategoryPlaceHolderImgView.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception ignored) {

        }

        // The lambda captures this position's subCategory, so the listener receives the item bound
        // at that time.
        viewHolder.rootView.setOnClickListener(v -> {
            if (listener != null)
             listener.onSubcategorySelected(subCategory);
        });
    }

    @Override
    public int getItemCount() {
        return subCategoryList != null ? subCategoryList.size() : 0;
    }


    /**
     * Caches the cell's views, and rootView is the whole cell, which receives the clicks.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        View rootView;
        TextView categoryNameTxtView;
        ImageView categoryImgView;
        ImageView subcategoryPlaceHolderImgView;
        
        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            categoryNameTxtView = itemView.findViewById(R.id.txtview_category_name);
            categoryImgView = itemView.findViewById(R.id.imgview_category);
            subcategoryPlaceHolderImgView = itemView.findViewById(R.id.imgview_subcategory_placeholder);
        }
    }
}

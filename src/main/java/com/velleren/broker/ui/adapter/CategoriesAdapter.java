/*
 * Shows categories in a RecyclerView as cell_category rows, each with the name in the app's
 * language and a remotely loaded image, and reports a tapped row's Category to a
 * CategoriesAdapterListener. A placeholder image stays visible until Picasso delivers the picture,
 * which then fades in.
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
import com.velleren.broker.network.models.Category;
import com.velleren.broker.ui.Util;
import com.velleren.broker.ui.listener.CategoriesAdapterListener;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.ViewHolder> {

    private Context context;
    private List<Category> categoryList;
    private CategoriesAdapterListener listener;
    /**
     * Locale code read once in the constructor; "ar" picks the Arabic name and anything else the
     * English one.
     */
    private String language;


    public CategoriesAdapter(Context context, List<Category> categoryList, CategoriesAdapterListener listener) {
        this.context = context;
        this.categoryList = categoryList;
        this.listener = listener;
        language = Util.getLocale(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.cell_category,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        Category category = categoryList.get(position);

        if(language.equals("ar")){
            holder.categoryNameTxtView.setText(category.getNameAr());
        }else{
            holder.categoryNameTxtView.setText(category.getNameEn());
        }


        // Rows are recycled, so the placeholder is shown again before each load, because an
        // earlier successful load on this holder may have hidden it.
        holder.categoryPlaceHolderImgView.setVisibility(View.VISIBLE);
        try {
            // The image is scaled with fit and centerInside, and noFade turns off Picasso's own
            // fade so the 200 ms alpha animation in onSuccess is the only transition.
            Picasso.get().load(category.getImage()).fit()
                    .noFade()
                    .centerInside()
                    .into(holder.categoryImgView, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {
                            holder.categoryImgView.setAlpha(0f);
                            holder.categoryImgView.animate().setDuration(200).alpha(1).start();
                            holder.categoryPlaceHolderImgView.setVisibility(View.GONE);

                        }

                        @Override
                        public void onError(Exception e) {
                            holder.categoryPlaceHolderImgView.setVisibility(View.VISIBLE);
                        }
                    });
        } catch (Exception error) {
            // If building or starting the request throws, any pending request for the view is
            // cancelled and its drawable cleared, so the row shows no leftover image.
            Picasso.get().cancelRequest(holder.categoryImgView);
            holder.categoryImgView.setImageDrawable(null);
        }


        // The listener receives the Category bound at this point; with a null listener taps do
        // nothing.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onCategorySelected(category);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        View rootView;
        TextView categoryNameTxtView;
        ImageView categoryImgView;
        ImageView categoryPlaceHolderImgView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            rootView = itemView;
            categoryNameTxtView = itemView.findViewById(R.id.txtview_category_name);
            categoryImgView = itemView.findViewById(R.id.imgview_category);
            categoryPlaceHolderImgView = itemView.findViewById(R.id.imgview_category_placeholder);
        }
    }
}

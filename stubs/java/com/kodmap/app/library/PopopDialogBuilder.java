package com.kodmap.app.library;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.kodmap.app.library.model.BaseItem;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Stand-in for the kodmap image viewer (not served by any registry here): a full-screen dialog
 * paging the given images from the given position, with a close button.
 */
public class PopopDialogBuilder {
    private final Context context;
    private List<BaseItem> list;
    private int position;
    private int headerColor;
    private int backgroundColor;
    private int closeDrawable;
    private int style;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_INSIDE;

    public PopopDialogBuilder(Context context) {
        this.context = context;
    }

    public PopopDialogBuilder setList(List<BaseItem> list, int position) {
        this.list = list;
        this.position = position;
        return this;
    }

    public PopopDialogBuilder setHeaderBackgroundColor(int color) {
        headerColor = color;
        return this;
    }

    public PopopDialogBuilder setDialogBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    public PopopDialogBuilder setCloseDrawable(int drawable) {
        closeDrawable = drawable;
        return this;
    }

    public PopopDialogBuilder setDialogStyle(int style) {
        this.style = style;
        return this;
    }

    /**
     * Ignored in this stub: no thumbnail strip is built, unlike the library's viewer.
     */
    public PopopDialogBuilder showThumbSlider(boolean show) {
        return this;
    }

    public PopopDialogBuilder setSliderImageScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    /**
     * Ignored in this stub: no selection indicator is drawn.
     */
    public PopopDialogBuilder setSelectorIndicator(int drawable) {
        return this;
    }

    /**
     * Ignored in this stub: the paged images cannot be zoomed, unlike the library's viewer.
     */
    public PopopDialogBuilder setIsZoomable(boolean zoomable) {
        return this;
    }

    public Dialog build() {
        Dialog dialog = new Dialog(context, style);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundResource(backgroundColor);
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int index) {
                ImageView image = new ImageView(context);
                image.setScaleType(scaleType);
                Picasso.get().load(list.get(index).getImageUrl()).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int index, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });
        pager.setCurrentItem(position);
        root.addView(pager);
        ImageView close = new ImageView(context);
        close.setImageResource(closeDrawable);
        // In this stub the header colour goes only behind the close button; there is no header
        // bar.
        close.setBackgroundResource(headerColor);
        close.setOnClickListener(v -> dialog.dismiss());
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(root);
        return dialog;
    }
}

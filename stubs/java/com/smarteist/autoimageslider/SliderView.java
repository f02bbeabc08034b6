package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for the auto image slider library (not served by any registry here): pages the views
 * of its SliderViewAdapter, swiped by hand.
 */
public class SliderView extends ViewPager {

    /**
     * In this stub there is no page indicator, unlike the library's SliderView.
     */
    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSliderAdapter(SliderViewAdapter<?> adapter) {
        setAdapter(adapter);
    }
}

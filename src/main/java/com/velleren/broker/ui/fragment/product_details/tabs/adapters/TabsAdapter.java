/*
 * Pager adapter for three fixed product tabs, description, specifications and rating, each built
 * fresh with the current Item placed in its arguments. It also keeps a handle to the rating tab,
 * whether the pager created it or restored it, so reloadRateFragment can push a reloaded item into
 * that tab.
 */
package com.velleren.broker.ui.fragment.product_details.tabs.adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.velleren.broker.R;
import com.velleren.broker.network.models.ColorItem;
import com.velleren.broker.network.models.Item;
import com.velleren.broker.ui.fragment.product_details.tabs.OffersFragment;
import com.velleren.broker.ui.fragment.product_details.tabs.SpecificationsFragment;
import com.velleren.broker.ui.fragment.product_details.tabs.rate.RateFragment;

import java.util.ArrayList;

public class TabsAdapter extends FragmentPagerAdapter {

    private Context context;
    private Item item;
    private RateFragment rateFragment;

    public TabsAdapter(FragmentManager fm, Context context, Item item) {
        super(fm);
        this.context = context;
        this.item = item;
    }

    /**
     * Affects only tabs built afterwards; tabs already created keep the item from their arguments,
     * and the rating tab is refreshed through reloadRateFragment instead.
     */
    public void setItem(Item item) {
        this.item = item;
    }

    @Override
    public Fragment getItem(int position) {

        // Position 0 is the description, 1 the specifications, and any other position the rating
        // tab, matching the count of 3.
        if (position == 0) {
            OffersFragment offersFragment = new OffersFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable(OffersFragment.EXTRA_ITEM, item);
            offersFragment.setArguments(bundle);
            return offersFragment;
        } else if (position == 1) {

            // The specifications tab gets the item's color and property lists, not the item
            // itself.
            ArrayList<ColorItem> colorItems = item.getColors();

            SpecificationsFragment specificationsFragment = new SpecificationsFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList(SpecificationsFragment.EXTRA_COLORS, colorItems);
            bundle.putParcelableArrayList(SpecificationsFragment.EXTRA_PROPERTIES, item.getProperties());
            specificationsFragment.setArguments(bundle);
            return specificationsFragment;
        } else {
            // This field holds only the most recent rating fragment and stays null until position
            // 2 is first created or restored.
            rateFragment = new RateFragment();
            Bundle bundle = new Bundle();
            // The rating tab reads the whole item under this key.
            bundle.putParcelable("EXTRA_ITEM", item);
            rateFragment.setArguments(bundle);
            return rateFragment;
        }

    }

    /**
     * A rating tab that the pager restores (after the activity is recreated) is kept too, since
     * getItem is not called for it.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass returns an existing fragment when the pager already holds one for this
        // position, or calls getItem to build a new one.
        Object fragment = super.instantiateItem(container, position);
        if (fragment instanceof RateFragment) {
            rateFragment = (RateFragment) fragment;
        }
        return fragment;
    }

    public void reloadRateFragment(Item item)
    {
        // Does nothing until the rating tab has been created or restored.
        if (rateFragment !=null)
          rateFragment.onItemReloaded(item);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles follow the same position order as getItem, with every position from 2 up titled
        // as rating.
        return position == 0 ? context.getString(R.string.about_product)
                : position == 1 ? context.getString(R.string.specifications)
                : context.getString(R.string.rating);
    }

    @Override
    public int getCount() {
        return 3;
    }
}

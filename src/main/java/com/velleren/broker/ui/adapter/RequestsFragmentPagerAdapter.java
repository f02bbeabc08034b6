/*
 * Supplies the my requests pager with its two pages and their titles, reading the titles from
 * string resources through the given context.
 */
package com.velleren.broker.ui.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.velleren.broker.R;
import com.velleren.broker.ui.fragment.my_requests.CurrentRequestsFragment;
import com.velleren.broker.ui.fragment.my_requests.PreviousRequestsFragment;

/**
 * Two fixed tabs: 0 is the current requests, 1 the previous ones.
 */
public class RequestsFragmentPagerAdapter extends FragmentPagerAdapter {

    private Context context;

    public RequestsFragmentPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position but 0 gives the previous requests page; FragmentPagerAdapter asks only once
        // per position and keeps the fragment it gets.
        return position == 0 ? new CurrentRequestsFragment() : new PreviousRequestsFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles follow the same split as getItem, so tab 0 and page 0 match.
        return context.getString(position == 0 ? R.string.current_requests : R.string.previous_requests);
    }
}

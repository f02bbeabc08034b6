/*
 * Hosts the requests pages in a ViewPager that is linked to a tab bar.
 */
package com.velleren.broker.ui.fragment.my_requests;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.velleren.broker.R;
import com.velleren.broker.ui.adapter.RequestsFragmentPagerAdapter;
import com.velleren.broker.ui.fragment.base.BaseFragment;
import com.google.android.material.tabs.TabLayout;

public class MyRequestsFragment extends BaseFragment {

    private RequestsFragmentPagerAdapter adapter;

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @Override
    public void onResume() {
        super.onResume();
        // A new adapter is built and attached on every resume, so the pages are set up again each
        // time the screen returns.
        initViewPager();
    }

    @Override
    protected int getResourceId() {
        return R.layout.fragment_my_requests;
    }

    @Override
    protected void initUI() {

    }

    private void initViewPager() {
        // Uses the child fragment manager so the pages live inside this fragment's lifecycle.
        adapter = new RequestsFragmentPagerAdapter(getChildFragmentManager(), getContext());
        viewPager.setAdapter(adapter);
        // Runs after setAdapter so the tabs are built from the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);
    }
}

/*
 * Shows shops in a two-column grid with pull-to-refresh. initUI builds a ShopsPresenter and starts
 * a load at once. The presenter answers through onLoadShopsSuccess or onLoadShopsFailed, which
 * fill the adapter or show an error toast, and either one stops the refresh spinner. Tapping a
 * shop hands the host activity a ShopItemsFragment that carries that shop. On each resume the host
 * is also told to mark shops as selected and to set the title.
 */
package com.velleren.broker.ui.fragment.shops;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.velleren.broker.R;
import com.velleren.broker.network.models.Shop;
import com.velleren.broker.network.responses.main.MainResponse;
import com.velleren.broker.ui.adapter.ShopAdapter;
import com.velleren.broker.ui.fragment.base.BaseFragment;
import com.velleren.broker.ui.fragment.categories.CategoriesFragment;
import com.velleren.broker.ui.fragment.shop_items.ShopItemsFragment;
import com.velleren.broker.ui.fragment.shop_items.ShopsListener;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public class ShopsFragment extends BaseFragment implements
        ShopsContract.ShopsView,
        SwipeRefreshLayout.OnRefreshListener,
        ShopsListener
{

    // Variables
    private ShopsContract.ShopsPresenter presenter;
    private ShopAdapter adapter;

    private List<Shop> shopList;

    /**
     * Host activity callbacks. This is null when the host does not implement the interface, and
     * then navigation and title updates are skipped.
     */
    private CategoriesFragment.MainActivityListener mListener;

    // Views
    @BindView(R.id.recycler_shops)
    RecyclerView shopsRecyclerView;
    @BindView(R.id.layout_swiperefresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A failed cast prints the stack trace and leaves mListener null instead of crashing
            // the attach.
            mListener = (CategoriesFragment.MainActivityListener) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }


    public static ShopsFragment newInstance() {
        ShopsFragment fragment = new ShopsFragment();
        return fragment;
    }

    @Override
    protected int getResourceId() {
        return R.layout.fragment_shops;
    }

    @Override
    protected void initUI() {
        // Created before initRecyclerShops, because that method calls loadShops straight away.
        presenter = new ShopsPresenter(getContext(), this);
        initRecyclerShops();
    }

    private void initRecyclerShops() {
        // Starts empty so the grid has an adapter before the first response arrives.
        shopList = new ArrayList<>();
        adapter = new ShopAdapter(getContext(), shopList, this);
        shopsRecyclerView.setAdapter(adapter);
        shopsRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        swipeRefreshLayout.setOnRefreshListener(this);

        // The spinner is switched on by hand here because only a user swipe turns it on by itself;
        // either presenter callback switches it off.
        presenter.loadShops();
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void onLoadShopsSuccess(MainResponse mainResponse) {
        // A null response or a null shop list leaves the current list on screen, but the spinner
        // still stops below.
        if (mainResponse != null) {
            if (mainResponse.getShops() != null) {
                List<Shop> list = mainResponse.getShops();
                adapter.setShopList(list);
            }
        }
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoadShopsFailed(String message) {
        Toasty.error(getContext(), message, Toast.LENGTH_SHORT).show();
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        presenter.loadShops();
    }

    @Override
    public void onShopSelected(Shop shop) {
        ShopItemsFragment fragment = ShopItemsFragment.newInstance();
        Bundle bundle = new Bundle();
        // "SELECTED_SHOP" is the argument key that the shop travels under.
        bundle.putParcelable("SELECTED_SHOP", shop);
        fragment.setArguments(bundle);

        if (mListener != null) {
            mListener.replaceFragment(fragment, shop.getName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeated on every resume, so coming back to this screen restores the shops selection and
        // the title.
        if (mListener != null) {
            mListener.setShopsSelected();
            mListener.setTitle(getString(R.string.shops));
        }
    }
}

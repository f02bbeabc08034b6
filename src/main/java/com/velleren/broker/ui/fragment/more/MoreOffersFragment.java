/*
 * Shows a two-column grid of offers passed in through fragment arguments, reusing the
 * fragment_more layout and MoreItemsPresenter. initUI loads the offer list and the stored favorite
 * ids into the adapter, and onResume applies the title and refreshes the ids. A tap arrives either
 * as a full Item or as a bare item id, and both paths open ProductDetailsFragment. Favorite
 * toggles go through the base fragment, and the adapter gets the stored ids again after each
 * success.
 */
package com.velleren.broker.ui.fragment.more;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velleren.broker.R;
import com.velleren.broker.network.models.Item;
import com.velleren.broker.network.models.Offer;
import com.velleren.broker.ui.Util;
import com.velleren.broker.ui.adapter.MoreOfferRecyclerAdapter;
import com.velleren.broker.ui.adapter.listeners.MoreItemAdapterListener;
import com.velleren.broker.ui.fragment.favorite.AddFavContract;
import com.velleren.broker.ui.fragment.favorite.BaseAddFavFragment;
import com.velleren.broker.ui.fragment.product_details.ProductDetailsFragment;

import java.util.List;

public class MoreOffersFragment extends BaseAddFavFragment implements MoreItemsContract.MoreItemsView, MoreItemAdapterListener {

    public static MoreOffersFragment newInstance() {
        return new MoreOffersFragment();
    }

    /**
     * Argument key for the parcelable ArrayList of Offer; the title comes from MoreItemsFragment's
     * EXTRA_MORE_TITLE key.
     */
    public static final String EXTRA_OFFER_LIST = "EXTRA_OFFER_LIST";

    //----views----//
    @BindView(R.id.recycler_more)
    RecyclerView moreRecycler;
    //----views----//

    //----data----//
    private MoreItemsContract.MoreItemsPresenter presenter;
    private MoreOfferRecyclerAdapter adapter;
    /**
     * Null when EXTRA_OFFER_LIST is absent; the adapter receives it unchanged.
     */
    private List<Offer> offerList;
    private List<String> favIdList;
    private String screenTitle;
    //----data----//

    @Override
    protected int getResourceId() {
        return R.layout.fragment_more;
    }

    @Override
    protected void initUI() {
        presenter = new MoreItemsPresenter(this, getContext(), this);
        if (getArguments() != null && getArguments().containsKey(EXTRA_OFFER_LIST)) {
            offerList = getArguments().getParcelableArrayList(EXTRA_OFFER_LIST);
        }
        favIdList = presenter.getFavorites(getContext());
        adapter = new MoreOfferRecyclerAdapter(getContext(), offerList, favIdList, this);
        moreRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        moreRecycler.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title key is shared with MoreItemsFragment, so callers build the title argument the
        // same way for both screens.
        if (getArguments() != null && getArguments().containsKey(MoreItemsFragment.EXTRA_MORE_TITLE)) {
            screenTitle = getArguments().getString(MoreItemsFragment.EXTRA_MORE_TITLE);
            if (mListener != null)
                mListener.setTitle(screenTitle);

        }
        // Failures while refreshing favorites are caught and ignored, and the grid keeps its
        // earlier favorite marks.
        try {
            favIdList = presenter.getFavorites(getContext());
            adapter.setFavIdList(favIdList);
        } catch (Exception e) {

        }
    }


    @Override
    public void onMoreItemClicked(Item item) {
        if (mListener != null) {
            ProductDetailsFragment productDetailsFragment = new ProductDetailsFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("EXTRA_ITEM", item);
            productDetailsFragment.setArguments(bundle);
            String locale = Util.getLocale(getContext());
            if (mListener != null) {
                // An exact "ar" locale gives the Arabic item name as the screen title; every other
                // locale gets the English name.
                if (locale.equals("ar")) {
                    mListener.replaceFragment(productDetailsFragment, item.getMainData().getNameAr());
                } else {
                    mListener.replaceFragment(productDetailsFragment, item.getMainData().getNameEn());
                }
            }
        }
    }

    @Override
    public void onFavoriteClicked(Item item) {
        // Stored favorites are read fresh on each click: if the item's id is among them the item
        // is removed, otherwise it is added.
        List<String> favoritesIDs = presenter.getFavorites(getContext());
        if (favoritesIDs != null && favoritesIDs.contains(item.getMainData().getId())) {
            removeItemFromFav(item);
        } else {
            addItemToFav(item);
        }
    }

    @Override
    public void onMoreItemClicked(String itemId) {
        // With only an id at hand, the details screen gets it under EXTRA_ITEM_ID instead of a
        // parcelled item, and the title is the generic item_details string.
        ProductDetailsFragment productDetailsFragment = new ProductDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_ITEM_ID", itemId);
        productDetailsFragment.setArguments(bundle);
        if (mListener != null)
            mListener.replaceFragment(productDetailsFragment, getString(R.string.item_details));
    }

    @Override
    public void onAddToFavSuccess(String id) {
        super.addFavSuccess(id);
        // The adapter gets the id list as read again after the change, not one patched in memory.
        adapter.setFavIdList(presenter.getFavorites(getContext()));

    }

    @Override
    public void onAddToFavFailed(String errorMsg) {
        addFavFailed(errorMsg);
    }

    @Override
    public void onRemoveFavSuccess(String msg) {
        super.onRemoveFavSuccess(msg);
        adapter.setFavIdList(presenter.getFavorites(getContext()));
    }

    @Override
    public void onRemoveFavFailed(String errorMsg) {
        super.onRemoveFavFailed(errorMsg);
    }

    @Override
    protected AddFavContract.AddFavPresenrer getPresenter() {
        return presenter;
    }
}

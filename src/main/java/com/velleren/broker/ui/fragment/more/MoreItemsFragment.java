/*
 * Shows a two-column grid of items passed in through fragment arguments, and lets the user open an
 * item's details or toggle it as a favorite. initUI builds the presenter, reads the list and the
 * stored favorite ids, and hands both to the recycler adapter. onResume applies the title and
 * refreshes the favorite ids. Favorite toggles go through the base fragment, and its success
 * callbacks push a freshly read id list into the adapter.
 */
package com.velleren.broker.ui.fragment.more;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velleren.broker.R;
import com.velleren.broker.network.models.Item;
import com.velleren.broker.ui.Util;
import com.velleren.broker.ui.adapter.MoreItemRecyclerAdapter;
import com.velleren.broker.ui.adapter.listeners.MoreItemAdapterListener;
import com.velleren.broker.ui.fragment.favorite.AddFavContract;
import com.velleren.broker.ui.fragment.favorite.BaseAddFavFragment;
import com.velleren.broker.ui.fragment.product_details.ProductDetailsFragment;

import java.util.List;

public class MoreItemsFragment extends BaseAddFavFragment implements MoreItemsContract.MoreItemsView, MoreItemAdapterListener {

    /**
     * Argument key for the parcelable ArrayList of Item; MoreOffersFragment also reads its title
     * under EXTRA_MORE_TITLE.
     */
    public static final String EXTRA_MORE_LIST = "EXTRA_MORE_LIST";
    public static final String EXTRA_MORE_TITLE = "EXTRA_MORE_TITLE";

    public static MoreItemsFragment newInstance() {
        return new MoreItemsFragment();
    }


    //----views----//
    @BindView(R.id.recycler_more)
    RecyclerView moreRecycler;
    //----views----//

    //----data----//
    private MoreItemsContract.MoreItemsPresenter presenter;
    private MoreItemRecyclerAdapter adapter;
    /**
     * Stays null when the arguments lack EXTRA_MORE_LIST, and is passed to the adapter as it is.
     */
    private List<Item> itemList;
    private List<String> favIdList;
    private String screenTitle;
    //----data----//

    @Override
    protected int getResourceId() {
        return R.layout.fragment_more;
    }

    @Override
    protected void initUI() {
        // The fragment is passed twice: as the view that receives results and as the base fragment
        // the presenter works with.
        presenter = new MoreItemsPresenter(this, getContext(), this);
        if (getArguments() != null && getArguments().containsKey(EXTRA_MORE_LIST)) {
            itemList = getArguments().getParcelableArrayList(EXTRA_MORE_LIST);
        }
        favIdList = presenter.getFavorites(getContext());
        adapter = new MoreItemRecyclerAdapter(getContext(), itemList, favIdList, this);
        moreRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        moreRecycler.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is applied on every resume, not only once in initUI, so it is set again each
        // time the fragment returns to the foreground.
        if (getArguments() != null && getArguments().containsKey(EXTRA_MORE_TITLE)) {
            screenTitle = getArguments().getString(EXTRA_MORE_TITLE);
            if (mListener != null)
                mListener.setTitle(screenTitle);

        }
        // Any exception while reading favorites or updating the adapter is caught and ignored, and
        // the adapter keeps its earlier favorite marks.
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
            // Only the exact code "ar" picks the Arabic name; any other locale, such as "en" or
            // "fr", gets the English one.
            String locale = Util.getLocale(getContext());
            if (mListener != null) {
                if (locale.equals("ar")) {
                    mListener.replaceFragment(productDetailsFragment, item.getMainData().getNameAr());
                } else {
                    mListener.replaceFragment(productDetailsFragment, item.getMainData().getNameEn());
                }
            }
        }

    }

    @Override
    public void onMoreItemClicked(String itemId) {

    }

    @Override
    public void onFavoriteClicked(Item item) {
        // Favorites are read again at click time rather than taken from favIdList, so the toggle
        // uses the latest stored state: an id already present is removed, any other is added.
        List<String> favoritesIDs = presenter.getFavorites(getContext());
        if (favoritesIDs != null && favoritesIDs.contains(item.getMainData().getId())) {
            removeItemFromFav(item);
        } else {
            addItemToFav(item);
        }
    }

    @Override
    public void onAddToFavSuccess(String id) {
        super.addFavSuccess(id);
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

/*
 * Shows the user's favorite items in a pull-to-refresh list and switches to an empty layout when
 * there are none. On creation it builds a FavoritePresenter, gives the adapter the stored favorite
 * ids, and loads the items from the server. Row actions arrive through FavsListener: remove goes
 * to the presenter, while add-to-cart and row taps both open product details through the host
 * activity. Removal successes pass through the base class, which updates the stored ids before
 * this class refreshes the adapter and the layout.
 */
package com.velleren.broker.ui.fragment.favorite;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.velleren.broker.R;
import com.velleren.broker.network.models.Item;
import com.velleren.broker.ui.Util;
import com.velleren.broker.ui.adapter.FavoritesAdapter;
import com.velleren.broker.ui.fragment.categories.CategoriesFragment;
import com.velleren.broker.ui.fragment.product_details.ProductDetailsFragment;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public class FavoriteFragment extends BaseAddFavFragment implements FavoriteContract.FavoriteView, SwipeRefreshLayout.OnRefreshListener, FavsListener {

    @BindView(R.id.recycler_items)
    RecyclerView itemsRecycler;

    @BindView(R.id.recycler_cardview)
    CardView recyclerCardView;

    @BindView(R.id.layout_empty)
    RelativeLayout emptyLayout;

    @BindView(R.id.layout_swiperefresh)
    SwipeRefreshLayout swipeRefreshLayout;

    private FavoritesAdapter adapter;

    /**
     * Host activity as navigation listener; if the host does not implement the interface this
     * stays null and openDetails does nothing.
     */
    private CategoriesFragment.MainActivityListener mListener;

    private FavoriteContract.FavoritePresenter presenter;

    private List<Item> itemList;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // For any other host the cast throws ClassCastException, which is caught so attaching
            // still succeeds.
            mListener = (CategoriesFragment.MainActivityListener) context;

        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getResourceId() {
        return R.layout.fragment_favorite;
    }

    @Override
    protected void initUI() {

        // The fragment is passed twice: once as the view that receives callbacks and once as the
        // fragment that starts the login screen.
        presenter = new FavoritePresenter(this, getContext(), this);
        itemList = new ArrayList<>();
        initRecyclerView();

    }

    private void initRecyclerView() {

        // The adapter receives itemList and the stored favorite ids as they are read at this
        // moment.
        adapter = new FavoritesAdapter(itemList, getContext(), presenter.getFavorites(getContext()), this);
        itemsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        itemsRecycler.setAdapter(adapter);
        // The spinner is turned on before the first load; onFavoriteLoaded or
        // onGetFavoriteListFailed turns it off.
        swipeRefreshLayout.setRefreshing(true);
        presenter.loadFavorite();
        swipeRefreshLayout.setOnRefreshListener(this);

    }


    @Override
    public void onFavoriteLoaded(List<Item> favoriteList) {

        // A null or empty result shows the empty layout and leaves the adapter's contents
        // untouched.
        if (favoriteList != null && favoriteList.size() != 0) {

            recyclerCardView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);

            // Replaces the contents of the adapter's own list, then redraws the whole list.
            adapter.getItemList().clear();
            adapter.getItemList().addAll(favoriteList);
            adapter.notifyDataSetChanged();

        } else {
            recyclerCardView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }

        swipeRefreshLayout.setRefreshing(false);


    }

    @Override
    public void onGetFavoriteListFailed(String errorMessage) {
        Toasty.error(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        presenter.loadFavorite();
    }

    @Override
    public void onAddToFavSuccess(String itemId) {

    }

    @Override
    public void onAddToFavFailed(String errorMessage) {

    }

    @Override
    public void onRemoveFavSuccess(String itemId) {
        // The base handler updates the stored ids first, so the adapter below gets the list
        // without the removed id.
        super.onRemoveFavSuccess(itemId);
        adapter.setFavItems(presenter.getFavorites(getContext()));

        List<Item> itemList = adapter.getItemList();

        if (itemList == null || itemList.size() == 0) {

            emptyLayout.setVisibility(View.VISIBLE);
            recyclerCardView.setVisibility(View.GONE);

        } else {
            emptyLayout.setVisibility(View.GONE);
            recyclerCardView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected AddFavContract.AddFavPresenrer getPresenter() {
        return presenter;
    }

    @Override
    public void onRemoveFromFavClicked(Item removeItem) {

        // Goes to the presenter directly, so the base class records no item for a post-login
        // retry.
        presenter.removeFromFav(presenter.getClientId(), removeItem.getMainData().getId());
        
    }

    @Override
    public void onAddToCartClicked(Item item) {
        openDetails(item);
    }

    @Override
    public void onOpenProductDetails(Item item) {
        openDetails(item);
    }

    /**
     * Passes the item as a Parcelable under EXTRA_ITEM and has the host show the details screen.
     */
    private void openDetails(Item item) {

        if (mListener != null) {

            ProductDetailsFragment fragment = new ProductDetailsFragment();

            Bundle bundle = new Bundle();
            bundle.putParcelable("EXTRA_ITEM", item);
            fragment.setArguments(bundle);

            // Titled with the item's name for the locale, as the other item taps are.
            if (Util.getLocale(getContext()).equals("ar"))
                mListener.replaceFragment(fragment, item.getMainData().getNameAr());
            else mListener.replaceFragment(fragment, item.getMainData().getNameEn());

        }

    }
}

/*
 * Shows the items of one shop, passed as a Parcelable under EXTRA_SELECTED_SHOP, in a two-column
 * grid or a one-column list, with sort, price-range and favorite actions. initUI creates the
 * presenter, reads favorite ids, loads the shop header and starts the first load, and the
 * presenter answers through the view callbacks here. itemList is the shared state: it holds the
 * items last received, and sort and price filter send that list's ids to the presenter, so each
 * one works on the current result rather than the whole shop. Items without main data are dropped
 * before display.
 */
package com.velleren.broker.ui.fragment.shop_items;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.velleren.broker.R;
import com.velleren.broker.network.models.FilterId;
import com.velleren.broker.network.models.Item;
import com.velleren.broker.network.models.Shop;
import com.velleren.broker.ui.Util;
import com.velleren.broker.ui.adapter.ItemAdapter;
import com.velleren.broker.ui.dialog.PriceRangeDialog;
import com.velleren.broker.ui.dialog.SortDialog;
import com.velleren.broker.ui.dialog.listeners.PriceRangeListener;
import com.velleren.broker.ui.dialog.listeners.SortListener;
import com.velleren.broker.ui.fragment.categories.CategoriesFragment;
import com.velleren.broker.ui.fragment.favorite.AddFavContract;
import com.velleren.broker.ui.fragment.favorite.BaseAddFavFragment;
import com.velleren.broker.ui.fragment.product_details.ProductDetailsFragment;
import com.velleren.broker.ui.listener.ItemAdapterListener;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public class ShopItemsFragment extends BaseAddFavFragment implements ItemAdapterListener,
        ShopItemsContract.ShopItemsView, SwipeRefreshLayout.OnRefreshListener, PriceRangeListener, SortListener {

    /**
     * Argument key under which the caller puts the Shop; initUI reads it back with getParcelable.
     */
    public static final String EXTRA_SELECTED_SHOP = "SELECTED_SHOP";
    /**
     * Host callbacks for navigation and the title; this stays null when the host does not
     * implement them, and each use checks for that.
     */
    private CategoriesFragment.MainActivityListener mListener;
    private Shop selectedShop;

    private ShopItemsContract.ShopItemsPresenter presenter;
    /**
     * Items last received from a load, sort or filter, with entries lacking main data removed;
     * sort and price filter build their id lists from it, which is why those loops can call
     * getMainData() without a null check.
     */
    private List<Item> itemList;

    @BindView(R.id.recycler_items)
    RecyclerView itemRecycler;

    @BindView(R.id.layout_swiperefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.imgview_product)
    ImageView productImgView;
    @BindView(R.id.imgview_product_placeholder)
    ImageView productPlaceholderImgView;
    @BindView(R.id.txtview_product_name)
    TextView productNameTxtView;
    @BindView(R.id.txtview_sort_option)
    TextView sortOptionTxtView;
    @BindView(R.id.txtview_price_limit)
    TextView priceLimitTxtView;

    @BindView(R.id.imgview_grid)
    ImageView gridImgView;
    @BindView(R.id.imgview_list)
    ImageView listImgView;

    private ItemAdapter adapter;
    /**
     * Kept so onSortOptionSelected can dismiss the dialog it opened.
     */
    private SortDialog sortDialog;
    /**
     * Favorite ids read when the UI is built and handed to the adapter; read again on each
     * favorite click.
     */
    private List<String> favIdList;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not a MainActivityListener is tolerated: the cast failure is only printed
        // and mListener stays null.
        try {
            mListener = (CategoriesFragment.MainActivityListener) context;
        }
        catch (ClassCastException e){
            e.printStackTrace();
        }
    }

    public static ShopItemsFragment newInstance(){
        return new ShopItemsFragment();
    }

    @Override
    protected int getResourceId() {
        return R.layout.fragment_shop_items;
    }

    @Override
    protected void initUI() {
        // The fragment is passed twice, once as the view for results and once as the favorite
        // fragment for the base presenter.
        presenter = new ShopItemsPresenter(getContext(), this, this);
        favIdList = presenter.getFavorites();

        // Without arguments no shop is known, so the header stays unset and initRecycler starts no
        // load.
        if(getArguments() != null ){
            selectedShop = getArguments().getParcelable(EXTRA_SELECTED_SHOP);
            productNameTxtView.setText(selectedShop.getName());
            String imgUrl = selectedShop.getImage();
            // The placeholder is shown first and hidden only when Picasso reports success; on
            // error it simply stays visible.
            productPlaceholderImgView.setVisibility(View.VISIBLE);

            try{
                Picasso.get().load(imgUrl).fit().noFade().centerInside().into(productImgView, new Callback() {
                    @Override
                    public void onSuccess() {
                        // The loaded image starts transparent and fades in over 200 ms.
                        productImgView.setAlpha(0f);
                        productImgView.animate().setDuration(200).alpha(1f).start();
                        productPlaceholderImgView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Exception e) {
                        productPlaceholderImgView.setVisibility(View.VISIBLE);
                    }
                });
            }
            catch (Exception e){

            }
        }
        initRecycler();
        swipeRefreshLayout.setOnRefreshListener(this);
        // Marks the grid toggle as selected to match the two-column layout set in initRecycler.
        selectGrid();
    }

    private void selectGrid(){
        gridImgView.setBackground(getResources().getDrawable(R.drawable.shape_grid_list_selection_border));
        listImgView.setBackground(null);
    }

    private void selectList(){
        gridImgView.setBackground(null);
        listImgView.setBackground(getResources().getDrawable(R.drawable.shape_grid_list_selection_border));
    }

    private void initRecycler() {
        // The same list object is given to the adapter and kept here.
        itemList = new ArrayList<>();
        adapter = new ItemAdapter(getContext(), itemList, favIdList, this);
        itemRecycler.setAdapter(adapter);
        itemRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));

        if(selectedShop != null){
            // The refresh spinner is turned on before the request and turned off by
            // onLoadItemsSuccess or onLoadItemsFailed.
            swipeRefreshLayout.setRefreshing(true);
            presenter.loadShopItems(selectedShop.getId());
        }
    }

    @Override
    public void onLoadItemsSuccess(List<Item> itemList) {
        // Items with null main data are dropped, since clicks, favorites, sort and price filter
        // all read getMainData().
        List<Item> filteredList = new ArrayList<>();
        for(Item item: itemList)
            if(item.getMainData() != null)
                filteredList.add(item);

        // Views are touched only while the activity is alive, but itemList below is updated in
        // every case so a later sort or filter uses the newest result.
        if(getActivity() != null && !getActivity().isFinishing()) {
            swipeRefreshLayout.setRefreshing(false);
            adapter.setItemList(filteredList);
        }
        this.itemList.clear();
        this.itemList.addAll(filteredList);
    }

    @Override
    public void onLoadItemsFailed(String errMsg) {
        if(getActivity() != null && !getActivity().isFinishing()) {
            Toasty.error(getContext(), errMsg, Toast.LENGTH_SHORT).show();
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onFilterListReturned(List<Item> filteredList) {
        // Same null-main-data rule as onLoadItemsSuccess; the adapter's own list is replaced in
        // place and redrawn, and itemList then mirrors it so a following sort or price filter
        // works on this result.
        List<Item> validItems = new ArrayList<>();
        for(Item item: filteredList)
            if(item.getMainData() != null)
                validItems.add(item);

        adapter.getItemList().clear();
        adapter.getItemList().addAll(validItems);
        adapter.notifyDataSetChanged();
        if(itemList == null)
            itemList = new ArrayList<>();
        itemList.clear();
        itemList.addAll(validItems);
    }

    @Override
    public void onFilterFailed(String errMsg) {
        // The presenter's message is not shown; a fixed generic string is used instead.
        if(getActivity() != null && !getActivity().isFinishing())
            Toasty.error(getContext(), getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onItemSelected(Item item) {
        ProductDetailsFragment productDetailsFragment = new ProductDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("EXTRA_ITEM", item);
        productDetailsFragment.setArguments(bundle);
        if(mListener != null) {
            // The title passed to the host is the Arabic name when the app locale is "ar" and the
            // English name otherwise.
            if (Util.getLocale(getContext()).equals("ar"))
                mListener.replaceFragment(productDetailsFragment, item.getMainData().getNameAr());
            else
                mListener.replaceFragment(productDetailsFragment, item.getMainData().getNameEn());
        }
    }


    @Override
    public void onItemFavClicked(Item item) {
        favIdList = presenter.getFavorites(getContext());
        if(favIdList ==null || !favIdList.contains(item.getMainData().getId())){
            favIdList = presenter.getFavorites(getContext());
        }

        // An item whose id is among the stored favorites is removed, and any other item is added;
        // the outcome comes back through the favorite callbacks below.
        if(favIdList != null && favIdList.contains(item.getMainData().getId()))
            removeItemFromFav(item);
        else
            addItemToFav(item);
    }

    @Override
    protected void removeItemFromFav(Item item) {
        super.removeItemFromFav(item);
    }

    @Override
    public void onAddToFavSuccess(String msg) {
        super.addFavSuccess(msg);
        // The adapter gets the favorite ids read again after the change, so the favorite state it
        // shows follows the stored list.
        adapter.resetFavList(presenter.getFavorites(getContext()));
    }

    @Override
    public void onAddToFavFailed(String errMsg) {
        super.addFavFailed(errMsg);
    }

    @Override
    public void onRemoveFavSuccess(String msg) {
        super.onRemoveFavSuccess(msg);
        adapter.resetFavList(presenter.getFavorites(getContext()));
    }

    @Override
    protected AddFavContract.AddFavPresenrer getPresenter() {
        return presenter;
    }


    @OnClick(R.id.imgview_grid)
    public void onGridImgClicked(View view){
        if(adapter != null){
            // Setting the same adapter again after changing the layout manager and the grid flag
            // makes the RecyclerView bind every row again in the new form.
            itemRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
            adapter.setGrid(true);
            itemRecycler.setAdapter(adapter);
        }
        selectGrid();
    }

    @OnClick(R.id.imgview_list)
    public void onListImgClicked(View view){
        if(adapter != null){
            itemRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter.setGrid(false);
            itemRecycler.setAdapter(adapter);
        }
        selectList();
    }


    @OnClick(R.id.cardview_sort_option)
    public void onSortOptionClicked(View view){
        sortDialog = new SortDialog(getContext(), this);
        sortDialog.show();
    }

    @OnClick(R.id.cardview_pricelimit)
    public void onPriceLimitClicked(View view){
        PriceRangeDialog dialog = new PriceRangeDialog(getContext(), this);
        // Dialog width is 70 percent of the screen width, truncated to int; a 1080 px wide screen
        // gives 756 px.
        int winWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.7);
        dialog.getWindow().setLayout(winWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the full shop list, and the result replaces itemList, so any
        // earlier sort or price filter no longer applies to the items shown.
        if(selectedShop != null){
            swipeRefreshLayout.setRefreshing(true);
            presenter.loadShopItems(selectedShop.getId());
        }
    }

    @Override
    public void onConfirmClicked(int lowerPrice, int upperPrice) {
        // The current items' ids are sent with the range, and the label shows the range at once,
        // e.g. 100 and 500 give "100 - 500", before the filtered list arrives.
        if(itemList != null){
            List<FilterId> filterIds = new ArrayList<>();
            for(Item item: itemList){
                filterIds.add(new FilterId(item.getMainData().getId()));
            }
            presenter.priceItemListFilter(lowerPrice, upperPrice, filterIds);
            priceLimitTxtView.setText(lowerPrice + " - " + upperPrice);
        }
    }

    @Override
    public void onSortOptionSelected(String sortOptionId, String sortOptionTitle) {
        // The dialog is dismissed and the chosen title shown only while the activity is alive; the
        // sort request below is sent either way.
        if(getActivity() != null && !getActivity().isFinishing()) {
            if(sortDialog != null){
                sortDialog.dismiss();
                sortOptionTxtView.setText(sortOptionTitle);
            }
        }

        if(itemList != null){
            List<FilterId> filterIds = new ArrayList<>();
            for(Item item: itemList){
                filterIds.add(new FilterId(item.getMainData().getId()));
            }
            presenter.sortItemList(sortOptionId, filterIds);
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // The title is set again on every resume, so it shows the shop name whenever this screen
        // comes back to the foreground.
        if(mListener != null && selectedShop != null)
            mListener.setTitle(selectedShop.getName());
    }
}

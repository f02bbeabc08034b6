/*
 * Search screen that runs in one of two modes, chosen once in initUI by whether the arguments
 * contain EXTRA_SEARCH_COMPANY. In shop mode, text goes to the presenter's network shop search and
 * results fill a two-column shop grid, with the display and price-limit layouts hidden. In item
 * mode, text is matched locally against the items of the MainResponse passed as "DATA_OBJECT". The
 * ids of the items currently shown are then sent to the presenter for server-side price filtering
 * or sorting. The itemList field mirrors the adapter's rows, so each filter or sort starts from
 * the current results rather than the full pool. Favorite toggles go through the base fragment,
 * and the adapter's favorite ids are refreshed after each successful change. initUI must run
 * before any search, filter or sort call because it creates the presenter and the adapters.
 */
package com.velleren.broker.ui.fragment.search;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velleren.broker.R;
import com.velleren.broker.network.models.FilterId;
import com.velleren.broker.network.models.Item;
import com.velleren.broker.network.models.Shop;
import com.velleren.broker.network.responses.main.MainResponse;
import com.velleren.broker.ui.Util;
import com.velleren.broker.ui.adapter.SearchResultsAdapter;
import com.velleren.broker.ui.adapter.ShopAdapter;
import com.velleren.broker.ui.dialog.PriceRangeDialog;
import com.velleren.broker.ui.dialog.SortDialog;
import com.velleren.broker.ui.dialog.listeners.PriceRangeListener;
import com.velleren.broker.ui.dialog.listeners.SortListener;
import com.velleren.broker.ui.fragment.favorite.AddFavContract;
import com.velleren.broker.ui.fragment.favorite.BaseAddFavFragment;
import com.velleren.broker.ui.fragment.product_details.ProductDetailsFragment;
import com.velleren.broker.ui.fragment.shop_items.ShopItemsFragment;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends BaseAddFavFragment implements SearchContract.SearchView, SearchAdapterListener, PriceRangeListener, SortListener {

    /**
     * Argument key whose presence alone switches the screen to shop search; its value is never
     * read.
     */
    public static final String EXTRA_SEARCH_COMPANY = "EXTRA_SEARCH_COMPANY";


    /**
     * Created in initUI, and only when the arguments hold a MainResponse under "DATA_OBJECT".
     */
    private SearchContract.SearchPresenter searchPresenter;

    @BindView(R.id.imgview_empty_search)
    ImageView emptySearchView;

    @BindView(R.id.recycler_items)
    RecyclerView itemsRecycler;

    @BindView(R.id.recycler_cardview)
    CardView recyclerCardView;


    /**
     * Item results adapter, created only in item mode; it stays null in shop mode, which is why
     * the layout toggles check it.
     */
    private SearchResultsAdapter adapter;

    @BindView(R.id.imgview_list)
    ImageView listImgView;
    @BindView(R.id.imgview_grid)
    ImageView gridImgView;
    @BindView(R.id.txtview_no_results)
    TextView noResultsTxtView;
    @BindView(R.id.txtview_sort_option)
    TextView sortOptionTxtView;
    @BindView(R.id.txtview_price_limit)
    TextView priceLimitTxtView;
    @BindView(R.id.layout_display)
    View displayView;
    @BindView(R.id.layout_price_limit)
    View priceLimitView;

    private PriceRangeDialog priceRangeDialog;
    private SortDialog sortDialog;


    /**
     * Source of the local item pool that item search scans.
     */
    private MainResponse mainResponse;
    /**
     * Items currently on screen. The id lists for price filtering and sorting are built from it,
     * and it is replaced after each search or server result. It stays null in shop mode, so
     * onConfirmClicked and onSortOptionSelected do nothing there.
     */
    private List<Item> itemList;
    private boolean isSearchCompany = false;
    private List<Shop> shopList;

    /**
     * Shop grid adapter, created only in shop mode; onSearchShopsSuccess skips its update while
     * this is null.
     */
    private ShopAdapter shopAdapter;


    @Override
    protected int getResourceId() {
        return R.layout.fragment_search;
    }

    @Override
    protected void initUI() {
        // If "DATA_OBJECT" holds no MainResponse, no presenter or adapter is created, but the
        // layout toggles and dialogs below are still set up.
        mainResponse = getArguments().getParcelable("DATA_OBJECT");
        if (mainResponse != null) {

            // Shop mode has no list/grid switch or price limit, so both control layouts are
            // hidden.
            if (getArguments() != null && getArguments().containsKey(EXTRA_SEARCH_COMPANY)) {
                isSearchCompany = true;
                displayView.setVisibility(View.GONE);
                priceLimitView.setVisibility(View.GONE);

            }

            // The fragment is passed both as the search view and as the favorite fragment,
            // together with the item pool that searchItem scans.
            searchPresenter = new SearchPresenter(this,getContext(),this, mainResponse.getItems());

            if (getArguments() != null && getArguments().containsKey(EXTRA_SEARCH_COMPANY)){
                // Tapping a shop opens ShopItemsFragment with that shop under "SELECTED_SHOP", but
                // only while mListener is attached.
                shopAdapter = new ShopAdapter(getContext(), new ArrayList<>(),
                        shop -> {
                            ShopItemsFragment shopItemsFragment = ShopItemsFragment.newInstance();
                            Bundle shopItemsBundle = new Bundle();
                            shopItemsBundle.putParcelable("SELECTED_SHOP",shop);
                            shopItemsFragment.setArguments(shopItemsBundle);
                            if (mListener != null) {
                                mListener.replaceFragment(shopItemsFragment, getString(R.string.shops));
                            }

                        });
                itemsRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
                itemsRecycler.setAdapter(shopAdapter);

            }
            else {
                // Item mode starts with no rows until the first searchProduct call fills the list.
                itemList = new ArrayList<>();

                initRecyclerView();
            }
        }

        // Each toggle swaps the layout manager and reattaches the adapter so rows rebind in the
        // new setGrid mode. The highlight still changes in shop mode, where adapter is null and
        // the shop grid stays as it is.
        listImgView.setOnClickListener(v -> {
            if (adapter != null) {
                itemsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
                adapter.setGrid(false);
                itemsRecycler.setAdapter(adapter);
            }
            selectList();
        });
        gridImgView.setOnClickListener(v -> {
            if (adapter != null) {
                itemsRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
                adapter.setGrid(true);
                itemsRecycler.setAdapter(adapter);
            }
            selectGrid();
        });

        // These instances only seed the fields; each card click replaces them with a fresh dialog.
        priceRangeDialog = new PriceRangeDialog(getContext(),this);
        sortDialog = new SortDialog(getContext(),this);

        // List is highlighted at start to match the LinearLayoutManager set in initRecyclerView.
        selectList();

    }

    /**
     * selectGrid and selectList move the single selection border between the two icons.
     */
    private void selectGrid() {
        gridImgView.setBackground(getResources().getDrawable(R.drawable.shape_grid_list_selection_border));
        listImgView.setBackground(null);
    }

    private void selectList() {
        gridImgView.setBackground(null);
        listImgView.setBackground(getResources().getDrawable(R.drawable.shape_grid_list_selection_border));
    }

    @OnClick(R.id.cardview_sort_option)
    public void onSortOptionClicked(View view){
        // A new dialog is built on every click and kept in the field so onSortOptionSelected can
        // dismiss the one that is showing.
        sortDialog = new SortDialog(getContext(),this);
        sortDialog.show();
    }

    @OnClick(R.id.cardview_pricelimit)
    public void onPriceLimitClicked(View view){
        priceRangeDialog = new PriceRangeDialog(getContext(),this);
        // The dialog takes 70% of the screen width and wraps its height; for example, a 1080 px
        // wide screen gives a 756 px wide dialog.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int dialaogWidth = (int)(screenWidth * 0.7);

        // The layout is set before show so the dialog opens at that width.
        priceRangeDialog.getWindow().setLayout(dialaogWidth,ViewGroup.LayoutParams.WRAP_CONTENT);

        priceRangeDialog.show();

    }

    private void initRecyclerView() {
        // The adapter gets the stored favorite ids up front so favorite icons render correctly
        // from the first bind.
        adapter = new SearchResultsAdapter(itemList, getContext(),searchPresenter.getFavorites(getContext()),this);
        itemsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        itemsRecycler.setAdapter(adapter);
    }

    /**
     * Shop mode only starts the network search, and results arrive in onSearchShopsSuccess. Item
     * mode filters locally and shows either the list or the "no results" text. The empty-search
     * image is hidden in both cases. The matches are then copied into the adapter's list and into
     * itemList before the keyboard is hidden and the adapter is notified.
     */
    public void searchProduct(String text) {
        if (isSearchCompany){
            searchPresenter.searchShops(text);
        }
        else {
            List<Item> searchResultList = searchPresenter.searchItem(text);

            if (searchResultList.size() > 0) {
                itemsRecycler.setVisibility(View.VISIBLE);
                recyclerCardView.setVisibility(View.VISIBLE);
                emptySearchView.setVisibility(View.GONE);
                noResultsTxtView.setVisibility(View.GONE);
            } else {
                emptySearchView.setVisibility(View.GONE);
                recyclerCardView.setVisibility(View.GONE);
                itemsRecycler.setVisibility(View.GONE);
                noResultsTxtView.setVisibility(View.VISIBLE);

            }
            // The adapter's own list is cleared and refilled in place, so it must stay the list
            // the adapter renders.
            adapter.getItemList().clear();
            adapter.getItemList().addAll(searchResultList);

            if (itemList == null) {
                itemList = new ArrayList<>();
            }

            itemList.clear();
            itemList.addAll(searchResultList);
            // Any failure here, such as having no focused view, is swallowed so the list refresh
            // below still happens.
            try {
                InputMethodManager inputManager = (InputMethodManager) getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                View currentFocusedView = getActivity().getCurrentFocus();
                inputManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(),
                        InputMethodManager.RESULT_UNCHANGED_SHOWN);
            }
            catch (Exception e){

            }
            adapter.notifyDataSetChanged();

        }
    }





    @Override
    public void onFavClicked(Item selectedItem) {
        // Whether the item is added or removed depends on whether its id is already among the
        // stored favorites; a null favorites list ignores the tap. The outcome returns through
        // onAddToFavSuccess or onRemoveFavSuccess.
        if (selectedItem != null) {

            List<String> favorites = searchPresenter.getFavorites(getContext());
            if (favorites != null) {
                if (favorites.contains(selectedItem.getMainData().getId())){
                    //Remove fav
                    super.removeItemFromFav(selectedItem);
                }
                else {
                    //Add Fav
                    super.addItemToFav(selectedItem);
                }
            }
        }
    }

    @Override
    public void onItemClicked(Item selectedItem) {
        ProductDetailsFragment productDetailsFragment = new ProductDetailsFragment();
        Bundle productsBundle = new Bundle();
        productsBundle.putParcelable("EXTRA_ITEM", selectedItem);
        productDetailsFragment.setArguments(productsBundle);
        // The details screen title uses the Arabic name when the locale is "ar" and the English
        // name otherwise.
        String lang = Util.getLocale(getContext());

        if (mListener != null) {
            if (lang.equals("ar")) {
                mListener.replaceFragment(productDetailsFragment, selectedItem.getMainData().getNameAr());

            } else {
                mListener.replaceFragment(productDetailsFragment, selectedItem.getMainData().getNameEn());

            }
        }
    }


    @Override
    public void onAddToFavSuccess(String message) {
        // Favorites are re-read after the change so the adapter redraws the favorite icons with
        // the new state.
        super.addFavSuccess(message);
        //Update favorites
        adapter.setFavIdList(searchPresenter.getFavorites(getContext()));
    }

    @Override
    public void onRemoveFavSuccess(String message) {
        super.onRemoveFavSuccess(message);
        //Update favorites
        adapter.setFavIdList(searchPresenter.getFavorites(getContext()));
    }

    @Override
    public void onAddToFavFailed(String message) {

    }

    @Override
    protected AddFavContract.AddFavPresenrer getPresenter() {
        return searchPresenter;
    }

    @Override
    public void onConfirmClicked(int minValue, int maxValue) {
        // One FilterId is built per displayed item so the server filters only the current results.
        // The label shows the range at once, for example "100 - 500", before the server answers.
        if (itemList != null) {

            List<FilterId> filterId = new ArrayList<>();
            for (Item item : itemList) {
                filterId.add(new FilterId(item.getMainData().getId()));
            }

            searchPresenter.priceItemListFilter(minValue, maxValue,filterId);
            priceLimitTxtView.setText(minValue + " - " + maxValue);
        }

    }

    @Override
    public void onSortOptionSelected(String sortOption, String title) {
        if (itemList != null) {

            // The dialog is dismissed and the title label updated only while the activity is
            // alive; the sort request below is still sent either way.
            if (getActivity() != null && !getActivity().isFinishing()) {
                if (sortDialog != null) {
                    sortDialog.dismiss();
                    sortOptionTxtView.setText(title);

                }
            }


            if (itemList != null) {
                List<FilterId> filterId = new ArrayList<>();
                for (Item item : itemList) {
                    filterId.add(new FilterId(item.getMainData().getId()));
                }
                // Sorted items come back through onFilterListReturned, which replaces both the
                // adapter rows and itemList.
                searchPresenter.sortItemList(sortOption, filterId);
                try {
                    InputMethodManager inputManager = (InputMethodManager) getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    View currentFocusedView = getActivity().getCurrentFocus();
                    inputManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(),
                            InputMethodManager.RESULT_UNCHANGED_SHOWN);
                }
                catch (Exception e){

                }
            }
        }
    }


    @Override
    public void onFilterListReturned(List<Item> itemList) {


        // Items without main data are dropped because row binding and the id lists both read
        // getMainData. The parameter shadows the field, so this.itemList below refers to the
        // fragment's list.
        List<Item> newList = new ArrayList<>();
        for (Item data : itemList){

            if (data.getMainData()!=null){
                newList.add(data);
            }
        }

        adapter.getItemList().clear();
        adapter.getItemList().addAll(newList);
        adapter.notifyDataSetChanged();

        if (this.itemList == null){
            this.itemList = new ArrayList<>();
        }
        this.itemList.clear();
        // Storing the result means the next filter or sort starts from these items.
        this.itemList.addAll(newList);
        try {
            InputMethodManager inputManager = (InputMethodManager) getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            View currentFocusedView = getActivity().getCurrentFocus();
            inputManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(),
                    InputMethodManager.RESULT_UNCHANGED_SHOWN);
        }
        catch (Exception e){

        }


    }

    @Override
    public void onFilterFailed(String message) {
        // The passed message is ignored, and the generic error string is always shown.
        if (getActivity() != null && !getActivity().isFinishing()) {
            Toasty.error(getContext(), getString(R.string.something_wrong),Toasty.LENGTH_SHORT).show();
        }
    }

    /**
     * Updates happen only while the activity is alive and the shop adapter exists. A null or empty
     * list shows the "no results" text; otherwise the grid is shown.
     */
    @Override
    public void onSearchShopsSuccess(List<Shop> companies) {
        if (getActivity() != null && !getActivity().isFinishing()) {

            if (shopAdapter!=null){
                shopAdapter.setShopList(companies);
                if (companies != null && companies.size() > 0) {
                    itemsRecycler.setVisibility(View.VISIBLE);
                    recyclerCardView.setVisibility(View.VISIBLE);
                    emptySearchView.setVisibility(View.GONE);
                    noResultsTxtView.setVisibility(View.GONE);
                } else {
                    emptySearchView.setVisibility(View.GONE);
                    recyclerCardView.setVisibility(View.GONE);
                    itemsRecycler.setVisibility(View.GONE);
                    noResultsTxtView.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    @Override
    public void onSearchShopsFailed(String message) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            // Unlike onFilterFailed, this shows the message it is given.
            Toasty.error(getContext(), message,Toasty.LENGTH_SHORT).show();
        }
    }
}

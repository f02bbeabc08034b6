/*
 * Shows one subcategory's items under a horizontal strip of brands, with price filtering, sorting,
 * a grid or list switch and favorites. Each resume reads the brands, the full MainResponse, the
 * category and the subcategory from the arguments, sets the title, and rebuilds the brand strip,
 * which selects its leading "all" entry and fills the item list. Picking a brand filters
 * mainResponse's items locally. Price and sort requests instead send the ids of the items shown
 * now to the presenter, and its answer replaces itemList, so later requests start from that
 * result. Favorite taps go through the base fragment and the presenter, and their success
 * callbacks reload the favorite ids into the adapter.
 */
package com.velleren.broker.ui.fragment.brand;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.velleren.broker.R;
import com.velleren.broker.network.models.Brand;
import com.velleren.broker.network.models.Category;
import com.velleren.broker.network.models.FilterId;
import com.velleren.broker.network.models.Item;
import com.velleren.broker.network.models.SubCategory;
import com.velleren.broker.network.responses.main.MainResponse;
import com.velleren.broker.ui.Util;
import com.velleren.broker.ui.adapter.BrandAdapter;
import com.velleren.broker.ui.adapter.ItemAdapter;
import com.velleren.broker.ui.adapter.MostPopularSpinnerAdapter;
import com.velleren.broker.ui.dialog.PriceRangeDialog;
import com.velleren.broker.ui.dialog.SortDialog;
import com.velleren.broker.ui.dialog.listeners.PriceRangeListener;
import com.velleren.broker.ui.dialog.listeners.SortListener;
import com.velleren.broker.ui.fragment.categories.CategoriesFragment;
import com.velleren.broker.ui.fragment.favorite.AddFavContract;
import com.velleren.broker.ui.fragment.favorite.BaseAddFavFragment;
import com.velleren.broker.ui.fragment.product_details.ProductDetailsFragment;
import com.velleren.broker.ui.listener.BrandAdapterListener;
import com.velleren.broker.ui.listener.ItemAdapterListener;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view and as the listener for the brand strip, the item cards, the
 * price dialog and the sort dialog, so every user action reaches this class as a callback.
 */
public class BrandItemFragment extends BaseAddFavFragment implements BrandItemContract.BrandItemView,
        BrandAdapterListener, ItemAdapterListener, PriceRangeListener, SortListener {

    /**
     * Argument keys read in onResume and initData; the MainResponse is read under the literal key
     * "DATA_OBJECT" instead.
     */
    public static final String EXTRA_BRANDS = "EXTRA_BRANDS";
    public static final String EXTRA_SUBCATEGORY = "EXTRA_SUBCATEGORY";
    public static final String EXTRA_CATEGORY = "EXTRA_CATEGORY";
    private BrandItemContract.BrandItemPresenter presenter;
    @BindView(R.id.recycler_brands)
    RecyclerView brandsRecyclerView;
    @BindView(R.id.recycler_items)
    RecyclerView itemsRecyclerView;
    @BindView(R.id.txtview_empty_items)
    TextView emptyItemsTxtView;
    @BindView(R.id.spinner_most_popular)
    Spinner mostPopularSpinner;
    @BindView(R.id.layout_swiperefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.cardview_pricelimit)
    CardView priceLimitCardView;
    @BindView(R.id.txtview_price_limit)
    TextView priceLimitTxtView;
    @BindView(R.id.txtview_sort_option)
    TextView sortOptionTxtView;
    @BindView(R.id.imgview_grid)
    ImageView gridImgView;
    @BindView(R.id.imgview_list)
    ImageView listImgView;
    private MostPopularSpinnerAdapter mostPopularSpinnerAdapter;
    private BrandAdapter brandAdapter;
    private ItemAdapter itemAdapter;
    private List<Brand> brandList;
    private CategoriesFragment.MainActivityListener mListener;
    private MainResponse mainResponse;
    /**
     * Items shown right now; filter and sort requests are built from their ids, and both a brand
     * choice and a filter result replace it.
     */
    private List<Item> itemList;
    private PriceRangeDialog priceRangeDialog;
    private SubCategory selectedSubCategory;
    /**
     * Favorite item ids handed to each new ItemAdapter; read in initUI and read again on each
     * favorite tap.
     */
    private List<String> favIdList;
    private SortDialog sortDialog;
    private Category selectedCategory;

    /**
     * If the host does not implement MainActivityListener, the cast fails, mListener stays null,
     * and item navigation and title updates are skipped.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mListener = (CategoriesFragment.MainActivityListener) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getResourceId() {
        return R.layout.fragment_brands;
    }

    /**
     * The presenter must exist before getFavorites is called. Grid is marked as the starting mode,
     * which matches the two-column default in initItemsRecycler.
     */
    @Override
    protected void initUI() {
        presenter = new BrandItemPresenter(this, getContext(), this);
        favIdList = presenter.getFavorites(getContext());
        initSpinnerAdapter();
        priceRangeDialog = new PriceRangeDialog(getContext(), this);
        // Pull-to-refresh is turned off, so the layout works only as a progress spinner that
        // setRefreshing toggles around presenter requests.
        swipeRefreshLayout.setEnabled(false);
        selectGrid();
    }

    private void initSpinnerAdapter() {
        mostPopularSpinnerAdapter = new MostPopularSpinnerAdapter(getContext());
        mostPopularSpinner.setAdapter(mostPopularSpinnerAdapter);
    }


    /**
     * Only the highlight border moves between the two icons; the click handlers change the layout
     * manager.
     */
    private void selectGrid() {
        gridImgView.setBackground(getResources().getDrawable(R.drawable.shape_grid_list_selection_border));
        listImgView.setBackground(null);
    }

    private void selectList() {
        gridImgView.setBackground(null);
        listImgView.setBackground(getResources().getDrawable(R.drawable.shape_grid_list_selection_border));
    }


    /**
     * Needs selectedSubCategory to be non-null, because its image is read unconditionally. With a
     * null or empty brandList the adapter is still set, but no items are loaded.
     */
    private void initBrandsRecycler() {
        // Pseudo-brand with id "-2" that stands for all items of the subcategory
        Brand allBrand = new Brand();
        allBrand.setNameAr(getString(R.string.all));
        allBrand.setNameEn(getString(R.string.all));
        allBrand.setId("-2");
        allBrand.setImage(selectedSubCategory.getImage() != null ? selectedSubCategory.getImage() : "");
        // The pseudo-brand goes to index 0, so the default selection below lands on it.
        if (brandList != null && !brandList.contains(allBrand))
            brandList.add(0, allBrand);

        brandsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        brandAdapter = new BrandAdapter(getContext(), brandList, this);
        brandsRecyclerView.setAdapter(brandAdapter);
        // Selecting position 0 loads the subcategory's items, first through onAllSelected and then
        // through onBrandSelected with the entry at index 0.
        if (brandList != null && brandList.size() > 0) {
            brandAdapter.setSelectedPosition(0);
            brandAdapter.notifyDataSetChanged();
            onAllSelected();
            onBrandSelected(brandList.get(0));
        }

    }


    /**
     * Builds a fresh adapter with the current favIdList, laid out in the mode chosen last: a
     * two-column grid until the list is chosen.
     */
    private void initItemsRecycler(List<Item> items) {
        // GridLayoutManager extends LinearLayoutManager, so list mode is detected as a manager
        // that is present but is not a grid. With no manager yet, as on the first load, the grid
        // is used. For example, after the list icon was tapped the manager is linear, list is
        // true, and the new adapter keeps the list layout.
        boolean list = itemsRecyclerView.getLayoutManager() != null && !(itemsRecyclerView.getLayoutManager() instanceof GridLayoutManager);
        // A new adapter every time, carrying favIdList as it stands at this moment.
        itemAdapter = new ItemAdapter(getContext(), items, favIdList, this);
        itemAdapter.setGrid(!list);
        itemsRecyclerView.setAdapter(itemAdapter);
        itemsRecyclerView.setLayoutManager(list ? new LinearLayoutManager(getContext()) : new GridLayoutManager(getContext(), 2));
        if (items != null && items.size() > 0)
            displayItems();
        else displayEmptyState();

    }

    private void displayItems() {
        itemsRecyclerView.setVisibility(View.VISIBLE);
        emptyItemsTxtView.setVisibility(View.GONE);
    }

    private void displayEmptyState() {
        itemsRecyclerView.setVisibility(View.GONE);
        emptyItemsTxtView.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the same arguments that onResume has just read, then rebuilds the brand strip. The
     * brands, data, subcategory and category are read only when EXTRA_BRANDS is present.
     */
    private void initData() {
        if (getArguments() != null) {
            if (getArguments().containsKey(EXTRA_BRANDS)) {
                brandList = (getArguments().getParcelableArrayList(EXTRA_BRANDS));
                mainResponse = getArguments().getParcelable("DATA_OBJECT");
                if (getArguments().containsKey(EXTRA_SUBCATEGORY)) {
                    selectedSubCategory = getArguments().getParcelable(EXTRA_SUBCATEGORY);
                }
                if (getArguments().containsKey(EXTRA_CATEGORY)) {
                    selectedCategory = getArguments().getParcelable(EXTRA_CATEGORY);
                }
            }
        }
        initBrandsRecycler();
    }

    /**
     * Does nothing until mainResponse is set. The "-2" pseudo-brand keeps the items whose
     * subcategory id equals the selected subcategory's id. Any other brand keeps the items whose
     * brand id equals its id, taken from all of mainResponse's items. For example, items with
     * brand ids A, B, A give two items when A is chosen.
     */
    @Override
    public void onBrandSelected(Brand brand) {
        if (mainResponse != null) {
            if (brand != null && brand.getId() != null && brand.getId().equals("-2")) {
                List<Item> items = mainResponse.getItems();
                List<Item> itemList = new ArrayList<>();
                for (Item item : items) {
                    // Every item needs main data with a subcategory id, because equals is called
                    // on it.
                    if (item.getMainData().getSubCategoryId().equals(selectedSubCategory.getId())) {
                        itemList.add(item);
                    }
                }
                this.itemList = itemList;
                initItemsRecycler(itemList);
            } else {
                List<Item> items = mainResponse.getItems();
                List<Item> itemList = new ArrayList<>();
                for (Item item : items) {
                    if (item.getMainData().getBrandId().equals(brand.getId())) {
                        itemList.add(item);
                    }
                }
                this.itemList = itemList;
                initItemsRecycler(itemList);
            }
        }
    }

    /**
     * Applies the same subcategory filter as the "-2" branch of onBrandSelected, but has no null
     * check on mainResponse, so it may only run after mainResponse is set.
     */
    private void onAllSelected() {
        List<Item> items = mainResponse.getItems();
        List<Item> itemList = new ArrayList<>();
        for (Item item : items) {
            if (item.getMainData().getSubCategoryId().equals(selectedSubCategory.getId())) {
                itemList.add(item);
            }
        }
        this.itemList = itemList;
        initItemsRecycler(itemList);
    }

    /**
     * Passes the item to ProductDetailsFragment under "EXTRA_ITEM". The title is the item's Arabic
     * name when the locale is "ar" and its English name otherwise.
     */
    @Override
    public void onItemSelected(Item item) {
        ProductDetailsFragment newFragment;
        newFragment = new ProductDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelable("EXTRA_ITEM", item);
        newFragment.setArguments(args);
        String locale = Util.getLocale(getContext());
        if (mListener != null) {
            if (locale.equals("ar")) {
                mListener.replaceFragment(newFragment, item.getMainData().getNameAr());
            } else {
                mListener.replaceFragment(newFragment, item.getMainData().getNameEn());
            }
        }

    }

    /**
     * Toggles the item: if its id is among the presenter's current favorites it is removed,
     * otherwise it is added. The outcome arrives in the add and remove callbacks below.
     */
    @Override
    public void onItemFavClicked(Item item) {
        favIdList = presenter.getFavorites(getContext());
        if (favIdList == null || !favIdList.contains(item.getMainData().getId())) {
            favIdList = presenter.getFavorites(getContext());
        }
        if (favIdList != null && favIdList.contains(item.getMainData().getId())) {
            removeItemFromFav(item);
        } else {
            addItemToFav(item);
        }
    }

    @Override
    protected void removeItemFromFav(Item item) {
        super.removeItemFromFav(item);
    }

    /**
     * Runs on every return to the fragment, so the brand strip and the item list are rebuilt and
     * the selection goes back to the "all" entry each time. Grid or list mode carries over through
     * the layout manager.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getArguments() != null) {
            if (getArguments().containsKey(EXTRA_BRANDS)) {
                brandList = (getArguments().getParcelableArrayList(EXTRA_BRANDS));
                mainResponse = getArguments().getParcelable("DATA_OBJECT");
                if (getArguments().containsKey(EXTRA_SUBCATEGORY)) {
                    selectedSubCategory = getArguments().getParcelable(EXTRA_SUBCATEGORY);
                }
                if (getArguments().containsKey(EXTRA_CATEGORY)) {
                    selectedCategory = getArguments().getParcelable(EXTRA_CATEGORY);
                }
            }
        }
        // When a listener is attached, both EXTRA_CATEGORY and EXTRA_SUBCATEGORY must be in the
        // arguments. If one is missing on the first resume, its field stays null and the title
        // line throws NullPointerException.
        if (mListener != null) {
            String locale = Util.getLocale(getContext());
            if (locale.equals("ar")) {
                mListener.setTitle(selectedCategory.getNameAr() + " - " + selectedSubCategory.getNameAr());
            } else {
                mListener.setTitle(selectedCategory.getNameEn() + " - " + selectedSubCategory.getNameEn());
            }
        }
        initData();
    }

    /**
     * Reloads the favorites from the presenter and hands them to the existing adapter, so the
     * adapter's favorite ids match the presenter's again.
     */
    @Override
    public void onAddToFavSuccess(String itemId) {
        super.addFavSuccess(itemId);
        List<String> favorites = getPresenter().getFavorites(getContext());
        itemAdapter.resetFavList(favorites);
    }

    @Override
    public void onAddToFavFailed(String msg) {
        addFavFailed(msg);
    }

    /**
     * Same reload as onAddToFavSuccess, run after a removal.
     */
    @Override
    public void onRemoveFavSuccess(String itemId) {
        super.onRemoveFavSuccess(itemId);
        List<String> favorites = getPresenter().getFavorites(getContext());
        itemAdapter.resetFavList(favorites);
    }

    @Override
    public void onRemoveFavFailed(String msg) {
        super.onRemoveFavFailed(msg);

    }

    @Override
    protected AddFavContract.AddFavPresenrer getPresenter() {
        return presenter;
    }

    /**
     * Reassigning the adapter after setGrid makes the RecyclerView create its views again, so
     * every card takes the new layout. Without an adapter, only the icon highlight changes.
     */
    @OnClick(R.id.imgview_grid)
    public void onGridImgClicked(View view) {
        if (itemAdapter != null) {
            itemsRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            itemAdapter.setGrid(true);
            itemsRecyclerView.setAdapter(itemAdapter);
        }
        selectGrid();
    }

    @OnClick(R.id.imgview_list)
    public void onLIstImgClicked(View view) {
        if (itemAdapter != null) {
            itemsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            itemAdapter.setGrid(false);
            itemsRecyclerView.setAdapter(itemAdapter);
        }
        selectList();
    }

    @OnClick(R.id.cardview_sort_option)
    public void onSortOptionClicked(View view) {
        sortDialog = new SortDialog(getContext(), this);
        sortDialog.show();
    }

    /**
     * Builds a new dialog on each tap, 70% of the screen width wide and wrapping its content in
     * height; for example, a 1080 px wide screen gives 756 px.
     */
    @OnClick(R.id.cardview_pricelimit)
    public void onPriceLimitClicked(View view) {
        priceRangeDialog = new PriceRangeDialog(getContext(), this);
        int dialogWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.7);
        priceRangeDialog.getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

        int[] location = new int[2];
        priceLimitCardView.getLocationOnScreen(location);

        priceRangeDialog.show();
    }

    /**
     * Sends the ids of the items shown now, or an empty list if none were loaded. The spinner runs
     * until onFilterListReturned or onFilterFailed arrives. For a range of 100 to 500 the label
     * reads "100 - 500".
     */
    @Override
    public void onConfirmClicked(int minPrice, int maxPrice) {
        List<FilterId> idList = new ArrayList<>();
        if (itemList != null) {
            for (Item item : itemList) {
                idList.add(new FilterId(item.getMainData().getId()));
            }
        }
        presenter.priceItemListFilter(minPrice, maxPrice, idList);
        swipeRefreshLayout.setRefreshing(true);
        priceLimitTxtView.setText(minPrice + " - " + maxPrice);
    }

    @Override
    public void onFilterListReturned(List<Item> items) {
        // A later sort or price filter works on the items shown now.
        itemList = items;
        // The same adapter is updated in place, so the grid or list mode and the adapter's
        // favorite list stay as they are.
        itemAdapter.setItemList(items);
        itemAdapter.notifyDataSetChanged();
        // The activity check avoids touching the spinner once the activity is finishing.
        if (getActivity() != null && !getActivity().isFinishing())
            swipeRefreshLayout.setRefreshing(false);
        if (items != null && items.size() > 0)
            displayItems();
        else displayEmptyState();
    }

    /**
     * Leaves itemList and the shown items unchanged; only the spinner stops.
     */
    @Override
    public void onFilterFailed(String msg) {
        Toasty.error(getContext(), msg, Toast.LENGTH_SHORT).show();
        if (getActivity() != null && !getActivity().isFinishing())
            swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * sortBy goes to the presenter and option becomes the label shown. When itemList is null
     * nothing happens: no request is sent and the sort dialog stays open.
     */
    @Override
    public void onSortOptionSelected(String sortBy, String option) {
        List<FilterId> idList = new ArrayList<>();

        if (itemList != null) {
            for (Item item : itemList) {
                idList.add(new FilterId(item.getMainData().getId()));
            }

            if (getActivity() != null && !getActivity().isFinishing() && sortDialog != null)
                sortDialog.dismiss();
            sortOptionTxtView.setText(option);
            presenter.sortItemList(sortBy, idList);
        }


    }
}

/*
 * Shows the main categories in a two-column grid, loads them through CategoriesFragmentPresenter,
 * and opens a SubCategoryFragment for a tapped category. initUI builds the presenter before the
 * recycler, and the recycler setup shows the refresh spinner and starts the first load;
 * pull-to-refresh repeats the same call. The presenter answers through onGetAllSuccess or
 * onGetAllFailure. The success path keeps the whole MainResponse so that a later tap can filter
 * its sub-categories and pass them on. Navigation and tab highlighting go through the hosting
 * activity, which onAttach casts to MainActivityListener.
 */
package com.velleren.broker.ui.fragment.categories;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.velleren.broker.R;
import com.velleren.broker.network.models.Category;
import com.velleren.broker.network.models.Item;
import com.velleren.broker.network.models.SubCategory;
import com.velleren.broker.network.responses.main.MainResponse;
import com.velleren.broker.ui.Util;
import com.velleren.broker.ui.adapter.CategoriesAdapter;
import com.velleren.broker.ui.fragment.base.BaseFragment;
import com.velleren.broker.ui.fragment.subcategory.SubCategoryFragment;
import com.velleren.broker.ui.listener.CategoriesAdapterListener;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public class CategoriesFragment extends BaseFragment implements CategoriesFragmentContract.MainFragmentView,
        CategoriesAdapterListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recycler_categories)
    RecyclerView categoriesRecycler;

    @BindView(R.id.layout_swiperefresh)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Items from the most recent successful load, kept in a static field so they are reachable
     * without an instance; it is null until the first success and is replaced on each later one.
     */
    public static List<Item> items;

    // interface with the main activity
    private MainActivityListener mListener;

    // adapter
    private CategoriesAdapter adapter;

    // presenter
    private CategoriesFragmentPresenter presenter;

    private List<Category> categoryList;


    /**
     * Last successful response; until the first load succeeds it is null, so a tap then passes an
     * empty sub-category list and a null DATA_OBJECT.
     */
    private MainResponse mainResponse;

    public CategoriesFragment() {
        // Required empty public constructor
    }

    @Override
    protected int getResourceId() {
        return R.layout.fragment_categories;
    }

    @Override
    protected void initUI() {
        // The presenter must exist before initRecycler runs, because initRecycler calls
        // presenter.getAll().
        presenter = new CategoriesFragmentPresenter(this, getContext());

        initRecycler();
    }


    private void initRecycler() {

        categoryList = new ArrayList<>();
        categoriesRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new CategoriesAdapter(getContext(), categoryList, this);
        categoriesRecycler.setAdapter(adapter);


        // Turned on by hand so the first load shows the spinner; both result callbacks turn it off
        // again.
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.setOnRefreshListener(this);
        presenter.getAll();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host activity does not implement MainActivityListener, mListener stays null and
        // the tap and resume handlers skip their activity calls.
        try {
            mListener = (MainActivityListener) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetAllSuccess(MainResponse mainResponse) {
        this.mainResponse = mainResponse;
        // The list object handed to the adapter is cleared and refilled rather than reassigned,
        // and the adapter is notified afterwards.
        categoryList.clear();
        categoryList.addAll(mainResponse.getMainCats());
        adapter.notifyDataSetChanged();
        swipeRefreshLayout.setRefreshing(false);
        items = mainResponse.getItems();
    }

    @Override
    public void onGetAllFailure(String error) {
        swipeRefreshLayout.setRefreshing(false);
        Toasty.error(getContext(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCategorySelected(Category category) {
        if (mListener != null) {

            final SubCategoryFragment fragment = new SubCategoryFragment();
            final Bundle bundle = new Bundle();
            bundle.putParcelable("EXTRA_CATEGORY", category);

            // Keeps only sub-categories whose main category id equals the tapped category's id;
            // with id "3" and sub-categories whose main ids are "3", "5" and "3", two are passed.
            List<SubCategory> subList = new ArrayList<>();
            if (mainResponse != null) {
                if (mainResponse.getSubCats() != null)
                    for (SubCategory subCategory : mainResponse.getSubCats()) {
                        if (category.getId().equals(subCategory.getMainCategoryId()))
                            subList.add(subCategory);
                    }
            }
            // subList is built as an ArrayList, so this cast succeeds.
            bundle.putParcelableArrayList("EXTRA_SUB_CATEGORY", (ArrayList<? extends Parcelable>) subList);
            bundle.putParcelable("DATA_OBJECT", mainResponse);
            fragment.setArguments(bundle);
            // The toolbar title follows the app locale: the Arabic name for "ar", the English name
            // for any other locale.
            if (Util.getLocale(getContext()).equals("ar")) {
                mListener.replaceFragment(fragment, category.getNameAr());
            } else {
                mListener.replaceFragment(fragment, category.getNameEn());
            }
        }

    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads everything; the spinner the user pulled into view is hidden by
        // either result callback.
        presenter.getAll();
    }

    public MainResponse getMainResponse() {
        return mainResponse;
    }

    @Override
    public void onResume() {
        super.onResume();
        super.onResume();
        // Marks the categories tab as selected each time this screen returns to the foreground.
        if (mListener != null)
            mListener.setCategoriesSelected();
    }

    /**
     * Callbacks the hosting activity supplies for navigation, toolbar and tab state;
     * ConfirmOrderFragment casts its activity to this interface as well.
     */
    public interface MainActivityListener {
        void addFragment(Fragment fragment, String tag);

        void replaceFragment(Fragment fragment, String tag);

        void replaceFragment(Fragment fragment, String tag, boolean animation);

        void userLogout();

        void closeSideMenu();

        void setMainSelected();

        void setTitle(String tag);


        void addToolbarElevation();

        void removeToolbarElevation();

        void setCartCount(String count);

        void setUIMoreSelected();

        void onTabSelected(int position);

        void setMyAccountSelected();

        void setShopsSelected();

        void setCategoriesSelected();
    }
}

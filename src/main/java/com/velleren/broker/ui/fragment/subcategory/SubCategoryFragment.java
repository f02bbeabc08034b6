/*
 * Shows the subcategories of one category in a two-column grid, taken entirely from fragment
 * arguments and not from a network call. Selecting a subcategory keeps only the brands in the
 * passed MainResponse that have that subcategory id. It then opens a BrandItemFragment with those
 * brands, the response and both chosen items. Titles use Arabic names when the locale is "ar" and
 * English names otherwise.
 */
package com.velleren.broker.ui.fragment.subcategory;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velleren.broker.R;
import com.velleren.broker.network.models.Brand;
import com.velleren.broker.network.models.Category;
import com.velleren.broker.network.models.SubCategory;
import com.velleren.broker.network.responses.main.MainResponse;
import com.velleren.broker.ui.Util;
import com.velleren.broker.ui.adapter.SubCategoriesAdapter;
import com.velleren.broker.ui.fragment.base.BaseFragment;
import com.velleren.broker.ui.fragment.brand.BrandItemFragment;
import com.velleren.broker.ui.fragment.categories.CategoriesFragment;
import com.velleren.broker.ui.listener.SubCategoriesAdapterListener;

import java.util.ArrayList;
import java.util.List;

public class SubCategoryFragment extends BaseFragment implements
        SubCategoryContract.SubCategoryView,
        SubCategoriesAdapterListener {

    /**
     * Argument keys read in initData; EXTRA_SUB_CATEGORIES maps to the singular string.
     */
    public static final String EXTRA_CATEGORY = "EXTRA_CATEGORY";
    public static final String EXTRA_SUB_CATEGORIES = "EXTRA_SUB_CATEGORY";
    public static final String EXTRA_DATA_OBJECT = "DATA_OBJECT";

    // Variables
    private SubCategoryContract.SubCategoryPresenter presenter;
    private SubCategoriesAdapter adapter;
    /**
     * Null when the host activity does not implement the interface, and then selection and title
     * updates do nothing.
     */
    private CategoriesFragment.MainActivityListener mListener;
    private List<SubCategory> subCategoryList;
    private Category selectedCategory;
    private MainResponse mainResponse;

    //Views
    @BindView(R.id.recycler_subcategories)
    RecyclerView subcategoriesRecycler;
    @BindView(R.id.txtview_empty_subcategories)
    TextView emptySubcategoriesTxtView;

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
        return R.layout.fragment_subcategory;
    }

    @Override
    protected void initUI() {
        presenter = new SubCategoryPresenter(this, getContext());
        // Arguments must be read before initRecycler, which hands subCategoryList to the adapter.
        initData();
        initRecycler();

    }

    private void initData() {
        // Without arguments all three fields stay null: the grid gets a null list, the empty-state
        // text shows, and taps do nothing because mainResponse is null.
        if (getArguments() != null) {
            selectedCategory = getArguments().getParcelable(EXTRA_CATEGORY);
            subCategoryList = getArguments().getParcelableArrayList(EXTRA_SUB_CATEGORIES);
            mainResponse = getArguments().getParcelable(EXTRA_DATA_OBJECT);
        }
    }

    private void initRecycler() {
        adapter = new SubCategoriesAdapter(subCategoryList, getContext(), this);
        subcategoriesRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        subcategoriesRecycler.setAdapter(adapter);

        // The empty text shows for a null or zero-length list and is hidden once at least one
        // subcategory exists.
        if (subCategoryList != null && subCategoryList.size() > 0) {
            emptySubcategoriesTxtView.setVisibility(View.GONE);
        } else {
            emptySubcategoriesTxtView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSubcategorySelected(SubCategory subCategory) {
        // Without the passed response there are no brands to filter, so the tap is ignored.
        if (mainResponse != null) {
            List<Brand> allBrands = mainResponse.getBrands();
            ArrayList<Brand> brands = new ArrayList<>();

            // Keeps only the brands whose subcategory id equals the tapped one's; for example, ids
            // 4, 7, 4 with a tap on 4 keep the first and the third.
            for (Brand brand : allBrands) {
                if (brand.getSubCategoryId().equals(subCategory.getId())) {
                    brands.add(brand);
                }
            }

            if (mListener != null) {
                BrandItemFragment fragment = new BrandItemFragment();

                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("EXTRA_BRANDS", brands);
                // "DATA_OBJECT" and "EXTRA_CATEGORY" equal this class's own key constants.
                bundle.putParcelable("DATA_OBJECT", mainResponse);
                bundle.putParcelable("EXTRA_SUBCATEGORY", subCategory);
                bundle.putParcelable("EXTRA_CATEGORY", selectedCategory);
                fragment.setArguments(bundle);

                String language = Util.getLocale(getContext());

                // The title reads "category - subcategory", for example "Phones - Android" in
                // English, and uses both Arabic names under the "ar" locale.
                mListener.replaceFragment(fragment, language.equals("ar")
                        ? selectedCategory.getNameAr()
                        + " - " + subCategory.getNameAr()
                        : selectedCategory.getNameEn()
                        + " - " + subCategory.getNameEn());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        super.onResume();
        // The title needs the category, so without arguments it stays as the host last set it.
        if (mListener != null && selectedCategory != null) {
            String language = Util.getLocale(getContext());
            if (language.equals("ar")) {
                mListener.setTitle(selectedCategory.getNameAr());
            } else {
                mListener.setTitle(selectedCategory.getNameEn());
            }
        }
    }
}

/*
 * Home screen that asks the presenter for main data and shows the latest items, the most sold
 * items, the latest offers and up to three ad sliders. initUI creates the presenter and the list
 * adapters, then starts the first load. The presenter answers through onGetMainDataSuccess or
 * onGetMainDataFailed, which stop the refresh spinner and fill or keep the sections. Favorite
 * changes go through the base class, after which each adapter is given a fresh list of favorite
 * ids. Clicks on items, offers, ads and "more" links build a details or list fragment with Bundle
 * arguments and hand it to the host listener when one is set.
 */
package com.velleren.broker.ui.fragment.main;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.velleren.broker.R;
import com.velleren.broker.local.SharedPrefsHelper;
import com.velleren.broker.network.models.Item;
import com.velleren.broker.network.models.MainAd;
import com.velleren.broker.network.models.Offer;
import com.velleren.broker.network.responses.main.MainResponse;
import com.velleren.broker.ui.Util;
import com.velleren.broker.ui.adapter.LatestMostSoldAdapter;
import com.velleren.broker.ui.adapter.LatestOffersAdapter;
import com.velleren.broker.ui.adapter.listeners.LatestOffersListener;
import com.velleren.broker.ui.fragment.favorite.AddFavContract;
import com.velleren.broker.ui.fragment.favorite.BaseAddFavFragment;
import com.velleren.broker.ui.fragment.main.adapter.AdsSliderAdapter;
import com.velleren.broker.ui.fragment.more.MoreItemsFragment;
import com.velleren.broker.ui.fragment.more.MoreOffersFragment;
import com.velleren.broker.ui.fragment.product_details.ProductDetailsFragment;
import com.smarteist.autoimageslider.SliderView;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements several listener interfaces so the adapters, the sliders and the swipe layout can all
 * call back into this one fragment, which is passed as "this" to each of them and to the presenter
 * as both view and base fragment.
 */
public class MainFragment extends BaseAddFavFragment
        implements MainFragmentContract.MainFragmentView, MainAdapterListener,
        SwipeRefreshLayout.OnRefreshListener,
        OfferSliderListener, AdSliderListener,
        LatestOffersListener {


    /**
     * Bound views: three horizontal lists, their wrapping sections, the swipe spinner and three ad
     * sliders, all found by id in the layout that getResourceId returns.
     */
    @BindView(R.id.recycler_latest)
    RecyclerView latestRecycler;
    @BindView(R.id.recycler_most_sold)
    RecyclerView mostSoldRecycler;
    @BindView(R.id.layout_swiperefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.layout_latest)
    LinearLayout latestLayout;
    @BindView(R.id.layout_most_sold)
    LinearLayout mostSoldLayout;
    @BindView(R.id.layout_latest_offers)
    LinearLayout latestOffersLayout;
    @BindView(R.id.ads_slider_1)
    SliderView adsSlider1;
    @BindView(R.id.ads_slider_2)
    SliderView adsSlider2;
    @BindView(R.id.ads_slider_3)
    SliderView adsSlider3;
    @BindView(R.id.recycler_latest_offers)
    RecyclerView latestOffersRecycler;
    /**
     * Created in initUI and also returned from getPresenter, so main-data requests and favorite
     * add or remove requests go through the same instance.
     */
    private MainFragmentContract.MainFragmentPresenter presenter;
    private LatestMostSoldAdapter latestAdapter;
    private LatestMostSoldAdapter mostSoldAdapter;
    private LatestOffersAdapter latestOffersAdapter;
    /**
     * Empty lists handed to the adapters at setup; data arrives in the adapters later through
     * setItemList and setOfferList, not through these lists.
     */
    private List<Item> latestItemList;
    private List<Offer> latestOffersList;
    private List<Item> mostSoldList;
    /**
     * Favorite item ids read from the presenter; reloaded in onResume and handed to the latest and
     * most-sold adapters.
     */
    private List<String> favIdList;
    /**
     * Last response passed to onGetMainDataSuccess, possibly null; the "more" click handlers read
     * their full lists from it.
     */
    private MainResponse mainResponse;

    public static MainFragment newInstance() {
        return new MainFragment();
    }

    /**
     * Order matters: the presenter must exist before initRecycler, which asks it for favorite ids,
     * and the adapters must exist before loadData, whose result fills them.
     */
    @Override
    protected void initUI() {
        presenter = new MainFragmentPresenter(this, getContext(), this);
        initRecycler();
        loadData();
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * Keeps, in input order, the first 10 offers that are non-null and carry item data with main
     * data. For example, with 15 offers where only the third lacks item data, offers 1, 2 and 4 to
     * 11 are kept. The section is hidden if the input list or the filtered list is empty.
     */
    private void initOffersSlider(ArrayList<Offer> offerArrayList) {
        if (offerArrayList == null || offerArrayList.size() <= 0){
            latestOffersLayout.setVisibility(View.GONE);
            return;
        }
        latestOffersLayout.setVisibility(View.VISIBLE);
        List<Offer> validOffers = new ArrayList<>();

        for (Offer offer :
                offerArrayList) {
            // Once 10 offers are collected the loop keeps running but adds nothing more.
            if (offer != null && validOffers.size() < 10) {
                if (offer.getItemData() != null && offer.getItemData().getMainData() != null) {
                    validOffers.add(offer);
                }
            }
        }
        if (validOffers.size() == 0){
            latestOffersLayout.setVisibility(View.GONE);
            return;
        }
        if (latestOffersAdapter != null)
            latestOffersAdapter.setOfferList(validOffers);

    }

    /**
     * Groups ads by their trimmed position string into the three sliders; ads with a null position
     * or a value other than "1", "2" or "3" are dropped. For positions " 1", "3", "5" and null,
     * slider 1 and slider 3 get one ad each, and slider 2 is hidden.
     */
    private void initAdsSlider(List<MainAd> mainAdList) {
        if (mainAdList == null || mainAdList.size() <= 0){
            adsSlider1.setVisibility(View.GONE);
            adsSlider2.setVisibility(View.GONE);
            adsSlider3.setVisibility(View.GONE);
            return;
        }
        List<MainAd> list1 = new ArrayList<>();
        List<MainAd> list2 = new ArrayList<>();
        List<MainAd> list3 = new ArrayList<>();

        for (MainAd mainAd :
                mainAdList) {
            if (mainAd.getPostion() != null) {
                if (mainAd.getPostion().trim().equals("1"))
                    list1.add(mainAd);
                else if (mainAd.getPostion().trim().equals("2"))
                    list2.add(mainAd);
                else if (mainAd.getPostion().trim().equals("3"))
                    list3.add(mainAd);
            }
        }

        // Each non-empty group gets its own adapter with this fragment as listener, so views and
        // clicks from every slider reach onAdSelected and onAdClicked.
        if (list1.size() > 0){
            AdsSliderAdapter adsSliderAdapter1 = new AdsSliderAdapter(getContext(), list1, this);
            adsSlider1.setSliderAdapter(adsSliderAdapter1);
            adsSlider1.setVisibility(View.VISIBLE);

        }else adsSlider1.setVisibility(View.GONE);

        if (list2.size() > 0){
            AdsSliderAdapter adsSliderAdapter2 = new AdsSliderAdapter(getContext(), list2, this);
            adsSlider2.setSliderAdapter(adsSliderAdapter2);
            adsSlider2.setVisibility(View.VISIBLE);

        }else adsSlider2.setVisibility(View.GONE);


        if (list3.size() > 0){
            AdsSliderAdapter adsSliderAdapter3 = new AdsSliderAdapter(getContext(), list3, this);
            adsSlider3.setSliderAdapter(adsSliderAdapter3);
            adsSlider3.setVisibility(View.VISIBLE);

        }else adsSlider3.setVisibility(View.GONE);
    }

    /**
     * Used at start and on pull-to-refresh. The result arrives later through onGetMainDataSuccess
     * or onGetMainDataFailed, which stop the spinner started here. The ad sliders stay hidden
     * until a response brings ads.
     */
    private void loadData() {
        presenter.getMainData();
        swipeRefreshLayout.setRefreshing(true);
        adsSlider1.setVisibility(View.GONE);
        adsSlider2.setVisibility(View.GONE);
        adsSlider3.setVisibility(View.GONE);
    }

    /**
     * Hides all three list sections until data arrives and gives each horizontal list its adapter.
     * Each adapter is seeded with an empty list and the current favorite ids so favorite states
     * can be drawn.
     */
    private void initRecycler() {
        latestLayout.setVisibility(View.GONE);
        mostSoldLayout.setVisibility(View.GONE);
        latestOffersLayout.setVisibility(View.GONE);
        latestItemList = new ArrayList<>();
        latestRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        latestAdapter = new LatestMostSoldAdapter(getContext(), latestItemList, Util.getLocale(getContext()), presenter.getFavorites(getContext()),this);
        latestRecycler.setAdapter(latestAdapter);

        mostSoldList = new ArrayList<>();
        mostSoldRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mostSoldAdapter = new LatestMostSoldAdapter(getContext(), mostSoldList, Util.getLocale(getContext()), presenter.getFavorites(getContext()),this);
        mostSoldRecycler.setAdapter(mostSoldAdapter);

        latestOffersList = new ArrayList<>();
        latestOffersRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The offers adapter receives the same list object that is stored in favIdList.
        favIdList = presenter.getFavorites(getContext());
        latestOffersAdapter = new LatestOffersAdapter(getContext(), latestOffersList, favIdList, this);
        latestOffersRecycler.setAdapter(latestOffersAdapter);
    }

    /**
     * Gives the base class this screen's presenter for favorite add and remove requests.
     */
    @Override
    protected AddFavContract.AddFavPresenrer getPresenter() {
        return presenter;
    }

    /**
     * Stops the spinner and stores the response, then fills each section; a null response leaves
     * every section as it was.
     */
    @Override
    public void onGetMainDataSuccess(MainResponse response) {
        swipeRefreshLayout.setRefreshing(false);
        mainResponse = response;
        if (response != null) {
            List<Item> data = response.getLatest();
            // The latest section is shown whenever the raw list is non-empty. The items kept are
            // the first 10 that are non-null and have main data; for example, 12 items with the
            // second one null yield items 1 and 3 to 11.
            if (data != null && data.size() > 0) {
                List<Item> validItems = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    Item item = data.get(i);
                    if (item != null && item.getMainData() != null && validItems.size() < 10) {
                        validItems.add(item);
                    }
                }
                latestAdapter.setItemList(validItems);
                latestLayout.setVisibility(View.VISIBLE);
            }
            data = response.getMostSold();
            // Uses the same filter and cap of 10 as the latest list; a missing list counts as empty.
            List<Item> validItems = new ArrayList<>();
            for (Item item :
                    data != null ? data : new ArrayList<Item>()) {
                if (item != null && item.getMainData() != null && validItems.size() < 10) {
                    validItems.add(item);
                }

            }
            // The most-sold section is shown only when at least one item passes the filter;
            // otherwise its visibility is left unchanged.
            if (validItems.size() > 0) {
                mostSoldLayout.setVisibility(View.VISIBLE);
                mostSoldAdapter.setItemList(validItems);
            }

            // Missing or empty offers hide the section; otherwise initOffersSlider applies its own
            // filter and may still hide it.
            if (response.getOffers() != null && response.getOffers().size()>0){
                initOffersSlider(response.getOffers());
            }else latestOffersLayout.setVisibility(View.GONE);

            // Without ads, the sliders stay hidden as loadData left them.
            if (response.getAds()!= null && response.getAds().size()>0){
                initAdsSlider(response.getAds());
            }
        }
    }

    /**
     * Shows the message as an error toast and stops the spinner; the sections keep whatever they
     * showed before.
     */
    @Override
    public void onGetMainDataFailed(String errorMessaage) {
        Toasty.error(getContext(), errorMessaage, Toast.LENGTH_SHORT).show();
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * The outcome of recording an ad view is not shown to the user.
     */
    @Override
    public void onAdViewAddedSuccessfully(String successMessage) {

    }

    @Override
    public void onAdViewAddFailed(String errorMessaage) {

    }

    /**
     * After the base class handles the success, every adapter gets a fresh favorite id list so its
     * favorite marks match the stored favorites.
     */
    @Override
    public void onAddToFavSuccess(String itemId) {
        super.addFavSuccess(itemId);
        latestAdapter.setFavIdList(presenter.getFavorites(getContext()));
        mostSoldAdapter.setFavIdList(presenter.getFavorites(getContext()));
        latestOffersAdapter.setFavIdList(presenter.getFavorites(getContext()));
    }

    /**
     * Passes the error to the base class only; the adapters keep their current favorite ids.
     */
    @Override
    public void onAddToFavFailed(String errorMessage) {
        super.addFavFailed(errorMessage);
    }

    /**
     * Mirrors onAddToFavSuccess for removal, so all three adapters redraw with the item no longer
     * marked.
     */
    @Override
    public void onRemoveFavSuccess(String itemId) {
        super.onRemoveFavSuccess(itemId);
        latestAdapter.setFavIdList(presenter.getFavorites(getContext()));
        mostSoldAdapter.setFavIdList(presenter.getFavorites(getContext()));
        latestOffersAdapter.setFavIdList(presenter.getFavorites(getContext()));
    }

    @Override
    protected void removeItemFromFav(Item item) {
        super.removeItemFromFav(item);
    }

    /**
     * Toggles the favorite state: if the current favorite ids contain the item's main-data id, the
     * item is removed, otherwise it is added. A null favorites list counts as not favorite.
     */
    @Override
    public void onFavClicked(Item item) {
        List<String> list = presenter.getFavorites(getContext());
        if (list != null && list.contains(item.getMainData().getId())) {
            removeItemFromFav(item);
        } else addItemToFav(item);

    }

    /**
     * Passes the whole item as a parcelable under "EXTRA_ITEM". The details screen is titled with
     * the Arabic name when the locale is "ar" and with the English name otherwise; nothing opens
     * when no host listener is set.
     */
    @Override
    public void onItemSelected(Item item) {
        ProductDetailsFragment fragment = new ProductDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("EXTRA_ITEM",item);
        fragment.setArguments(bundle);
        if (mListener != null)
            if (Util.getLocale(getContext()).equals("ar"))
                mListener.replaceFragment(fragment,item.getMainData().getNameAr());
            else mListener.replaceFragment(fragment,item.getMainData().getNameEn());

    }

    /**
     * Null until a response has been received.
     */
    public MainResponse getMainResponse() {
        return mainResponse;
    }

    /**
     * A pull-to-refresh reruns the same load as the first start, hiding the ad sliders again until
     * new data arrives.
     */
    @Override
    public void onRefresh() {
        loadData();
    }

    /**
     * Unlike the Item overload, this opens details with only the id under "EXTRA_ITEM_ID" and a
     * fixed title. onAdClicked and onOfferSelected build the same kind of fragment.
     */
    @Override
    public void onItemSelected(String itemId) {
        ProductDetailsFragment fragment = new ProductDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_ITEM_ID",itemId);
        fragment.setArguments(bundle);
        if (mListener != null)
            mListener.replaceFragment(fragment, getString(R.string.item_details));
    }

    /**
     * Records a view of the ad through the presenter. The client id read here is only logged,
     * since the presenter supplies its own client id.
     */
    @Override
    public void onAdSelected(MainAd mainAd) {
        String clientId = SharedPrefsHelper.getInstance().getLoginUserId(getContext());

        presenter.addAdView(mainAd.getId());

        Log.i("",mainAd.getId() + " and client id "+ clientId);
    }

    @Override
    public void onAdClicked(String ad) {
        ProductDetailsFragment fragment = new ProductDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_ITEM_ID", ad);
        fragment.setArguments(bundle);
        if (mListener != null)
            mListener.replaceFragment(fragment, getString(R.string.item_details));
    }

    /**
     * Marks the main tab as selected in the host, then reloads favorite ids into the latest and
     * most-sold adapters so favorites changed on another screen show up here.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mListener != null)
            mListener.setMainSelected();
        try {

            favIdList = presenter.getFavorites(getContext());
            latestAdapter.setFavIdList(favIdList);
            mostSoldAdapter.setFavIdList(favIdList);

        }catch (Exception e){

        }
    }

    /**
     * Opens details for the offer's item, identified only by its item id.
     */
    @Override
    public void onOfferSelected(Offer offer) {
        ProductDetailsFragment fragment = new ProductDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_ITEM_ID", offer.getItemId());
        fragment.setArguments(bundle);
        if (mListener != null)
            mListener.replaceFragment(fragment, getString(R.string.item_details));
    }

    /**
     * Same toggle as onFavClicked, reached from the offers list.
     */
    @Override
    public void onFavoriteClicked(Item item) {
        List<String> list = presenter.getFavorites(getContext());
        if (list != null && list.contains(item.getMainData().getId())) {
            removeItemFromFav(item);
        } else addItemToFav(item);
    }

    /**
     * Passes the full latest list from the last response, not just the 10 shown here, and includes
     * items that the section filtered out.
     */
    @OnClick(R.id.txtview_more)
    public void onLatestMoreTxtViewClicked(View view) {
        if (mListener != null) {
            MoreItemsFragment frag = MoreItemsFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("EXTRA_MORE_LIST", mainResponse.getLatest());
            bundle.putString("EXTRA_MORE_TITLE", getString(R.string.latest));
            frag.setArguments(bundle);
            mListener.replaceFragment(frag, getString(R.string.latest));

        }
    }

    /**
     * Passes every most-sold item that has main data, with no cap of 10.
     */
    @OnClick(R.id.txtview_more_most_sold)
    public void onMostSoldClicked(View view) {
        if (mListener != null) {
            MoreItemsFragment frag = MoreItemsFragment.newInstance();
            Bundle bundle = new Bundle();
            ArrayList<Item> list = new ArrayList<>();
            for (Item item :
                    mainResponse.getMostSold()) {
                if (item.getMainData() != null)
                    list.add(item);
            }
            bundle.putParcelableArrayList("EXTRA_MORE_LIST", list);
            bundle.putString("EXTRA_MORE_TITLE", getString(R.string.most_sold));
            frag.setArguments(bundle);
            mListener.replaceFragment(frag, getString(R.string.most_sold));
        }
    }

    /**
     * Passes the unfiltered offers list from the last response; the fragment is built even when no
     * host listener is set.
     */
    @OnClick(R.id.txtview_latest_offers_more)
    public void onLatestOffersClicked(View view) {
        MoreOffersFragment fragment = MoreOffersFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("EXTRA_OFFER_LIST", mainResponse.getOffers());
        bundle.putString("EXTRA_MORE_TITLE", getString(R.string.latest_offers));
        fragment.setArguments(bundle);
        if (mListener != null)
            mListener.replaceFragment(fragment, getString(R.string.latest_offers));
    }

    /**
     * Layout resource that the bound view ids above refer to.
     */
    @Override
    protected int getResourceId() {
        return R.layout.fragment_main;
    }
}

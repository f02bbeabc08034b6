/*
 * Shows one catalogue item: its price (with the regular price struck through when an offer is
 * set), its title in the user's language, an image and video slider, tabbed details and the
 * favourite state, and it handles add-to-cart, rating and share actions. The item either arrives
 * as a parcelable argument and is drawn at once, or arrives as an id that the presenter fetches
 * before onReturnItemSuccess draws it. Specification choices reach the fragment through EventBus
 * events while it is started, and add-to-cart joins them into one spec string. A sent rating is
 * posted through the presenter, and on success reloadData fetches the item again with isReload
 * set, so only the tab adapter is refreshed instead of the whole view.
 */
package com.velleren.broker.ui.fragment.product_details;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.velleren.broker.R;
import com.velleren.broker.eventbus.ColorIdEvent;
import com.velleren.broker.eventbus.RateEvent;
import com.velleren.broker.eventbus.SpecChangedEvent;
import com.velleren.broker.network.models.Item;
import com.velleren.broker.network.models.ItemImage;
import com.velleren.broker.network.models.ItemVideo;
import com.velleren.broker.network.models.Property;
import com.velleren.broker.network.models.Rate;
import com.velleren.broker.ui.Util;
import com.velleren.broker.ui.activity.VideoActivity;
import com.velleren.broker.ui.activity.login.LoginActivity;
import com.velleren.broker.ui.adapter.ProductDetailsSliderAdapterListener;
import com.velleren.broker.ui.adapter.SliderAdapter;
import com.velleren.broker.ui.dialog.RateCommentDialog;
import com.velleren.broker.ui.dialog.listeners.RateDialogListener;
import com.velleren.broker.ui.fragment.cart.CartFragment;
import com.velleren.broker.ui.fragment.categories.CategoriesFragment;
import com.velleren.broker.ui.fragment.favorite.AddFavContract;
import com.velleren.broker.ui.fragment.favorite.BaseAddFavFragment;
import com.velleren.broker.ui.fragment.product_details.tabs.adapters.TabsAdapter;
import com.google.android.material.tabs.TabLayout;
import com.kodmap.app.library.PopopDialogBuilder;
import com.kodmap.app.library.model.BaseItem;
import com.smarteist.autoimageslider.SliderView;
import com.travijuu.numberpicker.library.NumberPicker;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's view, as a pager page listener whose three callbacks are empty, as the
 * rating dialog's listener and as the slider's tap listener.
 */
public class ProductDetailsFragment  extends BaseAddFavFragment implements ProductDetailsContarct.ProductDetailsView,
        ViewPager.OnPageChangeListener , RateDialogListener ,ProductDetailsSliderAdapterListener {

    /**
     * Argument key for a whole parcelable Item; when it is present the view is filled without any
     * fetch.
     */
    public static final String EXTRA_ITEM = "EXTRA_ITEM";
    /**
     * Argument key for an item id; when it is present the progress dialog is shown and the
     * presenter fetches the item.
     */
    public static final String EXTRA_ITEM_ID = "EXTRA_ITEM_ID";
    /**
     * Built in initItemData, so it stays null until an item has been drawn; the reload paths check
     * it for null.
     */
    private TabsAdapter adapter;
    @BindView(R.id.txtview_price)
    TextView priceTxtView ;
    @BindView(R.id.number_picker)
    NumberPicker numberPicker ;
    @BindView(R.id.txtview_title)
    TextView titleTxtView ;
    @BindView(R.id.imgview_product)
    ImageView productImgView ;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.imgview_fav)
    ImageView favImgView ;
    @BindView(R.id.txtview_no_image)
    TextView noImgTxtView ;
    @BindView(R.id.imgview_comment)
    ImageView commentImgView ;


    private ProgressDialog progressDialog ;
    private Item item ;

    private int selectedTab ;
    /**
     * Set to true only from reloadData until the next fetch callback; it decides whether
     * onReturnItemSuccess redraws everything or only updates the tab adapter.
     */
    private boolean isReload = false ;

    private SliderView sliderView;
    @BindView(R.id.txtview_no_offer_price)
    TextView noOfferTxtView ;
    /**
     * The latest specification choices from SpecChangedEvent; add-to-cart needs one entry per item
     * property and removes the entries as it joins them.
     */
    private HashMap<String, String> selectionHash ;
    private String selectedColorId ;

    /**
     * The host activity, cast in onAttach; it stays null when the host does not implement the
     * interface, so every use checks it first.
     */
    private CategoriesFragment.MainActivityListener mListener ;


    private ProductDetailsContarct.ProductDetailsPresenter presenter ;



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A failed cast is only printed, so a host without the interface can still show the
            // fragment, without title updates or cart navigation.
            mListener = (CategoriesFragment.MainActivityListener) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }


    /**
     * Opens the rating dialog with this fragment as its listener; the user's input comes back
     * through onSendRating.
     */
    @OnClick(R.id.imgview_comment)
    public void onCommentClicked(View v){
        RateCommentDialog rateCommentDialog = new RateCommentDialog(getContext(), this);
        rateCommentDialog.show();
    }


    @Override
    protected void initUI() {
        // The presenter has to exist before initialiseUI runs, because both the fetch-by-id path
        // and initItemData's favourites lookup call it.
        presenter = new ProductDetailsPresenter(getContext(), this, this);
        sliderView = rootView.findViewById(R.id.image_slider);
        // Created here because the id path shows it right away.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage(getString(R.string.please_wait));
        initialiseUI();
    }

    /**
     * The two keys are checked independently: when both are present, the parcel is drawn first,
     * and the item fetched by id then redraws the view, because isReload is false.
     */
    private void initialiseUI(){

        if(getArguments() != null) {
            if(getArguments().containsKey(EXTRA_ITEM)){
                this.item = getArguments().getParcelable(EXTRA_ITEM);
                initItemData();
                Log.d("itemmmm",item.getMainData().getId());

            }
        }

        if(getArguments() != null) {
            if(getArguments().containsKey(EXTRA_ITEM_ID)){
                progressDialog.show();
                String itemId  =  getArguments().getString(EXTRA_ITEM_ID);
                Log.d("itemmmm",itemId);
                presenter.getItemById(itemId);
            }
        }
    }

    private void initItemData(){

        // Does nothing when there is no item or main data, leaving the layout's default views.
        if(item != null && item.getMainData() != null) {
            //init title and price data
            String price = item.getMainData().getPrice() + " " +
                    getString(R.string.bhd);

            // A non-blank offer becomes the displayed price and the regular price moves to the
            // struck-through view; for example price "10" and offer "8" show "8" plus the currency
            // string, with "10" struck through.
            if(item.getMainData().getHasOffer() != null && !item.getMainData().getHasOffer().trim().isEmpty()){
                price = item.getMainData().getHasOffer() + " " +
                        getString(R.string.bhd);
                noOfferTxtView.setVisibility(View.VISIBLE);
                noOfferTxtView.setText(item.getMainData().getPrice());
                noOfferTxtView.setPaintFlags(noOfferTxtView.getPaintFlags()| Paint.STRIKE_THRU_TEXT_FLAG);
            }else{
                noOfferTxtView.setVisibility(View.GONE);
            }
            priceTxtView.setText(price);

            String lang = Util.getLocale(getContext());
            // Only the exact locale "ar" picks the Arabic name; every other locale gets the
            // English name.
            if(lang.equals("ar")){
                titleTxtView.setText(item.getMainData().getNameAr());

            }else{
                titleTxtView.setText(item.getMainData().getNameEn());
            }

            //slider views

            if(item.getImages() != null && item.getImages().size() > 0){
                // Videos with a non-blank path are appended after the images as entries flagged as
                // video, so slider taps route to onVideoSelected. Videos are added only when at
                // least one image exists.
                // A copy: the item's own list stays as it came when the view is made again.
                List<ItemImage> images = new ArrayList<>(item.getImages());
                List<ItemVideo> videos = item.getVideos();
                for(ItemVideo video :videos){
                    if(video.getPath() != null && !video.getPath().trim().isEmpty()) {
                        ItemImage image = new ItemImage(video.getPath());
                        image.setVideo(true);
                        images.add(image);
                    }
                }
                // The slider adapter gets this fragment so that taps reach onImageSelected or
                // onVideoSelected.
                SliderAdapter sliderAdapter = new SliderAdapter(images,getContext() , this) ;
                sliderView.setSliderAdapter(sliderAdapter);

                sliderView.setVisibility(View.VISIBLE);
                noImgTxtView.setVisibility(View.GONE);
            }else{

                sliderView.setVisibility(View.GONE);
                noImgTxtView.setVisibility(View.VISIBLE);

            }

            // The tab adapter uses the child fragment manager and gets the whole item; each call
            // builds a fresh adapter.
            adapter = new TabsAdapter(getChildFragmentManager(), getContext(), item);

            // Keeps one page on each side of the current tab alive, so neighbouring tabs are not
            // rebuilt on every switch.
            pager.setOffscreenPageLimit(1);
            pager.setAdapter(adapter);
            tabLayout.setupWithViewPager(pager);
            pager.addOnPageChangeListener(this);

            // Shows the "favorite" drawable when the item id is among the presenter's stored
            // favourites, and "favorite1" otherwise.
            List<String>  favList =  presenter.getFavorites(getContext());
            if(favList.contains(item.getMainData().getId())){
                favImgView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.favorite));
            }else{
                favImgView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.favorite1));
            }

            // swiping between tabs is disabled; tabs change only through the tab layout
            pager.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning true consumes every touch on the pager, so it never sees a drag.
                    return true;
                }
            });

        }
    }

    /**
     * Applies the item name as the host title on every resume, using the same "ar" rule as
     * initItemData; it is skipped while no item is loaded.
     */
    @Override
    public void onResume() {
        super.onResume();
        super.onResume();
        if(mListener != null && item != null){
            String lang = Util.getLocale(getContext());
            if(lang.equals("ar")){
                mListener.setTitle(item.getMainData().getNameAr());
            }else {
                mListener.setTitle(item.getMainData().getNameEn());
            }
        }
    }

    /**
     * Checks run in order: the quantity must be above zero, the user must have a non-blank client
     * id, and an item with properties needs one selection per property. Items without properties
     * send an empty spec string.
     */
    @OnClick(R.id.txtview_add_to_cart)
    public void onAddToCartClicked(View v){
        if(numberPicker.getValue() > 0) {
            String clientId = presenter.getClientId();
            if (clientId != null && !clientId.trim().isEmpty()) {
                int count = numberPicker.getValue() ;
                String specStr = "" ;

                ArrayList<Property> propertyArrayList= item.getProperties();
                if(propertyArrayList != null && item.getProperties().size() > 0){
                    // The count has to match exactly; with fewer selections than properties, an
                    // error toast is shown and nothing is sent.
                    if(selectionHash == null || selectionHash.size() <= 0 ||
                            selectionHash.size() != item.getProperties().size()){
                        Toasty.error(getContext(), getResources().getString(R.string.pleasechoosespecification), Toast.LENGTH_SHORT).show();
                        return;

                    }
                    Log.d("specificationsss",  item.getProperties().size() +"   "+selectionHash.size() );
                    // Values are trimmed and joined with "-" in the HashMap's iteration order,
                    // which is not the order they were chosen in; for example {size:"L", color:"
                    // Red "} gives "L-Red" or "Red-L". hasNext is checked before remove, so no
                    // trailing dash is added.
                    Iterator it = selectionHash.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry pair = (Map.Entry)it.next();
                        specStr += pair.getValue().toString().trim();
                        if(it.hasNext())
                            specStr += "-" ;
                        it.remove();
                    }

                    presenter.onAddToCartClicked(item.getMainData().getId(), "0",
                            count, specStr);
                }else{
                    presenter.onAddToCartClicked(item.getMainData().getId(), "0",count,
                            specStr);
                }
            } else {
                // Not logged in: opens login with the JUST_FINISH flag and request code 122.
                // onActivityResult only calls super, so after logging in the user has to tap
                // again.
                Intent intent = new Intent(getContext(), LoginActivity.class);
                intent.putExtra("JUST_FINISH", true);
                startActivityForResult(intent, 122);
            }
        }else{
            Toasty.warning(getContext(), getContext().getString(R.string.cart_num_greater_zero), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Toggles the favourite state against the stored list; the icon changes later in
     * onAddToFavSuccess or onRemoveFavSuccess, not here.
     */
    @OnClick(R.id.imgview_fav)
    public void onFavClicked(View v){
        List<String> favList = presenter.getFavorites(getContext());
        if(favList == null || !favList.contains(item.getMainData().getId())){
            favList = presenter.getFavorites(getContext());
        }
        if(favList != null && favList.contains(item.getMainData().getId()) ){
            removeItemFromFav(item);
        }else{
            addItemToFav(item);
        }
    }

    @OnClick(R.id.imgview_share)
    public void onShareClicled(View v){
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra("android.intent.extra.SUBJECT", "Broker");
        sendIntent.putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=com.velleren.broker");
        startActivity(Intent.createChooser(sendIntent, "choose one"));

    }

    /**
     * The base class's favourite calls go through this same presenter, which therefore has to
     * implement the favourites contract too.
     */
    @Override
    protected AddFavContract.AddFavPresenrer getPresenter() {
        return presenter ;
    }

    @Override
    protected int getResourceId() {
        return R.layout.fragment_product_details;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * The server message is ignored and a local success string is shown; the host then opens a new
     * CartFragment. The finishing check guards against callbacks that arrive after the activity
     * starts closing.
     */
    @Override
    public void onAddToCartSuccess(String message) {
        if(getActivity() != null && !getActivity().isFinishing()) {
            Toasty.success(getContext(), getString(R.string.added_to_cart_successfully), Toast.LENGTH_SHORT).show();
            CartFragment cartFragment = new CartFragment();
            if(mListener!= null){
                mListener.replaceFragment(cartFragment,  getString(R.string.cart));
            }
        }
    }

    @Override
    public void onAddToCartFailed(String message) {
        Toasty.error(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * On a first load this redraws the whole view; on a reload it only gives the new item to the
     * tab adapter and reloads its rate tab, so price, title and slider keep their earlier values.
     */
    @Override
    public void onReturnItemSuccess(Item item) {
        if(getActivity() != null && !getActivity().isFinishing()) {
            progressDialog.dismiss();

            this.item = item;
            if (isReload == false) {
                initItemData();
            } else {
                this.item = item;
                if (adapter != null ){
                    adapter.setItem(item);
                    adapter.reloadRateFragment(item);
                }
            }
        }

        // Posted outside the activity check, so subscribers get the fetched item even when nothing
        // was redrawn; isReload is then reset for the next fetch.
        EventBus.getDefault().post(new RateEvent(item));
        isReload  = false;

    }

    @Override
    public void onReturnItemFailed(String errorMessage) {
        // Resetting isReload here means the next successful fetch is treated as a first load.
        isReload  = false;
        if(getActivity() != null && !getActivity().isFinishing()){
            progressDialog.dismiss();
            Toasty.error(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAddRateFailed(String errorMessage) {
        if(getActivity() != null && !getActivity().isFinishing()) {
            Toasty.error(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * After a rating is stored, the item is fetched again so the tabs show the new rating.
     */
    @Override
    public void onAddRateSuccess() {
        if(getActivity() != null && !getActivity().isFinishing()) {
            Toasty.success(getContext(), getString(R.string.rate_added),
                    Toast.LENGTH_SHORT).show();
            reloadData();
        }
    }

    /**
     * Re-reads the stored favourites after the base class has handled the change, so the icon
     * follows the stored state rather than assuming the add worked.
     */
    @Override
    public void onAddToFavSuccess(String itemId) {
        super.addFavSuccess(itemId);
        List<String> favIdsList = getPresenter().getFavorites(getContext());
        if (favIdsList != null && favIdsList.contains(itemId)) {
            favImgView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.favorite));
        }else{
            favImgView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.favorite1));
        }

    }

    @Override
    public void onRemoveFavSuccess(String itemId) {
        super.onRemoveFavSuccess(itemId);
        List<String> favIdsList = getPresenter().getFavorites(getContext());
        if (favIdsList != null && favIdsList.contains(itemId)) {
            favImgView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.favorite));
        }else{
            favImgView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.favorite1));
        }
    }

    @Override
    public void onAddToFavFailed(String errorMessage) {
        Toasty.error(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
    }


    /**
     * Subscribers receive events only between onStart and onStop; these subscriptions are not
     * sticky, so events posted while the fragment is stopped are lost.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    /**
     * MAIN thread mode delivers the event on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onColorIdChangedEvent(ColorIdEvent event) {
        selectedColorId = event.colorId ;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpecChangedEvent(SpecChangedEvent event) {
        // Keeps the very map the event carries; add-to-cart later removes its entries.
        selectionHash = event.selectionHash ;
    }

    /**
     * The rating is sent as its float text, for example 4.0f as "4.0". Nothing is sent when the
     * item id is blank, and there is no login check, so the client id goes through as the
     * presenter returns it.
     */
    @Override
    public void onSendRating(String comment, float rating) {
        if(item != null && item.getMainData() != null){
            if(item.getMainData().getId() != null && !item.getMainData().getId().trim().isEmpty()){
                presenter.addRateComment(String.valueOf(rating), comment,
                        presenter.getClientId(), item.getMainData().getId());
            }


        }


    }

    @Override
    public void onUpdateRate(Rate rate) {

    }

    /**
     * Marks the reload and asks for the item by id; the adapter gets the current item at once, and
     * onReturnItemSuccess replaces it with the fetched one.
     */
    private void reloadData(){
        progressDialog.show();
        if(item != null && item.getMainData() != null &&
                item.getMainData().getId() != null){
            String itemId = item.getMainData().getId();
            // Stores the pager's current tab at the moment the reload starts.
            selectedTab = pager.getCurrentItem();
            isReload = true ;
            presenter.getItemById(itemId);
            if(adapter != null){
                adapter.setItem(item);
            }

        }
    }

    /**
     * Builds the popup gallery from non-video images only and opens it at the image whose name
     * equals the tapped URL, or at index 0 when none matches; for example images [a, video, b]
     * with b tapped give list [a, b] and index 1. Blank-named images still take a slot.
     */
    @Override
    public void onImageSelected(String url) {
        List<BaseItem> list = new ArrayList<>();
        int indxx = 0 ;
        if(item != null && item.getImages() != null){
            for(ItemImage image : item.getImages()){
                if(!image.isVideo()){
                    if(image != null && image.getName() != null && !image.getName().trim().isEmpty()){
                        if (image.getName().equals(url)){
                            indxx = list.size();
                        }
                    }
                    BaseItem item = new BaseItem();
                    item.setImageUrl(image.getName());
                    list.add(item);
                }
            }
        }
        new PopopDialogBuilder(getContext())
                .setList(list,indxx)
                .setHeaderBackgroundColor(R.color.color_transparent)
                .setDialogBackgroundColor(R.color.color_black)
                .setCloseDrawable(R.drawable.ic_close_white_24dp)
                .setDialogStyle(R.style.DialogStyle)
                .showThumbSlider(true)
                .setSliderImageScaleType(ImageView.ScaleType.CENTER_INSIDE)
                .setSelectorIndicator(R.drawable.sample_indicator_selector)
                .setIsZoomable(true)
                .build()
                .show();
    }

    @Override
    public void onVideoSelected(String url) {
        // Passes the tapped video path to VideoActivity under the "EXTRA_VIDEO" key.
        Intent intent = new Intent(getContext(), VideoActivity.class);
        intent.putExtra("EXTRA_VIDEO", url);
        startActivity(intent);

    }
}

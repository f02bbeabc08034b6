/*
 * Drives the cart screen by sending cart, favorite, delivery and promocode requests through the
 * shared ApiHelper and turning each reply into a success or failure callback on the CartContract
 * view. Every request is subscribed on the io scheduler and observed on the Android main thread,
 * so view callbacks run on the UI thread. Endpoints that reply with a raw String have any text
 * before the first '{' trimmed and are then parsed with Gson. Most failures reach the view as the
 * localized something_wrong text. A reply counts as success only when its success field equals 1.
 * The client id comes from the base presenter's getClientId, and the language given to the
 * constructor is sent with every request. Cart totals are computed locally: getSum gives a
 * subtotal, getAddedValue derives 5% of it, and getTotalWithAddedValue adds the two.
 */
package com.velleren.broker.ui.fragment.cart;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.velleren.broker.R;
import com.velleren.broker.local.SharedPrefsHelper;
import com.velleren.broker.network.ApiHelper;
import com.velleren.broker.network.AppApiHelper;
import com.velleren.broker.network.models.SuccessIntMessageResponse;
import com.velleren.broker.network.models.CartItem;
import com.velleren.broker.network.models.CartResponse;
import com.velleren.broker.network.models.DeliveryFeesResponse;
import com.velleren.broker.network.models.DeliveryWayResponse;
import com.velleren.broker.network.models.ItemMainData;
import com.velleren.broker.network.models.PromocodeResponse;
import com.velleren.broker.ui.activity.login.LoginActivity;
import com.velleren.broker.ui.fragment.favorite.BaseAddFavFragment;
import com.velleren.broker.ui.fragment.favorite.BaseAddFavPresenter;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Presenter for the cart fragment that also inherits the favorite plumbing of BaseAddFavPresenter,
 * including the frag field and getClientId used below.
 */
public class CartPresenter extends BaseAddFavPresenter implements CartContract.CartPresenter {
    /**
     * Kept here as well as in the base class so cart-specific callbacks can be called without a
     * cast.
     */
    private CartContract.CartView view;
    private Context context;
    private ApiHelper apiHelper;
    private SharedPrefsHelper prefsHelper;
    /**
     * Language code fixed at construction and passed to every API call, so a language change needs
     * a new presenter.
     */
    private String language;

    /**
     * Both helpers are process-wide singletons fetched once here rather than injected.
     */
    public CartPresenter(CartContract.CartView view, Context context, BaseAddFavFragment frag, String language) {

        super(view,context,frag);
        this.view = view;
        this.context = context;
        apiHelper = AppApiHelper.getInstance();
        prefsHelper = SharedPrefsHelper.getInstance();
        this.language = language;
    }

    /**
     * A null or whitespace-only client id sends no request and opens LoginActivity for result with
     * request code 122 on the base fragment, so the fragment's result handler decides what happens
     * after login.
     */
    @Override
    public void addToFav(String clientId, String itemId) {
        if (clientId == null || clientId.trim().isEmpty()) {
            Intent i = new Intent(context, LoginActivity.class);
           frag.startActivityForResult(i, 122);
        }else {
            // subscribeOn moves the network call onto the io scheduler wherever it sits in the
            // chain, while observeOn makes onNext and onError run on the main thread, where
            // touching the view is allowed.
            apiHelper.addFavorite(itemId, clientId, language).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io()).
                    subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(String o) {
                            // Any leading text before the JSON object is cut away, e.g.
                            // "ok{\"success\":1}" has '{' at index 2, so characters 0..1 are
                            // deleted, leaving "{\"success\":1}". With index 0 nothing changes,
                            // and with -1 (no brace) the whole string goes to Gson.
                            int index = o.indexOf('{');
                            StringBuilder sb = new StringBuilder(o);
                            if (index > 0)
                                sb.delete(0, index);
                            String parsed = sb.toString();
                            // Any exception thrown while parsing is caught and reported as a
                            // failure instead of reaching the Rx error path.
                            try {
                                SuccessIntMessageResponse response = new Gson().fromJson(parsed, SuccessIntMessageResponse.class);
                                // A null parse result, as Gson returns for an empty body, or any
                                // success value other than 1 is treated as failure.
                                if(response!=null && response.getSuccess() == 1){
                                    view.onAddToFavSuccess(itemId);
                                }else {
                                    view.onAddToFavFailed(context.getString(R.string.something_wrong));
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                                view.onAddToFavFailed(context.getString(R.string.something_wrong));
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.i("", "");
                            // Network or stream errors give the same generic message as a bad
                            // reply, so the view cannot tell them apart.
                            view.onAddToFavFailed(context.getString(R.string.something_wrong));
                        }

                        @Override
                        public void onComplete() {

                        }

                    });
        }
    }

    /**
     * Mirrors addToFav: the same blank-id check sends the user to login with request code 122
     * instead of calling deleteFavorite.
     */
    @Override
    public void removeFromFav(String clientId, String itemId) {
        if (clientId == null || clientId.trim().isEmpty()) {
            Intent i = new Intent(context, LoginActivity.class);
            frag.startActivityForResult(i, 122);
        }else {
            apiHelper.deleteFavorite(itemId, clientId, language).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io()).
                    subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(String o) {
                            int index = o.indexOf('{');
                            StringBuilder sb = new StringBuilder(o);
                            if (index > 0)
                                sb.delete(0, index);
                            String parsed = sb.toString();
                            try {
                                // Removal reuses SuccessIntMessageResponse, since both endpoints reply with
                                // the same shape.
                                SuccessIntMessageResponse response = new Gson().fromJson(parsed, SuccessIntMessageResponse.class);
                                if(response!=null && response.getSuccess() == 1){
                                    // On success the view receives the item id rather than the
                                    // server response, so it can update that one entry.
                                    view.onRemoveFavSuccess(itemId);
                                }else {
                                    view.onRemoveFavFailed(context.getString(R.string.something_wrong));
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                                view.onRemoveFavFailed(context.getString(R.string.something_wrong));
                            }

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }

                    });
        }
    }

    @Override
    public void deleteItem(CartItem item) {
        Log.d("cartttt_id",getClientId()+"  "+language+"  "+item.getCartId());
        apiHelper.removeItemFromCart(getClientId(),language,item.getCartId() ).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).
                subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String o) {
                        int index = o.indexOf('{');
                        StringBuilder sb = new StringBuilder(o);
                        if (index > 0)
                            sb.delete(0, index);
                        String parsed = sb.toString();
                        try {
                            SuccessIntMessageResponse response = new Gson().fromJson(parsed, SuccessIntMessageResponse.class);
                            if(response!=null && response.getSuccess() == 1){
                                // The server's message is shown when present, and the localized
                                // delete_from_success text is used when it is null or blank.
                                String successMsg = response.getMessage();
                                if(successMsg==null || successMsg.trim().isEmpty())
                                    successMsg = context.getString(R.string.delete_from_success);
                            view.onDeletedFromCartSuccess(successMsg);
                            }else {
                                view.onDeleteFromCartFailed(context.getString(R.string.something_wrong));
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            view.onDeleteFromCartFailed(context.getString(R.string.something_wrong));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        view.onDeleteFromCartFailed(context.getString(R.string.something_wrong));
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    @Override
    public void getDeliveryWays() {
        // This endpoint already yields a typed DeliveryWayResponse, so no brace trimming or manual
        // Gson step is needed.
        apiHelper.getDeliveryWays(language)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<DeliveryWayResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DeliveryWayResponse deliveryWayResponse) {
                        if (deliveryWayResponse != null && deliveryWayResponse.getSuccess() == 1) {
                            // Only the list of delivery ways is passed on, not the wrapper
                            // response.
                            view.onDeliveryWaysReturnedSuccessfully(deliveryWayResponse.getDeliveryWays());
                        } else {
                            view.onDeliveryWaysFailed(context.getString(R.string.something_wrong));

                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void getDeliveryFees(String id) {
        // The given id is forwarded unchanged with the language and client id, and fees depend on
        // the client as well as that id.
        apiHelper.getDeliveryFees(language, getClientId(), id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<DeliveryFeesResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DeliveryFeesResponse deliveryFeesResponse) {
                        if (deliveryFeesResponse != null && deliveryFeesResponse.getSuccess() == 1) {
                            // The whole response object is handed to the view, which reads
                            // whatever fee fields it needs.
                            view.onDeliveryFeesReturnedSuccessfully(deliveryFeesResponse);

                        } else {
                            view.onDeliveryFeesFailed(context.getString(R.string.something_wrong));
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void checkPromocode(String code) {
        // Only the language and the code are sent, with no client id, so the check is not tied to
        // the signed-in client.
        apiHelper.checkPromoCode(language, code).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).
                subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String o) {
                        int index = o.indexOf('{');
                        StringBuilder sb = new StringBuilder(o);
                        if (index > 0)
                            sb.delete(0, index);
                        String parsed = sb.toString();
                        try {
                            PromocodeResponse response = new Gson().fromJson(parsed, PromocodeResponse.class);
                            if(response!=null && response.getSuccess() == 1){
                                // The view receives the parsed promocode object from the response.
                                view.onGetPromocodeSuccess(response.getPromocode());
                            }else {
                                view.onGetPromocodeFailed(context.getString(R.string.something_wrong));
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            view.onGetPromocodeFailed(context.getString(R.string.something_wrong));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onGetPromocodeFailed(context.getString(R.string.something_wrong));

                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    @Override
    public void fetchCartItems() {
        // The cart is fetched for the current client id and its reply is parsed the same way as
        // the other String responses.
        apiHelper.getCart(getClientId(), language)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String o) {
                        int index = o.indexOf('{');
                        StringBuilder sb = new StringBuilder(o);
                        if (index > 0)
                            sb.delete(0, index);
                        String parsed = sb.toString();
                        try {
                            CartResponse response = new Gson().fromJson(parsed, CartResponse.class);
                            if(response!=null && response.getSuccess() == 1){
                                // The view receives the items and the count as the server sent
                                // them, and the count may be null.
                                view.onCartItemsReturned(response.getItems(), response.getCountItem());
                                // The count is saved to shared preferences only when present, so a
                                // reply without a count keeps the earlier stored value.
                                if(response.getCountItem() != null)
                                    SharedPrefsHelper.getInstance().setCartCount(context, response.getCountItem());
                            }else {
                                view.onGetCartsFailed(context.getString(R.string.something_wrong));
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            view.onGetCartsFailed(context.getString(R.string.something_wrong));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onGetCartsFailed(context.getString(R.string.something_wrong));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sums line totals for items that have main data and a non-blank price; other items add 0, and
     * an empty list returns 0. A non-blank offer value replaces the price, then the result is
     * multiplied by the quantity, e.g. price "100", offer "80", number 2 gives 160. Non-numeric
     * price or offer text makes Double.parseDouble throw a NumberFormatException to the caller.
     */
    public double getSum(List<CartItem> items){
        double sum = 0;
        for(CartItem item: items){
            if(item.getItem().getMainData()!=null) {
                ItemMainData itemData = item.getItem().getMainData();
                if (itemData.getPrice() != null && !itemData.getPrice().trim().isEmpty()) {
                    double priceToAdd = Double.parseDouble(itemData.getPrice());
                    if (itemData.getHasOffer() != null && !itemData.getHasOffer().trim().isEmpty()) {
                        priceToAdd = Double.parseDouble(itemData.getHasOffer());
                    }

                    priceToAdd *= item.getNumber();
                    sum += priceToAdd;
                }
            }
        }
        return sum;
    }


    /**
     * Returns 5% of the given amount, e.g. a sum of 160 gives 8.
     */
    public double getAddedValue(double sum){
        return sum * .05;
    }

    /**
     * Adds the two values as given, e.g. 160 + 8 = 168. Callers pass the result of getAddedValue
     * as the second argument to get the full total.
     */
    public double getTotalWithAddedValue(double sum,double added){
        return sum + added;
    }

}

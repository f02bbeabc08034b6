/*
 * Presenter for the product-details screen: it sends add-to-cart, item lookup and rating requests
 * through the shared API helper and reports each outcome to the view through paired success and
 * failure callbacks. Each of these three requests subscribes on the io scheduler and delivers its
 * result on the Android main thread, so the view callbacks can touch the UI directly. Favourite
 * handling comes from the base presenter, which receives the same view and context. The locale is
 * read once at construction and sent with every request made here.
 */
package com.velleren.broker.ui.fragment.product_details;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.velleren.broker.R;
import com.velleren.broker.local.SharedPrefsHelper;
import com.velleren.broker.network.ApiHelper;
import com.velleren.broker.network.AppApiHelper;
import com.velleren.broker.network.models.AddToCartResponse;
import com.velleren.broker.network.models.GetItemResponse;
import com.velleren.broker.network.models.SuccessIntMessageResponse;
import com.velleren.broker.ui.Util;
import com.velleren.broker.ui.activity.login.LoginActivity;
import com.velleren.broker.ui.fragment.favorite.BaseAddFavFragment;
import com.velleren.broker.ui.fragment.favorite.BaseAddFavPresenter;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ProductDetailsPresenter extends BaseAddFavPresenter implements ProductDetailsContarct.ProductDetailsPresenter {

    private Context context;
    private SharedPrefsHelper prefsHelper;
    private ApiHelper apiHelper;
    private ProductDetailsContarct.ProductDetailsView view;
    /**
     * Captured once in the constructor, so a locale change after this presenter is built is not
     * seen by its requests.
     */
    private String language;

    public ProductDetailsPresenter(Context context, ProductDetailsContarct.ProductDetailsView view, BaseAddFavFragment baseView) {
        super(view, context, baseView);
        this.context = context;
        prefsHelper = SharedPrefsHelper.getInstance();
        apiHelper = AppApiHelper.getInstance();
        this.view = view;
        this.language = Util.getLocale(context);
    }

    @Override
    public String getClientId() {
        return prefsHelper.getLoginUserId(context);
    }

    @Override
    public void onAddToCartClicked(String itemId, String colorId, int itemNum, String properties) {
        // The API takes colorId, clientId, itemId, language, itemNum, properties in that order,
        // which differs from this method's parameter order; the placement of subscribeOn does not
        // matter, so the call runs on io and results arrive on the main thread.
        apiHelper.addToCart(colorId, getClientId(), itemId, language, itemNum, properties)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String response) {

                        StringBuilder sb;
                        String json;

                        // strip anything the server printed before the JSON body
                        int index = response.indexOf("{");

                        sb = new StringBuilder(response);
                        // Only a positive index trims: for "ab{...}" the index is 2 and the two
                        // leading characters are deleted; an index of 0 or -1 (no brace at all)
                        // leaves the text unchanged for Gson.
                        if (index > 0)
                            sb.delete(0, index);
                        json = sb.toString();
                        Log.d("responseeee", json + "" + "    bla");
                        AddToCartResponse addToCartResponse = new Gson().fromJson(json, AddToCartResponse.class);
                        Log.d("succccccessss", addToCartResponse.getClient_available() + "  ");

                        // The flag is stored before it is checked, so the check below and any
                        // later reader of this preference see the value from this response.
                        SharedPrefsHelper.getInstance().setClientAvailable(context, addToCartResponse.getClient_available());

                        // An unavailable client outranks the success flag: the stored user id is
                        // cleared, so getClientId returns an empty string, and the login screen
                        // opens with the "exist" extra set; the view gets no cart callback in that
                        // case.
                        if(SharedPrefsHelper.getInstance().getClientAvailable(context) == 0){
                            SharedPrefsHelper.getInstance().setLoginUserId(context,"");
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.putExtra("exist",true);
                            context.startActivity(intent);
                        }
                        else if (addToCartResponse.getSuccess()==1) {
                            view.onAddToCartSuccess(addToCartResponse.getMessage());
                        } else {
                            view.onAddToCartFailed(addToCartResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("responseeee", "");
                        // Network and conversion errors show the generic string rather than any
                        // server text.
                        view.onAddToCartFailed(context.getString(R.string.something_wrong));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void addToFav(String clientId, String itemId) {
        super.addToFav(clientId, itemId);

    }

    @Override
    public void getItemById(String itemId) {

        Log.d("itemidddddddddddd", itemId +" ");

        apiHelper.getItemById(language, itemId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<GetItemResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GetItemResponse getItemResponse) {
                        // A null response or any success value other than 1 is reported with the
                        // generic string; the server's own message is not used here.
                        if (getItemResponse != null && getItemResponse.getSuccess() == 1) {
                            view.onReturnItemSuccess(getItemResponse.getItem());
                        } else {
                            view.onReturnItemFailed(context.getString(R.string.something_wrong));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onReturnItemFailed(context.getString(R.string.something_wrong));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void addRateComment(String rate, String comment, String clientId, String itemId) {
        // The API takes language, itemId, clientId, rate, comment, a different order from this
        // method's parameters.
        apiHelper.addRateComment(language, itemId, clientId, rate, comment)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<SuccessIntMessageResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SuccessIntMessageResponse successIntMessageResponse) {
                        // Success needs exactly 1; otherwise a non-blank server message is shown,
                        // and a null or whitespace-only message falls back to the generic string.
                        if (successIntMessageResponse!=null && successIntMessageResponse.getSuccess()==1){
                            view.onAddRateSuccess();
                        }else if (successIntMessageResponse.getMessage()!=null&&!successIntMessageResponse.getMessage().trim().isEmpty()){
                            view.onAddRateFailed(successIntMessageResponse.getMessage());
                        }else {
                            view.onAddRateFailed(context.getString(R.string.something_wrong));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onAddRateFailed(context.getString(R.string.something_wrong));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}

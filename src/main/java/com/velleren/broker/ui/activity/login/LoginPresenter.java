/*
 * Checks the login input, logs in through the API, and stores the returned client in shared
 * preferences, then fetches favourites and the cart count for that client. Each request runs on
 * the io scheduler and its results arrive on the main thread. Login and cart replies are raw
 * strings that may have text before the JSON body, so everything before the first '{' is cut
 * before Gson parses it. The client id must be stored before loadFavorite and loadCartNum run,
 * because both read it back from preferences.
 */
package com.velleren.broker.ui.activity.login;

import android.content.Context;
import android.text.TextUtils;

import com.velleren.broker.R;
import com.velleren.broker.eventbus.CartNumEvent;
import com.velleren.broker.local.SharedPrefsHelper;
import com.velleren.broker.network.ApiHelper;
import com.velleren.broker.network.AppApiHelper;
import com.velleren.broker.network.models.CartResponse;
import com.velleren.broker.network.models.FavoriteListResponse;
import com.velleren.broker.network.models.Item;
import com.velleren.broker.network.responses.authenticaton.Client;
import com.velleren.broker.network.responses.authenticaton.LoginResponse;
import com.velleren.broker.ui.Util;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LoginPresenter implements LoginContract.LoginPresenter {

    private LoginContract.LoginView view;
    private ApiHelper apiHelper;
    private SharedPrefsHelper sharedPrefsHelper;
    private Context context;
    private String clientId,language;


    /**
     * The view comes first and the context second, the reverse of ForgotPasswordPresenter.
     */
    public LoginPresenter( LoginContract.LoginView view, Context context) {
        this.view = view;
        this.context = context;
        apiHelper = AppApiHelper.getInstance();
        sharedPrefsHelper = SharedPrefsHelper.getInstance();
        language = Util.getLocale(context);
    }

    /**
     * Leaves view and language null.
     */
    public LoginPresenter(Context context) {
        this.context = context;
        apiHelper = AppApiHelper.getInstance();
        sharedPrefsHelper = SharedPrefsHelper.getInstance();
    }

    /**
     * Checks run in order (empty phone, phone shorter than 8 characters, empty password), and only
     * the first failure is reported, with no request sent. For example "1234567" has 7 characters,
     * so it gets valid_num even when the password is also empty.
     */
    public void onLoginClicked(String phone, String password, String lang, String deviceToken,String deviceType) {
        if (TextUtils.isEmpty(phone)) {
            view.displayError(context.getString(R.string.validation_error_empty_phone));
        }
        else if (phone.length() < 8){
            view.displayError(context.getString(R.string.valid_num));

        }
        else if (TextUtils.isEmpty(password)) {
            view.displayError(context.getString(R.string.validation_error_empty_password));
        } else {

            // The progress dialog appears only once the input has passed the checks.
            if (view != null) {
                view.displayProgress();
            }

            apiHelper.loginUser(phone, password, lang, deviceToken, "android")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(String loginResponse) {

                            // Trim leading output in front of the JSON body
                            int startIndex = loginResponse.indexOf('{');

                            StringBuilder mString = new StringBuilder(loginResponse);
                            // indexOf gives -1 when there is no '{' and 0 when the body starts
                            // with one, and in both cases nothing is cut. For "ok\n{...}" the
                            // brace is at 3, so the first 3 characters are removed.
                            if (startIndex > 0) {
                                mString.delete(0, startIndex);
                            }

                            loginResponse = mString.toString();
                            try {
                                // Malformed JSON throws and is caught below as the generic error,
                                // and Gson returns null for empty input, which handleLoginResponse
                                // handles.
                                LoginResponse response = new Gson().fromJson(loginResponse, LoginResponse.class);
                                handleLoginResponse(response);
                            } catch (Exception e) {
                                e.printStackTrace();
                                onLoginError(context.getString(R.string.something_wrong));
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Transport errors lose their detail; the view gets the generic
                            // message.
                            onLoginError(context.getString(R.string.something_wrong));
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        }
    }


    protected void onLoginError(String error) {
        view.onLoginFailure(error);
    }

    /**
     * On success 1 the client's details and an availability flag of 1 are saved before the view is
     * told, because the view then starts loads that read the id back. Any other success value
     * shows the server's own message.
     */
    protected void handleLoginResponse(LoginResponse loginResponse) {
        if (loginResponse != null) {
            if (loginResponse.getSuccess() == 1) {
                Client client =  loginResponse.getClinet();
                sharedPrefsHelper.setLoginUserName(context, client.getName());
                sharedPrefsHelper.setLoginUserEmail(context, client.getEmail());
                sharedPrefsHelper.setLoginUserPhone(context, client.getPhone());
                sharedPrefsHelper.setLoginUserId(context, client.getId());
                sharedPrefsHelper.setLoginUserImage(context, client.getImage());
                sharedPrefsHelper.setClientAvailable(context,1);
                sharedPrefsHelper.setPassword(context, client.getPassword());
                view.onLoginSuccess();


            } else {
                view.onLoginFailure(loginResponse.getMessage());
            }
        } else {
            view.onLoginFailure(context.getString(R.string.something_wrong));
        }
    }


    private String getClientId() {
        // The id is read again from preferences on every call and also cached in the field.
        clientId = SharedPrefsHelper.getInstance().getLoginUserId(context) ;
        return clientId;
    }


    public void loadCartNum(){

        apiHelper.getCart(getClientId(),language)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String response) {


                        // Trim leading output in front of the JSON body
                        int startIndex = response.indexOf('{');

                        StringBuilder mString = new StringBuilder(response);
                        if (startIndex > 0){
                            mString.delete(0,startIndex);
                        }

                        response = mString.toString();

                        CartResponse cartResponse;

                        try {
                            cartResponse = new Gson().fromJson(response, CartResponse.class);

                            // Only a success-1 reply with a non-null count updates the stored
                            // count and posts a CartNumEvent. Every other reply, including a parse
                            // error, changes nothing and is not reported to the view.
                            if (cartResponse != null && cartResponse.getSuccess() == 1){
                                if (cartResponse.getCountItem() != null){

                                    SharedPrefsHelper.getInstance().setCartCount(context,cartResponse.getCountItem());
                                    EventBus.getDefault().post(new CartNumEvent(cartResponse.getCountItem()));


                                }
                            }
                        }
                        catch (Exception e){
                            e.printStackTrace();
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
    public void loadFavorite() {

        String clientId = getClientId();
        apiHelper.getFavorites(clientId,language)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String response) {

                        FavoriteListResponse favoriteListResponse = new Gson().fromJson(response, FavoriteListResponse.class);
                        if (favoriteListResponse != null && favoriteListResponse.getSuccess() == 1) {
                            List<Item> items = favoriteListResponse.getItems();
                            // A reply without a list is a client without favourites.
                            if (items == null) {
                                items = new ArrayList<>();
                            }
                            // Only items with main data add an id. For example, three items with
                            // one lacking main data store two ids, while all three items still go
                            // to the view.
                            ArrayList<String> favIds = new ArrayList<>();
                            for (Item item : items) {
                                if (item.getMainData() != null) {
                                    favIds.add(item.getMainData().getId());
                                }
                            }

                            // The ids are stored before the view is told, so anything the view
                            // opens next already sees them.
                            sharedPrefsHelper.putFavListString(favIds, context);
                            view.onGetFavSuccess(items);
                        } else {
                            view.onGetFavFailed(context.getString(R.string.something_wrong));
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A non-blank exception message is shown as it is; a null or blank one
                        // falls back to something_wrong.
                        if (e != null && e.getMessage() != null && !e.getMessage().trim().isEmpty()) {
                            view.onGetFavFailed(e.getMessage());
                        } else {
                            view.onGetFavFailed(context.getString(R.string.something_wrong));
                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

}

/*
 * Fetches the main screen data as a raw string on an IO thread, parses it with Gson on the main
 * thread and hands it to the view. Before parsing, the response is trimmed to its first '{'. Only
 * a success value of 1 counts as success; parse errors, other values and stream errors all produce
 * the same generic failure message. After a successful load it stores the client availability flag
 * and, when that flag is 0, clears the stored login id.
 */
package com.velleren.broker.ui.fragment.categories;

import android.content.Context;
import android.util.Log;

import com.velleren.broker.R;
import com.velleren.broker.local.SharedPrefsHelper;
import com.velleren.broker.network.ApiHelper;
import com.velleren.broker.network.AppApiHelper;
import com.velleren.broker.network.responses.main.MainResponse;
import com.velleren.broker.ui.Util;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CategoriesFragmentPresenter implements CategoriesFragmentContract.MainFragmentPresenter {

    private ApiHelper apiHelper;
    private Context context;
    /**
     * Read once in the constructor and sent with every getAll, so a later locale change needs a
     * new presenter.
     */
    private String language;

    // data
    private CategoriesFragmentContract.MainFragmentView view;

    public CategoriesFragmentPresenter(CategoriesFragmentContract.MainFragmentView view, Context context) {
        apiHelper = AppApiHelper.getInstance();
        this.view = view;
        this.context = context;
        language = Util.getLocale(context);
    }


    @Override
    public void getAll() {
        // The login id is read from shared preferences on every call, so a cleared id takes effect
        // on the next load. subscribeOn puts the request on the IO scheduler, and observeOn
        // delivers the callbacks below on the main thread, where the view can touch its widgets.
        apiHelper.getAll(language, SharedPrefsHelper.getInstance().getLoginUserId(context))
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String  responseBody) {

                        StringBuilder stringBuilder = new StringBuilder(responseBody);

                        // drop anything the server writes before the JSON object
                        int startPos = responseBody.indexOf('{');
                        // Only a positive index trims: with "ab{...}" startPos is 2 and two
                        // characters are removed, while a '{' at 0 or no '{' at all (-1) leaves
                        // the string whole.
                        if (startPos > 0)
                            stringBuilder.delete(0, startPos);
                        String newMainData = stringBuilder.toString();
                        try {
                            Gson gson = new Gson();
                            MainResponse mainResponse = gson.fromJson(newMainData, MainResponse.class);
                            // If Gson returns null, neither view callback runs.
                            if (mainResponse != null){
                                if (mainResponse.getSuccess() == 1) {
                                    // The view receives the new data before the availability flag
                                    // is saved, so any clearing of the login id happens after the
                                    // view update.
                                    view.onGetAllSuccess(mainResponse);
                                    // a client that is no longer available gets logged out
                                    Log.d("succccccessss",mainResponse.getClient_available()+"  ");
                                    SharedPrefsHelper.getInstance().setClientAvailable(context,mainResponse.getClient_available());
                                    if (SharedPrefsHelper.getInstance().getClientAvailable(context)==0){
                                        SharedPrefsHelper.getInstance().setLoginUserId(context,"");
                                    }
                                } else {
                                    view.onGetAllFailure(context.getString(R.string.something_wrong));
                                }
                            }

                        } catch (Exception e){
                            // Any exception from parsing or from the view's success callback lands
                            // here and is reported as the generic failure.
                            e.printStackTrace();
                            view.onGetAllFailure(context.getString(R.string.something_wrong));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onGetAllFailure(context.getString(R.string.something_wrong));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}

/*
 * Sends delete and update requests for a rate comment through the shared API helper and reports
 * each outcome to the view. The client id is read from saved login data on every request, while
 * the locale is read once at construction. A response counts as success only when its success
 * field equals 1. Otherwise the server's message goes to the failure callback, or a generic string
 * if that message is blank. Network errors always produce the generic string.
 */
package com.velleren.broker.ui.fragment.product_details.tabs.rate;

import android.content.Context;

import com.velleren.broker.R;
import com.velleren.broker.local.SharedPrefsHelper;
import com.velleren.broker.network.ApiHelper;
import com.velleren.broker.network.AppApiHelper;
import com.velleren.broker.network.models.Rate;
import com.velleren.broker.network.models.SuccessIntMessageResponse;
import com.velleren.broker.ui.Util;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RatePresenter implements RateContract.RatePresenter{

    private RateContract.RateView view;
    private Context context;
    private ApiHelper apiHelper;
    /**
     * Captured once in the constructor, so a locale change after construction is not seen by later
     * requests.
     */
    private String lang;

    public RatePresenter(Context context, RateContract.RateView view){
        this.context = context;
        this.view = view;
        this.apiHelper = AppApiHelper.getInstance();
        lang = Util.getLocale(context);
    }

    @Override
    public void deleteComment(Rate rate) {
        // Read on each request, so it reflects whoever is logged in at that moment.
        String clientId = getClientId();
        // Here the client id comes before lang, while updateRateComment takes lang first.
        // subscribeOn runs the request on an IO thread wherever it sits in the chain, and
        // observeOn delivers the callbacks on the main thread so the view can touch widgets.
        apiHelper.deleteRateComment(clientId,lang,rate.getId())
                 .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<SuccessIntMessageResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SuccessIntMessageResponse successMessageResponse) {
                        if(successMessageResponse != null && successMessageResponse.getSuccess() == 1){
                            // The view gets the same Rate object it passed in, which it then
                            // matches against its own list by equality.
                            view.onCommentDeletedSuccessfully(rate);
                        }
                        else{
                            String message = successMessageResponse.getMessage();
                            // A null or blank server message is replaced by the generic string.
                            if(message == null || message.trim().isEmpty()){
                                message = context.getString(R.string.something_wrong);
                            }
                            view.onDeleteCommentFailed(message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport and parsing failures all come here and always report the
                        // generic string.
                        view.onDeleteCommentFailed(context.getString(R.string.something_wrong));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Not cached, so a login change between calls is picked up.
     */
    private String getClientId(){
        return SharedPrefsHelper.getInstance().getLoginUserId(context);
    }

    @Override
    public void updateRate(Rate rate,String itemId) {
        String clientId = getClientId();
        // Sends the edited rate value and comment with the rate's id and the owning item's id.
        apiHelper.updateRateComment(lang,clientId,rate.getId(),itemId,rate.getRate(),rate.getComment())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<SuccessIntMessageResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SuccessIntMessageResponse successMessageResponse) {
                        if(successMessageResponse != null && successMessageResponse.getSuccess() == 1){
                            // Success reports the locally edited Rate rather than any server data,
                            // so the view shows exactly what was sent.
                            view.onUpdateRateSuccess(rate);
                        }
                        else{
                            String message = successMessageResponse.getMessage();
                            if(message == null || message.trim().isEmpty()){
                                message = context.getString(R.string.something_wrong);
                            }
                            view.onUpdateRateFailed(message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error reports the generic string, never the exception's own message.
                        view.onUpdateRateFailed(context.getString(R.string.something_wrong));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}

/*
 * Talks to the network layer for the checkout screen and reports back through the view interface.
 * Submitting turns each order item into a JSON object via Gson and joins them into a JSON array
 * string. That string is sent with the other order fields, the app version from preferences and
 * the platform label. The response text is cut at its first brace, parsed, and routed to success,
 * failure, or a client-unavailable path that clears the stored user id and opens the login screen.
 * Payment methods are fetched the same way and passed to the view only when the response reports
 * success.
 */
package com.velleren.broker.ui.fragment.execute_order;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.velleren.broker.R;
import com.velleren.broker.local.SharedPrefsHelper;
import com.velleren.broker.network.ApiHelper;
import com.velleren.broker.network.AppApiHelper;
import com.velleren.broker.network.models.AddToCartResponse;
import com.velleren.broker.network.models.PaymentMethodsResponse;
import com.velleren.broker.network.models.OrderItemDetail;
import com.velleren.broker.ui.Util;
import com.velleren.broker.ui.activity.login.LoginActivity;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExecuteOrderPresenter implements ExecuteOrderContract.ExecuteOrderPresenter {

    private ApiHelper apiHelper;
    private SharedPrefsHelper sharedPrefsHelper;
    /**
     * Locale captured once at construction and used for the order request; getPaymentMethods uses
     * its own lang argument instead.
     */
    private String language;
    /**
     * Used for preferences, string resources and starting the login activity.
     */
    private Context context;
    private ExecuteOrderContract.ExecuteOrderView view;

    public ExecuteOrderPresenter(Context context,ExecuteOrderContract.ExecuteOrderView view) {
        this.context = context;
        sharedPrefsHelper = SharedPrefsHelper.getInstance();
        apiHelper = AppApiHelper.getInstance();
        language = Util.getLocale(context);
        this.view=view;
    }

    @Override
    public String getClientName() {
        return sharedPrefsHelper.getLoginUserName(context);
    }

    @Override
    public String getClientId() {
        return sharedPrefsHelper.getLoginUserId(context);
    }

    @Override
    public void onSubmitOrderClicked(String userId, String addressId, String paymentId, String promocode,
                                     String serviceTax, double total, String notes, List<OrderItemDetail> orderDetailsList,
                                     String fees, String deliveryWayId, String props) {
        // An item whose Gson output fails to parse as a JSONObject is logged and left out of the
        // array; the submission still goes ahead.
        JSONArray jsonArray= new JSONArray();
        for(OrderItemDetail o:orderDetailsList){
            String json = new Gson().toJson(o);
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(json);
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
         // Null notes are sent as an empty string.
         String notesS = notes == null ? "" : notes;
        String jsonString = jsonArray.toString();
        Log.d("detailsssss",jsonString+" ");
        // The network call runs on an io thread and results are delivered on the main thread, so
        // the view callbacks can update the UI.
        apiHelper.addOrder(language, userId, addressId, paymentId, promocode, serviceTax, String.valueOf(total), notesS, jsonString,fees,deliveryWayId, props,SharedPrefsHelper.getInstance().getMobileVersion(context),"android").
                observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io()).
                subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String addOrderResponse) {
                        Log.i("hhh", " "+ SharedPrefsHelper.getInstance().getMobileVersion(context));

                      // strip any text the server prints before the JSON body
                      int s=addOrderResponse.indexOf('{');
                        StringBuilder sb = new StringBuilder(addOrderResponse);
                        // Example: "OK{\"success\":1}" has its brace at index 2, so the first two
                        // characters are deleted; an index of 0, or -1 when there is no brace,
                        // leaves the text unchanged.
                        if(s>0)
                          sb.delete(0,s);

                        String jsonresult=sb.toString();
                        try{
                            // Any parse error or runtime exception in this block falls to the
                            // catch below and reports the generic failure message.
                            AddToCartResponse orderResponse= new Gson().fromJson(jsonresult, AddToCartResponse.class);
                            Log.d("justfinishhhhh",orderResponse.getClient_available()+" ");
                            if (orderResponse != null) {

                                // The client_available flag is stored first, and the check below
                                // reads it back from preferences.
                                SharedPrefsHelper.getInstance().setClientAvailable(context,orderResponse.getClient_available());
                                // A successful order for a client marked unavailable (0) takes
                                // precedence over plain success: the view only closes its
                                // progress, the stored user id is cleared, and the login screen
                                // starts with the extra "exist" set to true.
                                if(orderResponse.getSuccess()==1&&SharedPrefsHelper.getInstance().getClientAvailable(context)==0){
                                    view.onClientDoesntExist();
                                    SharedPrefsHelper.getInstance().setLoginUserId(context,"");
                                    Intent intent= new Intent(context,LoginActivity.class);
                                    intent.putExtra("exist",true);
                                    context.startActivity(intent);
                                }
                                 else if (orderResponse.getSuccess() == 1) {
                                    view.onSubmitOrderSuccess();
                                } else if (orderResponse.getSuccess() == 0 && orderResponse.getMessage() != null && !orderResponse.getMessage().trim().isEmpty()) {
                                    view.onSubmitOrderFailed(orderResponse.getMessage());
                                } else {
                                    view.onSubmitOrderFailed(context.getString(R.string.something_wrong));
                                }
                            } else {
                                view.onSubmitOrderFailed(context.getString(R.string.something_wrong));
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            view.onSubmitOrderFailed(context.getString(R.string.something_wrong));
                        }


                    }

                    @Override
                    public void onError(Throwable e) {

                        // Network and stream errors map to the same generic failure message.
                        view.onSubmitOrderFailed(context.getString(R.string.something_wrong));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getPaymentMethods(String lang) {
          apiHelper.getPaymentMethods(lang)
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribeOn(Schedulers.io())
                  .subscribe(new Observer<PaymentMethodsResponse>() {
                      @Override
                      public void onSubscribe(Disposable d) {

                      }

                      @Override
                      public void onNext(PaymentMethodsResponse paymentMethodsResponse) {
                           // A null response, or any success value other than 1, is reported to
                           // the view as a failure.
                           if(paymentMethodsResponse!=null&&paymentMethodsResponse.getSuccess()==1){
                               Log.d("paymenttttt",paymentMethodsResponse.getPaymentMethods().size()+"  ");
                               view.onGetPaymentMethodsSuccess(paymentMethodsResponse.getPaymentMethods());
                           }
                           else
                               view.onGetPaymentMethodsFailed(context.getString(R.string.something_wrong));

                      }

                      @Override
                      public void onError(Throwable e) {

                          view.onGetPaymentMethodsFailed(context.getString(R.string.something_wrong));
                      }

                      @Override
                      public void onComplete() {

                      }
                  });
    }

}

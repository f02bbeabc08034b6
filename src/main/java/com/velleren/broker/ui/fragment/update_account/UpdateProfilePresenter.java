/*
 * Validates profile edits and sends them to the server through ApiHelper. On success it writes the
 * submitted values into SharedPrefsHelper, which also backs the getters that fill the form. Both
 * update overloads validate first and then hand the request observable and the submitted values to
 * onUpdateResult. onUpdateResult runs the call on an IO thread, delivers results on the main
 * thread and reports to the view. The image overload compresses the picked file and sends it as a
 * multipart part.
 */
package com.velleren.broker.ui.fragment.update_account;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import com.velleren.broker.R;
import com.velleren.broker.local.SharedPrefsHelper;
import com.velleren.broker.network.ApiHelper;
import com.velleren.broker.network.AppApiHelper;
import com.velleren.broker.network.responses.authenticaton.LoginResponse;
import com.velleren.broker.ui.Util;
import com.google.gson.Gson;

import id.zelory.compressor.Compressor;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UpdateProfilePresenter implements UpdateProfileContract.UpdateProfilePresenter {
    private ApiHelper apiHelper;
    private UpdateProfileContract.UpdateProfileView view;
    private Context context;
    private SharedPrefsHelper sharedPrefsHelper;
    private String language;

    public UpdateProfilePresenter(UpdateProfileContract.UpdateProfileView view, Context context) {
        this.view = view;
        this.context = context;
        apiHelper = AppApiHelper.getInstance();
        sharedPrefsHelper = SharedPrefsHelper.getInstance();
        // The locale is read once here and sent with every update from this instance.
        language = Util.getLocale(context);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onUpdateClicked(String email, String password, String confirmPassword, String name, String phone, String clientId) {
        if (validateProfileData(email, password, confirmPassword, name, phone)) {
            // After validation passes the password is never empty, so the request is always sent.
            // A failed validation has already reported its message to the view.
            if (!password.isEmpty()) {
                onUpdateResult(apiHelper.updateUserInfo(email, password, name, "", phone, language, clientId), name, email, phone, clientId, password, "");
            }
        }
    }

    @Override
    public void onUpdateClicked(String email, String password, String confirmPassword, String name, String phone, String clientId, String img) {
        // Without an image path this is the update without an image.
        if (img.equals("")) {
            onUpdateClicked(email, password, confirmPassword, name, phone, clientId);
            return;
        }
        if (validateProfileData(email, password, confirmPassword, name, phone)) {
            Uri fileUri = img.equals("") ? null : Uri.fromFile(new File(img));
            File f = new File(fileUri.getPath());
            File actFile = f;
            try {
                // If compression throws, f still points at the original file, so the original,
                // uncompressed image is uploaded.
                f = new Compressor(context).compressToFile(f);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The body reads the compressed file, while the part below takes its file name from
            // actFile, the file as picked.
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), f);

            // MultipartBody.Part is used to send also the actual file name
            MultipartBody.Part body =
                    MultipartBody.Part.createFormData("image", actFile.getName(), requestFile);
            onUpdateResult(apiHelper.updateUserInfo(email, password, name, "", phone, language, clientId, body)
                    , name, email, phone, clientId, password, img);
        }
    }

    @SuppressLint("CheckResult")
    private void onUpdateResult(Observable<String> updateProfileResponseObservable, String name, String email, String phone, String clientId, String password, String photo) {
        // subscribeOn(Schedulers.io()) keeps the request off the main thread. observeOn(main
        // thread) lets onNext and onError call the view directly.
        updateProfileResponseObservable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                Log.i("", "");
            }

            @Override
            public void onNext(String updateProfileResponse) {

                // Drops any text before the first '{' so Gson gets bare JSON. For "ok{...}", end
                // is 2 and the first two characters are removed. A string that starts with '{'
                // (end 0) or has no '{' (end -1) is left as it is.
                int end = updateProfileResponse.indexOf('{');
                StringBuilder response = new StringBuilder(updateProfileResponse);
                if(end > 0){
                    response = response.delete(0,end);
                }
                String res = response.toString();
                try {
                    // If parsing throws, the catch shows the generic error and nothing is saved,
                    // because parsing runs before any write.
                    LoginResponse profileResponse = new Gson().fromJson(res, LoginResponse.class);
                    // Prefs are written from the submitted values, not from the response. Only the
                    // image comes from the server, and only when it returns a non-blank one;
                    // otherwise the stored URL is kept.
                    sharedPrefsHelper.setLoginUserName(context, name);
                    sharedPrefsHelper.setLoginUserEmail(context, email);
                    if(profileResponse != null && profileResponse.getClinet() != null && profileResponse.getClinet().getImage() != null && !profileResponse.getClinet().getImage().trim().isEmpty()){
                        sharedPrefsHelper.setLoginUserImage(context, profileResponse.getClinet().getImage());
                    }
                    sharedPrefsHelper.setLoginUserPhone(context, phone);
                    sharedPrefsHelper.setLoginUserId(context, clientId);
                    sharedPrefsHelper.setPassword(context, password);
                    view.onUpdateSucces();
                }
                catch (Exception e){
                    view.displayError(context.getString(R.string.something_wrong));
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.i("", "");
                // Any failure of the request shows the same generic message as a parse failure.
                view.displayError(context.getString(R.string.something_wrong));
            }

            @Override
            public void onComplete() {
                Log.i("", "");
            }
        });
    }

    private boolean validateProfileData(String email, String password, String confirmPassword, String name, String phone) {
        // Checks run in order and only the first failure is reported. An empty email gets the
        // empty-email message before the pattern check runs. A valid email with password "a" and
        // confirmation "b" reaches the mismatch message.
        boolean valid = false;
        if (TextUtils.isEmpty(email)) {
            view.displayError(context.getString(R.string.validation_error_empty_email));
        } else if (TextUtils.isEmpty(password)) {
            view.displayError(context.getString(R.string.validation_error_empty_password));
        } else if (TextUtils.isEmpty(name)) {
            view.displayError(context.getString(R.string.validation_error_empty_user_name));
        } else if (TextUtils.isEmpty(phone)) {
            view.displayError(context.getString(R.string.validation_error_empty_phone));
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            view.displayError(context.getString(R.string.invalid_email));
        }else if(!password.equals(confirmPassword)){
            view.displayError(context.getString(R.string.mismatch_password));
        }
        else {
            valid = true;
        }
        return valid;
    }

    @Override
    public String getClientId() {
        // These getters read from prefs on each call, so they return the values onUpdateResult
        // stored after the last successful update.
        return sharedPrefsHelper.getLoginUserId(context);
    }

    @Override
    public String getName() {
        return sharedPrefsHelper.getLoginUserName(context);
    }

    @Override
    public String getEmail() {
        return sharedPrefsHelper.getLoginUserEmail(context);
    }

    @Override
    public String getPhone() {
        return sharedPrefsHelper.getLoginUserPhone(context);
    }

    @Override
    public String getUserImg() {
        return sharedPrefsHelper.getLoginUserImage(context);
    }

    @Override
    public String getPassword() {
        return sharedPrefsHelper.getUserPassword(context);
    }

}

/*
 * Handles Firebase Cloud Messaging callbacks. When a new token arrives, the service saves it and,
 * if credentials are stored, sends it to the server through a fresh login whose result rewrites
 * the stored profile. Each incoming data message becomes a system notification that opens
 * MainActivity. Both callbacks share state with the rest of the app only through
 * SharedPrefsHelper. Every notification goes to channel 3, which is created before each post on
 * Android O and later.
 */
package com.velleren.broker.messaging_firebase;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.velleren.broker.R;
import com.velleren.broker.local.SharedPrefsHelper;
import com.velleren.broker.network.ApiHelper;
import com.velleren.broker.network.AppApiHelper;
import com.velleren.broker.network.responses.authenticaton.Client;
import com.velleren.broker.network.responses.authenticaton.LoginResponse;
import com.velleren.broker.ui.Util;
import com.velleren.broker.ui.activity.main.MainActivity;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

public class NotificationFirebaseMessagingService extends FirebaseMessagingService {


    /**
     * Uses newToken only for logging. It then asks FirebaseInstanceId for the current instance id
     * asynchronously, and both the stored token and the login use that result.
     */
    @Override
    public void onNewToken(@NonNull String newToken) {

        super.onNewToken(newToken);
        Log.i("", "token " + newToken);
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(instanceIdResult -> {
            String newFirebaseToken = instanceIdResult.getToken();
            SharedPrefsHelper.getInstance().setUserToken(this, newFirebaseToken);
            ApiHelper apiHelper = AppApiHelper.getInstance();
            SharedPrefsHelper sharedPrefsHelper = SharedPrefsHelper.getInstance();
            String userEmail = sharedPrefsHelper.getLoginUserEmail(this);
            String userPassword = sharedPrefsHelper.getUserPassword(this);
            String lang = Util.getLocale(this);
            // The re-login runs only when both a non-blank email and a non-blank password are
            // stored; otherwise only the token is saved.
            if (userEmail != null && !userEmail.trim().isEmpty()) {
                if (userPassword != null && !userPassword.trim().isEmpty()) {
                    // Sends the stored phone and password with the new token and the platform
                    // string. The request subscribes on the io scheduler and delivers results on
                    // the main thread.
                    apiHelper.loginUser(sharedPrefsHelper.getLoginUserPhone(this), userPassword, lang, newFirebaseToken, "android")
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(new Observer<String>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(String response) {
                                    // Strip any text the server emits before the JSON body
                                    int jsonStart = response.indexOf('{');
                                    StringBuilder stringBuilder = new StringBuilder(response);
                                    // For a response such as ab{...}, jsonStart is 2 and the first
                                    // two characters are removed. When jsonStart is 0, or -1
                                    // because there is no brace, the text is kept as is.
                                    if (jsonStart > 0) {
                                        stringBuilder.delete(0, jsonStart);
                                    }
                                    response = stringBuilder.toString();
                                    // Malformed JSON, a null parse result or a null client throws
                                    // before any setter runs, so the catch below leaves stored
                                    // values untouched.
                                    try {
                                        Gson gson = new Gson();
                                        LoginResponse loginResponse = gson.fromJson(response, LoginResponse.class);
                                        // Only a success value of 1 rewrites the stored profile;
                                        // any other value leaves it as it was.
                                        if (loginResponse.getSuccess() == 1) {
                                            Client client = loginResponse.getClinet();

                                            sharedPrefsHelper.setLoginUserName(NotificationFirebaseMessagingService.this, client.getName());

                                            sharedPrefsHelper.setLoginUserEmail(NotificationFirebaseMessagingService.this, client.getEmail());

                                            sharedPrefsHelper.setLoginUserImage(NotificationFirebaseMessagingService.this, client.getImage());

                                            sharedPrefsHelper.setLoginUserPhone(NotificationFirebaseMessagingService.this, client.getPhone());

                                            sharedPrefsHelper.setLoginUserId(NotificationFirebaseMessagingService.this, client.getId());

                                            // Stores the password returned by the server in place
                                            // of the one sent in the request.
                                            sharedPrefsHelper.setPassword(NotificationFirebaseMessagingService.this, client.getPassword());
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }


                                }

                                // Request failures end here with no effect on stored data.
                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                }
            }
        });
    }

    /**
     * Reads only the data payload, wrapping it in a JSONObject so optString can fetch type,
     * message and msgcnt. optString returns an empty string for a missing key, so type is never
     * null, and absent or unknown types fall to the last branch.
     */
    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        if (remoteMessage != null && remoteMessage.getData() != null) {
            Map<String, String> params = remoteMessage.getData();
            JSONObject json = new JSONObject(params);
            Log.i("responseeee", json.toString());
            String type = json.optString("type");
            String message = json.optString("message");
            String msgcnt = json.optString("msgcnt");
            PendingIntent pendingIntent;
            // Every notification opens MainActivity with no extras.
            Intent intent = new Intent(this, MainActivity.class);

            // All notifications share request code 1, so they reuse one PendingIntent, and both
            // branches set FLAG_IMMUTABLE. Android S and later use FLAG_UPDATE_CURRENT, while
            // older versions use FLAG_ONE_SHOT, whose intent can be sent only once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

            }
            NotificationCompat.Builder builder;
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            Log.i("message", "" + message);
            // An order notification shows the message field as its text.
            if (type != null && type.equals("order")) {
                // The builder is created without a channel id, which is attached below only on
                // Android O and later.
                builder = new NotificationCompat.Builder(this)
                        .setContentTitle(getResources().getString(R.string.app_name))
                        .setContentText(message)
                        .setSmallIcon(R.drawable.notification)
                        .setDefaults(Notification.DEFAULT_SOUND)
                        .setColor(getResources().getColor(R.color.color_white)).setContentIntent(pendingIntent)
                        .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                        .setAutoCancel(true);

                // Channels exist only from Android O. Creating channel 3 again does no harm, but
                // once it exists the system keeps its first importance, lights, vibration and
                // sound, so changes here do not reach devices that already have it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel notificationChannel = new NotificationChannel(
                            "3", "CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH);
                    notificationChannel.enableLights(true);
                    notificationChannel.setLightColor(Color.RED);
                    notificationChannel.enableVibration(true);
                    notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                    builder.setChannelId("3");
                    AudioAttributes att = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION).build();
                    notificationChannel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), att);
                    notificationManager.createNotificationChannel(notificationChannel);
                }
                Notification notification = builder.build();
                // Adds DEFAULT_SOUND to the built flags. On Android O and later, the channel's
                // sound settings decide what actually plays.
                notification.defaults |= Notification.DEFAULT_SOUND;
                // A random id keeps each notification separate instead of replacing the previous
                // one. Two equal ids, though unlikely, would make the second replace the first.
                notificationManager.notify(new Random().nextInt(), notification);
            } else if (type != null && type.equals("message")) {
                builder = new NotificationCompat.Builder(this)
                        .setContentTitle(getResources().getString(R.string.app_name))
                        .setContentText(msgcnt)
                        .setSmallIcon(R.drawable.notification)
                        .setDefaults(Notification.DEFAULT_SOUND)
                        .setColor(getResources().getColor(R.color.color_white)).setContentIntent(pendingIntent)
                        .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                        .setAutoCancel(true);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel notificationChannel = new NotificationChannel(
                            "3", "CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH);
                    notificationChannel.enableLights(true);
                    notificationChannel.setLightColor(Color.RED);
                    notificationChannel.enableVibration(true);
                    notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                    builder.setChannelId("3");
                    AudioAttributes att = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION).build();
                    notificationChannel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), att);
                    notificationManager.createNotificationChannel(notificationChannel);
                }
                Notification notification = builder.build();
                notification.defaults |= Notification.DEFAULT_SOUND;
                notificationManager.notify(new Random().nextInt(), notification);
            } else {
                builder = new NotificationCompat.Builder(this)
                        .setContentTitle(getResources().getString(R.string.app_name))
                        .setContentText(message)
                        .setSmallIcon(R.drawable.notification)
                        .setDefaults(Notification.DEFAULT_SOUND)
                        .setColor(getResources().getColor(R.color.color_white)).setContentIntent(pendingIntent)
                        .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                        .setAutoCancel(true);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel notificationChannel = new NotificationChannel(
                            "3", "CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH);
                    notificationChannel.enableLights(true);
                    notificationChannel.setLightColor(Color.RED);
                    notificationChannel.enableVibration(true);
                    notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                    builder.setChannelId("3");
                    AudioAttributes att = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION).build();
                    notificationChannel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), att);
                    notificationManager.createNotificationChannel(notificationChannel);
                }
                Notification notification = builder.build();
                notification.defaults |= Notification.DEFAULT_SOUND;
                notificationManager.notify(new Random().nextInt(), notification);
            }
        }

    }

}

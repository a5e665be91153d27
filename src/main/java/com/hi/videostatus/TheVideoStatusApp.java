/*
 * Publishes itself through a static accessor and hands out one shared OkHttpClient and Gson, each
 * built lazily on first request and reused afterwards. onCreate starts Branch and OneSignal and
 * registers a handler that logs notification data and button actions and opens a notification's
 * launch URL in a viewer. attachBaseContext installs MultiDex before onCreate runs.
 */
package com.hi.videostatus;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.multidex.MultiDex;
import android.support.v4.util.ArrayMap;
import android.util.Log;

import com.google.gson.Gson;
import com.hi.videostatus.api.GsonFactory;
import com.hi.videostatus.api.OkHttpFactory;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import io.branch.referral.Branch;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

public class TheVideoStatusApp extends Application {
    /**
     * Set in onCreate; getAppInstance returns null before the application has been created.
     */
    private static TheVideoStatusApp mAppInstance;
    private OkHttpClient mClient;
    private Gson mGson;

    public static TheVideoStatusApp getAppInstance() {
        return mAppInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mAppInstance = this;
        Branch.getAutoInstance(this);
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .setNotificationOpenedHandler(new NotificationOpenHandler())
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
    }

    public OkHttpClient getOkHttpClient() {
        // Built once, with a Content-Type header interceptor and 270-second read and connect
        // timeouts; the connect value replaces the 90-second default that the builder sets. Later
        // calls return the cached client.
        if (mClient == null) {
            // Add Request Headers
            OkHttpFactory.Builder okHttpClientBuilder = new OkHttpFactory.Builder();
            ArrayMap<String, String> headers = new ArrayMap<>();
            headers.put("Content-Type", "application/json");
            okHttpClientBuilder.addHeaders(headers);

            this.mClient = okHttpClientBuilder
                    .setReadTimeOut(270, TimeUnit.SECONDS)
                    .setConnectTimeOut(270, TimeUnit.SECONDS)
                    .build();
        }
        return this.mClient;
    }

    public Gson getGson() {
        // Created on first use through GsonFactory and cached afterwards.
        if (this.mGson == null) {
            GsonFactory.Builder builder = new GsonFactory.Builder();
            this.mGson = builder.buildByExcludeFieldsWithoutExpose();
        }
        return this.mGson;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate so that classes in secondary dex files are available when Branch
        // and OneSignal start.
        MultiDex.install(this);
    }

    /**
     * Receives taps on OneSignal notifications, including action buttons; it only logs them and,
     * when a launch URL is present, opens it.
     */
    private class NotificationOpenHandler implements OneSignal.NotificationOpenedHandler {
        /**
         * Called when a notification is opened from the Android status bar.
         *
         * @param result The message and any additional data associated with the notification.
         */
        @Override
        public void notificationOpened(OSNotificationOpenResult result) {
            OSNotificationAction.ActionType actionType = result.action.type;
            JSONObject data = result.notification.payload.additionalData;
            String launchUrl = result.notification.payload.launchURL;

            if (data != null) {
                // optString with a null fallback returns null for absent keys, so each log line
                // appears only when its key is in the payload.
                String customKey = data.optString("customkey", null);
                String openURL = data.optString("openURL", null);

                if (customKey != null)
                    Log.i("OneSignalExample", "customkey set with value: " + customKey);

                if (openURL != null)
                    Log.i("OneSignalExample", "openURL to webview with URL value: " + openURL);
            }
            if (actionType == OSNotificationAction.ActionType.ActionTaken) {
                Log.i("OneSignalExample", "Button pressed with id: " + result.action.actionID);

                if (result.action.actionID.equals("id1")) {
                    Log.i("OneSignalExample", "button id called: " + result.action.actionID);
                } else
                    Log.i("OneSignalExample", "button id called: " + result.action.actionID);
            }

            // Notifications without a launch URL have nothing to open
            if (launchUrl != null) {
                // The handler runs with the application context rather than an activity, so
                // NEW_TASK is required for startActivity to launch the viewer.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(launchUrl));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }

    }

}

/*
 * Builds the RestApis proxy and media addresses; both base URLs come from system properties and
 * fall back to built-in defaults when those are unset.
 */
package com.hi.videostatus.api;

import com.hi.videostatus.TheVideoStatusApp;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClientFactory {

    private RetrofitClientFactory() {
    }

    public static RestApis get() {
        // A new Retrofit instance is created on each call, and it reuses the application's shared
        // OkHttpClient, so the application must already exist.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("api.base.url", "http://api-host.example/My-Videos-Status/public/index.php/api/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(TheVideoStatusApp.getAppInstance().getOkHttpClient())
                .build();

        return retrofit.create(RestApis.class);
    }

    /**
     * The address of a thumbnail or video file on the media host.
     */
    public static String getMediaUrl(String path) {
        // Joins the base and the path without a separator, so the path needs its leading slash.
        return System.getProperty("media.base.url", "http://status-videos.example/My-Videos-Status/public") + path;
    }
}

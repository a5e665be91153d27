/*
 * Wraps OkHttpClient.Builder in a fluent builder that starts with a 90-second connect timeout.
 * Callers can override the timeouts and attach a fixed header set through RequestInterceptor
 * before build produces the client.
 */
package com.hi.videostatus.api;

import android.support.v4.util.ArrayMap;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class OkHttpFactory {
    private static final int DEFAULT_CONNECTION_TIMEOUT = 90;
    private OkHttpClient mOkHttpClient = new OkHttpClient();


    public static class Builder {

        private OkHttpClient.Builder mBuilder;

        public Builder() {
            this.mBuilder = new OkHttpClient.Builder();
            this.setConnectTimeOut(DEFAULT_CONNECTION_TIMEOUT,
                    TimeUnit.SECONDS);

        }

        public Builder setConnectTimeOut(long connectTimeOut, TimeUnit timeUnit) {
            this.mBuilder = this.mBuilder.connectTimeout(connectTimeOut, timeUnit);
            return this;
        }

        public OkHttpClient build() {
            return this.mBuilder.build();
        }

        /**
         * Each call adds one more interceptor, so calling it twice applies both header sets to
         * every request made by the built client.
         */
        public Builder addHeaders(ArrayMap<String, String> header) {
            this.mBuilder.addInterceptor(new RequestInterceptor(header));
            return this;
        }

        public Builder setReadTimeOut(long readTimeOut, TimeUnit timeUnit) {
            this.mBuilder = this.mBuilder.readTimeout(readTimeOut, timeUnit);
            return this;
        }

        public Builder enableHttpLog(HttpLoggingInterceptor.Level level) {
            return this;
        }
    }
}

/*
 * Copies each entry of a fixed header map onto every outgoing request before passing it down the
 * chain.
 */
package com.hi.videostatus.api;

import android.support.v4.util.ArrayMap;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RequestInterceptor implements Interceptor {

    protected ArrayMap<String, String> mHeaders;

    public RequestInterceptor(ArrayMap<String, String> headers) {
        this.mHeaders = headers;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        for (String key : mHeaders.keySet()) {
            // addHeader appends, so a header that the request already carries is kept alongside
            // the new value.
            builder.addHeader(key, mHeaders.get(key));
        }
        return chain.proceed(builder.build());
    }
}

package com.hi.videostatus.api;

import android.support.v4.util.ArrayMap;

import java.io.IOException;
import java.util.Iterator;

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
        Request builderRequest;
        String key;
        Request.Builder builder = chain.request().newBuilder();
        for (Iterator<String> keyIterator = mHeaders.keySet().iterator(); keyIterator.hasNext(); ) {
            key = keyIterator.next();
            builder.addHeader(key, mHeaders.get(key));
        }
        builderRequest = builder.build();
        return chain.proceed(builderRequest);
    }
}

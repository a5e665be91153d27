/*
 * Builder wraps one GsonBuilder; buildByExcludeFieldsWithoutExpose makes a Gson that reads and
 * writes only fields marked with @Expose.
 */
package com.hi.videostatus.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonFactory {

    public static class Builder {
        private final GsonBuilder mBuilder = new GsonBuilder();

        public Gson buildByExcludeFieldsWithoutExpose() {
            return mBuilder.excludeFieldsWithoutExposeAnnotation().create();
        }
    }
}

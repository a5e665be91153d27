/*
 * Paged request body whose page number is serialized as "page"; subclasses add their own fields.
 */
package com.hi.videostatus;

import com.google.gson.annotations.SerializedName;

public class BaseRequest {
    @SerializedName("page")
    private int mPage;

    public int getPage() {
        return mPage;
    }

    public void setPage(int page) {
        this.mPage = page;
    }
}

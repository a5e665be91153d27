package com.hi.videostatus.category.model;

import com.google.gson.annotations.SerializedName;
import com.hi.videostatus.BaseRequest;

/**
 * Asks for a page of videos of a category and a language (-1 for any), in the given order.
 */
public class VideoListRequest extends BaseRequest {
    @SerializedName("c_id")
    private int mCId;
    @SerializedName("l_id")
    private int mLId;
    @SerializedName("order_by")
    private int mOrderBy;
    @SerializedName("sort")
    private int mSort;

    public void setCId(int cId) {
        this.mCId = cId;
    }

    public void setLId(int lId) {
        this.mLId = lId;
    }

    public void setOrderBy(int orderBy) {
        this.mOrderBy = orderBy;
    }

    public void setSort(int sort) {
        this.mSort = sort;
    }
}

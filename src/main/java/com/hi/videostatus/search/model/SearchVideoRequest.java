/*
 * The body of the search-video request: Gson writes the id as "t_id" and the text as
 * "search_text".
 */
package com.hi.videostatus.search.model;

import com.google.gson.annotations.SerializedName;
import com.hi.videostatus.BaseRequest;

public class SearchVideoRequest extends BaseRequest {
    @SerializedName("t_id")
    private int mTId;
    @SerializedName("search_text")
    private String mSearchText;

    public SearchVideoRequest(int tId, String searchText) {
        this.mTId = tId;
        this.mSearchText = searchText;
    }
}

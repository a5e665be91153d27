package com.hi.videostatus.search.model;

import com.google.gson.annotations.SerializedName;
import com.hi.videostatus.widget.BaseResponse;

import java.io.Serializable;

public class SearchResponse extends BaseResponse {

    /**
     * A search: the id of a known search, or -1 for typed text, and the text.
     */
    public static class SearchModel implements Serializable {
        @SerializedName("t_id")
        private int mTId;
        @SerializedName("t_title")
        private String mTTitle;

        public int getTId() {
            return mTId;
        }

        public void setTId(int tId) {
            this.mTId = tId;
        }

        public String getTTitle() {
            return mTTitle;
        }

        public void setTTitle(String tTitle) {
            this.mTTitle = tTitle;
        }
    }
}

/*
 * Body of the save-viewlike call: a phone id, a type string and a numeric video id, serialized by
 * Gson under the snake_case names in the annotations.
 */
package com.hi.videostatus.api;

import com.google.gson.annotations.SerializedName;

public class ViewRequest {
    @SerializedName("phone_id")
    private String mPhoneId;
    @SerializedName("type")
    private String mType;
    @SerializedName("video_id")
    private int mVideoId;

    public String getPhoneId() {
        return mPhoneId;
    }

    public void setPhoneId(String mPhoneId) {
        this.mPhoneId = mPhoneId;
    }

    public String getType() {
        return mType;
    }

    public void setType(String mType) {
        this.mType = mType;
    }

    public int getVideoId() {
        return mVideoId;
    }

    public void setVideoId(int mVideoId) {
        this.mVideoId = mVideoId;
    }
}

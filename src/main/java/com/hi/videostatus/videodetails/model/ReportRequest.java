/*
 * Report request body: Gson writes the video id as video_id and the phone identifier as phone_id.
 */
package com.hi.videostatus.videodetails.model;

import com.google.gson.annotations.SerializedName;

public class ReportRequest {
    @SerializedName("video_id")
    private int mVideoId;
    @SerializedName("phone_id")
    private String mPhoneId;

    public ReportRequest(int videoId, String phoneId) {
        this.mVideoId = videoId;
        this.mPhoneId = phoneId;
    }
}

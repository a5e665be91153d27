/*
 * Request body for one video id, which Gson writes as v_id beside any fields BaseRequest declares.
 */
package com.hi.videostatus.videodetails.model;

import com.google.gson.annotations.SerializedName;
import com.hi.videostatus.BaseRequest;

public class RelatedVideoRequest extends BaseRequest {
    @SerializedName("v_id")
    private int mVId;

    public RelatedVideoRequest(int vId) {
        this.mVId = vId;
    }
}

/*
 * Status flag and message shared by API replies, filled by Gson. A missing key leaves status false
 * and message null.
 */
package com.hi.videostatus.widget;

import com.google.gson.annotations.SerializedName;

public class BaseResponse {
    @SerializedName("status")
    private boolean mStatus;
    @SerializedName("message")
    private String mMessage;

    public boolean getStatus() {
        return mStatus;
    }

    public String getMessage() {
        return mMessage;
    }
}

/*
 * Body of the registration call: Gson writes the push id as register_id and the device id as
 * device_id.
 */
package com.hi.videostatus.api;

import com.google.gson.annotations.SerializedName;

public class RegisterRequest {

    @SerializedName("register_id")
    String mRegId;

    @SerializedName("device_id")
    String mDeviceId;

    public RegisterRequest(String mRegId, String mDeviceId) {
        this.mRegId = mRegId;
        this.mDeviceId = mDeviceId;
    }
}

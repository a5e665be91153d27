// Stand-in for OneSignal's OSNotificationPayload (not served on Maven Central): a notification's data.
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {
    public JSONObject additionalData;
    public String launchURL;
}

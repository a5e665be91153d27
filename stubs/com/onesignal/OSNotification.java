// Stand-in for OneSignal's OSNotification (not served on Maven Central).
package com.onesignal;

public class OSNotification {
    public OSNotificationPayload payload;
}

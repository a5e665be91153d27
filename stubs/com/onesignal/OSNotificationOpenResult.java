// Stand-in for OneSignal's OSNotificationOpenResult (not served on Maven Central): an opened notification.
package com.onesignal;

public class OSNotificationOpenResult {
    public OSNotification notification;
    public OSNotificationAction action;
}

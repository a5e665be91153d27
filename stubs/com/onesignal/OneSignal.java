// Stand-in for the OneSignal SDK v3 (not served on Maven Central). There is no push service: the
// device id is a random UUID kept for the process, and handleNotificationOpen lets a run or a test
// deliver an opened notification to the handler registered at init.
package com.onesignal;

import android.content.Context;

import java.util.UUID;

public class OneSignal {
    private static final String DEVICE_ID = UUID.randomUUID().toString();
    private static NotificationOpenedHandler sOpenedHandler;

    public enum OSInFocusDisplayOption {
        Notification
    }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public interface IdsAvailableHandler {
        void idsAvailable(String userId, String registrationId);
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static void idsAvailable(IdsAvailableHandler handler) {
        handler.idsAvailable(DEVICE_ID, null);
    }

    public static void handleNotificationOpen(OSNotificationOpenResult result) {
        if (sOpenedHandler != null) {
            sOpenedHandler.notificationOpened(result);
        }
    }

    public static class Builder {
        private NotificationOpenedHandler mOpenedHandler;

        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            return this;
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            mOpenedHandler = handler;
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            return this;
        }

        public void init() {
            sOpenedHandler = mOpenedHandler;
        }
    }
}

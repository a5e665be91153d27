/*
 * Checks what the application class sets up, using the TheVideoStatusApp that Robolectric creates
 * for each test. It confirms that Branch has an instance and that API calls send a JSON content
 * type. It also checks how opening a OneSignal notification is handled with and without a launch
 * URL.
 */
package com.hi.videostatus;

import android.content.Intent;
import android.net.Uri;

import com.hi.videostatus.api.RetrofitClientFactory;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;
import com.sun.net.httpserver.HttpServer;

import io.branch.referral.Branch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TheVideoStatusAppTest {

    @Test
    public void startCreatesBranchAndSendsJsonContentTypeToTheApi() throws Exception {
        assertNotNull(Branch.getInstance());
        AtomicReference<String> contentType = new AtomicReference<>();
        // A local HttpServer answers every call with a status-true body. It records the request's
        // Content-Type on its own thread, hence the AtomicReference.
        HttpServer server = TestSupport.answerEveryRequest("{\"status\":true,\"message\":\"ok\",\"category\":[],\"language\":[]}",
                exchange -> contentType.set(exchange.getRequestHeaders().getFirst("Content-Type")));
        try {
            // execute is synchronous, and the hook runs before the reply is sent, so the header is
            // already stored when it is read.
            assertEquals(Boolean.TRUE, RetrofitClientFactory.get().requestCategory().execute().body().getStatus());
            assertEquals("application/json", contentType.get());
        } finally {
            // Clears the API setting and stops the server at once, so no later client points at a
            // stopped server.
            System.clearProperty("api.base.url");
            server.stop(0);
        }
    }

    @Test
    public void openedNotificationOpensItsLaunchUrlAndNothingWithoutOne() {
        TheVideoStatusApp app = (TheVideoStatusApp) RuntimeEnvironment.getApplication();
        // Feeds a hand-built open result to the handler. The app is expected to start a VIEW
        // intent for the URL from its application context.
        OneSignal.handleNotificationOpen(notification("https://example.com/video/7"));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("https://example.com/video/7"), opened.getData());

        OneSignal.handleNotificationOpen(notification(null));
        // The earlier get consumed the first intent, so null here means nothing new was started
        // without a launch URL.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Builds what an open handler reads: an Opened action and a payload that holds only the launch
     * URL.
     */
    private static OSNotificationOpenResult notification(String launchUrl) {
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.action = new OSNotificationAction();
        result.action.type = OSNotificationAction.ActionType.Opened;
        result.notification = new OSNotification();
        result.notification.payload = new OSNotificationPayload();
        result.notification.payload.launchURL = launchUrl;
        return result;
    }
}

/*
 * Checks the splash screen's two paths against a fresh local ApiServer per test. With storage
 * already granted, it opens main after three seconds without registering. When it must ask, a
 * refusal shows a toast and finishes, while a grant registers before opening main. It also checks
 * that a refused registration shows the server's message in a snackbar whose action registers
 * again. tearDown stops the server and clears the URL properties.
 */
package com.hi.videostatus;

import android.app.Activity;
import android.support.design.R.id;
import android.widget.TextView;

import com.hi.videostatus.api.RegisterRequest;
import com.hi.videostatus.category.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import server.ApiServer;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private ApiServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        TestSupport.stopServer(mServer);
    }

    @Test
    public void grantedPermissionOpensMainAfterThreeSeconds() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Splitting the wait into 2900 ms and 100 ms pins the hand-off to the 3000 ms mark:
        // nothing has started just before it, and main has started right at it.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertMainStarted(splash);
        // No recorded registrations shows that the granted path sends none.
        assertTrue(mServer.registrations().isEmpty());
    }

    @Test
    public void askedPermissionRegistersOrToastsAndFalseStatusShowsMessageWithRetry() throws Exception {
        SplashActivity refused = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash asks on its own at setup because the permission is not granted. The asked
        // array is reused to answer both activities.
        String[] asked = shadowOf(refused).getLastRequestedPermission().requestedPermissions;
        assertEquals(WRITE_EXTERNAL_STORAGE, asked[0]);
        // Consumes the recorded dialog intent, so the peek below sees only what the splash starts
        // after the answer.
        shadowOf(refused).getNextStartedActivity(); // the permission dialog
        refused.onRequestPermissionsResult(105, asked, new int[]{PERMISSION_DENIED});
        assertEquals(refused.getString(R.string.enable_permission), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(refused).peekNextStartedActivity());
        // On denial, a toast asks to enable the permission, nothing is started and the splash
        // finishes.
        assertTrue(refused.isFinishing());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(splash).getNextStartedActivity(); // the permission dialog

        splash.onRequestPermissionsResult(105, asked, new int[]{PERMISSION_GRANTED});
        // Registration goes over the network, so the looper runs until the answer arrives and main
        // has been started.
        TestSupport.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(1, mServer.registrations().size());
        assertTrue(mServer.registrations().get(0).has("register_id"));
        assertMainStarted(splash);

        // The server refuses a registration without an id: its message shows, and RETRY registers again.
        splash.doRegisterRequest(new RegisterRequest(null, "device"));
        // These snackbar ids come from the design support library's R, which owns the snackbar
        // layout.
        TestSupport.waitFor(() -> splash.findViewById(id.snackbar_text) != null);
        assertEquals("register_id is required", ((TextView) splash.findViewById(id.snackbar_text)).getText().toString());
        splash.findViewById(id.snackbar_action).performClick();
        // A second registration reaching the server is what proves the snackbar action sent the
        // request again.
        TestSupport.waitFor(() -> mServer.registrations().size() == 2);
    }

    /**
     * getNextStartedActivity consumes the intent, so a second call on the same splash would find
     * none.
     */
    private static void assertMainStarted(Activity splash) {
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}

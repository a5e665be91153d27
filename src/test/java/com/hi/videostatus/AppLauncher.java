/*
 * Runs the app end to end under Robolectric against a local ApiServer loaded from
 * stubs/server/data.json. It goes from splash to the main screen, waits for the lists to fill,
 * saves a PNG of the screen and prints the rows of each list. The server's URLs reach the app
 * through the api.base.url and media.base.url system properties, so these are set before any
 * activity starts. The server is stopped in finally, even when a wait times out.
 */
package com.hi.videostatus;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.hi.videostatus.category.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import server.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): runs the app against the stand-in server with stubs/server/data.json,
 * prints what each tab shows and writes a picture of the main screen. Kept out of `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        // Port 0 lets the system choose a free port, and the resulting URLs are read back from the
        // server.
        ApiServer server = ApiServer.start(Paths.get("stubs/server/data.json"), 0);
        System.setProperty("api.base.url", server.apiBaseUrl());
        System.setProperty("media.base.url", server.mediaBaseUrl());
        try {
            // With storage already granted, the splash skips its permission request and goes
            // straight to its timed hand-off, as SplashActivityTest also checks.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // Three seconds of looper time reaches the splash's hand-off, which SplashActivityTest
            // pins at 3000 ms.
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            Intent next = shadowOf(splash).getNextStartedActivity();
            // Main is built from the intent the splash started, so it receives whatever extras the
            // splash put in it.
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();

            RecyclerView home = main.findViewById(R.id.aVideoList_rvVideoList);
            RecyclerView languages = main.findViewById(R.id.fCategory_rvLanguage);
            RecyclerView categories = main.findViewById(R.id.fCategory_rvCategory);
            // Waits for the home and category lists to hold rows from the server; the language
            // list is not waited on.
            TestSupport.waitFor(() -> home.getAdapter().getItemCount() > 0 && categories.getAdapter().getItemCount() > 0);

            // A still picture, once the thumbnails are in: the rows' fade-in would leave them blank.
            home.setLayoutAnimation(null);
            TestSupport.waitFor(() -> {
                for (int i = 0; i < home.getChildCount(); i++) {
                    View thumbnail = home.getChildAt(i).findViewById(R.id.iVideo_ivThumbVideo);
                    // The thumbnail's tag is read as its Glide Request, so a tag of any other type
                    // makes this cast fail. Rows without a thumbnail view are skipped.
                    if (thumbnail != null && !((Request) thumbnail.getTag()).isComplete()) {
                        return false;
                    }
                }
                return true;
            });
            View screen = main.getWindow().getDecorView();
            // Draws the whole decor view at its current size into an ARGB_8888 bitmap; native
            // graphics mode gives the canvas real pixels.
            Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(picture));
            // The PNG goes into the directory named by the buildDir property, or into target when
            // that is unset. PNG is lossless, so quality 100 has no effect.
            File png = new File(System.getProperty("buildDir", "target"), "main-screen.png");
            try (OutputStream out = new FileOutputStream(png)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }

            print("Home", home);
            print("Categories: languages", languages);
            print("Categories: categories", categories);
            ((ViewPager) main.findViewById(R.id.aMain_vpPager)).setCurrentItem(2, false);
            // Index 2 switches the pager to the popular tab without animation. The null check
            // covers the moment before that page's view exists, and the adapter is read only after
            // it does.
            TestSupport.waitFor(() -> main.findViewById(R.id.fPopular_rvPopularList) != null
                    && ((RecyclerView) main.findViewById(R.id.fPopular_rvPopularList)).getAdapter().getItemCount() > 0);
            print("Popular", main.findViewById(R.id.fPopular_rvPopularList));
            System.out.println("Main screen: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /** Binds every row of the list through its adapter and prints the texts it shows. */
    private static void print(String tab, RecyclerView list) {
        System.out.println("== " + tab);
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each row is built and bound fresh through the adapter, not read from the screen, so
            // rows scrolled out of view are printed too. These holders are never attached to the
            // list.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            List<String> texts = new ArrayList<>();
            collect(holder.itemView, texts);
            // A row with no visible, non-empty text is labelled as a banner ad.
            System.out.println("  " + (texts.isEmpty() ? "(banner ad)" : String.join(" / ", texts)));
        }
    }

    /**
     * Depth-first walk in child order. A view that is not VISIBLE hides its whole subtree, and a
     * non-empty TextView counts as a leaf. For example, a row with a visible title "Love" and a
     * GONE count yields only ["Love"].
     */
    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

/*
 * Tests MainActivity under Robolectric against a local API server that setUp fills with three
 * videos and tearDown stops. Each test builds the activity through start, which waits for a given
 * list view to exist, then checks the Home, Category and Popular tabs, the toolbar menu, and that
 * network answers arriving after the screen is gone raise no toast. Waits poll through waitFor,
 * and title returns null for a row not yet bound, so polling on a title never throws.
 */
package com.hi.videostatus.category;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.hi.videostatus.R;
import com.hi.videostatus.TestSupport;
import com.hi.videostatus.TheVideoStatusApp;
import com.hi.videostatus.category.model.VideoResponse;
import com.hi.videostatus.local.DownloadActivity;
import com.hi.videostatus.search.SearchVideoActivity;
import com.hi.videostatus.search.model.SearchResponse;
import com.hi.videostatus.local.WatchHistoryActivity;
import com.hi.videostatus.videodetails.VideoDetailsActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import okhttp3.Dispatcher;

import server.ApiServer;

import static com.hi.videostatus.TestSupport.video;
import static com.hi.videostatus.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ApiServer mServer;
    private MainActivity mMain;
    private ActivityController<MainActivity> mController;

    @Before
    public void setUp() throws Exception {
        // The sixth video argument is the view count, as the Popular order Mid 90, Old 50, New 10
        // shows. Home lists newest first by date: New, Mid, Old.
        mServer = TestSupport.startServer(video(1, "Old", 1, 1, "2023-01-01", 50, 5),
                video(2, "New", 2, 2, "2023-03-01", 10, 1), video(3, "Mid", 1, 2, "2023-02-01", 90, 3));
    }

    @After
    public void tearDown() {
        TestSupport.stopServer(mServer);
    }

    @Test
    public void homeWithoutNetworkRetriesThenListsVideosUnderAnAdAndOpensOne() throws Exception {
        // The real active network is saved before it is cleared so the retry further down can run
        // with it restored.
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = manager.getActiveNetworkInfo();
        ShadowConnectivityManager network = shadowOf(manager);
        network.setActiveNetworkInfo(null);
        // With no active network the Home fragment shows its error view with the no-internet title
        // instead of loading.
        RecyclerView list = start(R.id.aVideoList_rvVideoList);
        View error = mMain.mHomeFragment.getView().findViewById(R.id.error_view);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(mMain.getString(R.string.error_network_no_internet),
                ((TextView) error.findViewById(R.id.error_title)).getText().toString());

        network.setActiveNetworkInfo(connected);
        // Retry only succeeds because the saved network was put back on the line above.
        error.findViewById(R.id.error_retry).performClick();
        // Row 0 is the banner, so the newest-first order puts New at 1, Mid at 2 and Old at 3,
        // which is why four items are expected once Mid is bound.
        waitFor(() -> "Mid".equals(title(list, 2)));
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(4, list.getAdapter().getItemCount());
        assertTrue(((ViewGroup) list.findViewHolderForAdapterPosition(0).itemView).getChildAt(0) instanceof AdView);

        // Row 1 is New; the details intent carries the whole VideoModel under "pass_video_data".
        TestSupport.tapRow(list, 1);
        Intent details = shadowOf(mMain).getNextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("New", ((VideoResponse.VideoModel) details.getSerializableExtra("pass_video_data")).getVTitle());
    }

    @Test
    public void homePutsABannerAtEveryEightiethRow() throws Exception {
        // The setUp server is stopped first so the 85-video server below answers instead.
        mServer.stop();
        String[] videos = new String[85];
        for (int i = 0; i < videos.length; i++) {
            // Video i gets i views and i downloads, so every row is distinct.
            videos[i] = video(i + 1, "V" + i, 1, 1, "2023-01-01", i, i);
        }
        mServer = TestSupport.startServer(videos);
        start(R.id.aVideoList_rvVideoList);
        ArrayList<Object> rows = mMain.mHomeFragment.mVideoModelsList;
        // The backing list is polled rather than the RecyclerView, since rows past the screen are
        // never bound. 85 videos plus banners at 0 and 80 give 87: rows 1 to 79 hold 79 videos and
        // rows 81 to 86 hold the other 6.
        waitFor(() -> rows.size() == 87);
        assertTrue(rows.get(0) instanceof AdView && rows.get(80) instanceof AdView);
        assertTrue(rows.get(79) instanceof VideoResponse.VideoModel && rows.get(81) instanceof VideoResponse.VideoModel);
    }

    @Test
    public void categoryTabListsCategoriesAndLanguagesAndOpensALanguage() throws Exception {
        // The language list is waited for before tab 1 is selected; the category list is looked up
        // only after the switch.
        RecyclerView languages = start(R.id.fCategory_rvLanguage);
        ((TabLayout) mMain.findViewById(R.id.aMain_tlTabs)).getTabAt(1).select();
        RecyclerView categories = mMain.findViewById(R.id.fCategory_rvCategory);
        waitFor(() -> categories.getChildCount() == 2 && languages.getChildCount() == 2);
        // Both lists hold two rows, taken from the server's category and language data.
        assertEquals("Sad", ((TextView) categories.getChildAt(1)).getText().toString());
        assertEquals("English", ((TextView) languages.getChildAt(1)).getText().toString());

        TestSupport.tapRow(languages, 1);
        Intent opened = shadowOf(mMain).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), opened.getComponent().getClassName());
        // Opening a language passes its id and -1 for the category, the same -1 that
        // VideoListActivityTest passes for the unused language filter.
        assertEquals(2, opened.getIntExtra("language_id", 0));
        assertEquals(-1, opened.getIntExtra("category_id", 0));
    }

    @Test
    public void popularTabListsMostViewedFirst() throws Exception {
        start(R.id.aVideoList_rvVideoList);
        ((TabLayout) mMain.findViewById(R.id.aMain_tlTabs)).getTabAt(2).select();
        RecyclerView popular = mMain.findViewById(R.id.fPopular_rvPopularList);
        // Popular puts a non-video row at 0, then sorts by views: Mid 90, Old 50, New 10.
        waitFor(() -> "Mid".equals(title(popular, 1)));
        assertEquals("Old", title(popular, 2));
        assertEquals("New", title(popular, 3));
    }

    @Test
    public void mainHasThreeTabsAndItsMenuSortsHomeSearchesAndOpensHistoryAndDownloads() throws Exception {
        RecyclerView home = start(R.id.aVideoList_rvVideoList);
        TabLayout tabs = mMain.findViewById(R.id.aMain_tlTabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Popular", tabs.getTabAt(2).getText());
        waitFor(() -> "New".equals(title(home, 1)));

        Toolbar toolbar = mMain.findViewById(R.id.toolbar);
        // Old-to-new reverses Home to Old, Mid, New.
        toolbar.getMenu().performIdentifierAction(R.id.main_old_to_new, 0);
        waitFor(() -> "Old".equals(title(home, 1)));
        assertEquals("New", title(home, 3));
        // After pause and resume the loader is awaited, and Old must still head the list, so the
        // chosen sort survives the reload.
        mController.pause().resume();
        View loader = mMain.findViewById(R.id.loader);
        waitFor(() -> loader.getVisibility() == View.GONE);
        assertEquals("Old", title(home, 1));

        toolbar.getMenu().performIdentifierAction(R.id.main_search, 0);
        // The search view's first child is the text field; the IME search action launches the
        // search screen with a SearchModel whose id is -1.
        EditText text = (EditText) mMain.searchView.getChildAt(0);
        text.setText("love");
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent search = shadowOf(mMain).getNextStartedActivity();
        assertEquals(SearchVideoActivity.class.getName(), search.getComponent().getClassName());
        SearchResponse.SearchModel query = (SearchResponse.SearchModel) search.getSerializableExtra("search_data");
        assertEquals("love", query.getTTitle());
        assertEquals(-1, query.getTId());

        toolbar.getMenu().performIdentifierAction(R.id.main_watch_history, 0);
        assertEquals(WatchHistoryActivity.class.getName(), shadowOf(mMain).getNextStartedActivity().getComponent().getClassName());
        toolbar.getMenu().performIdentifierAction(R.id.main_downloads, 0);
        assertEquals(DownloadActivity.class.getName(), shadowOf(mMain).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void answersArrivingAfterTheTabsAreGoneAreDropped() throws Exception {
        CountDownLatch answer = new CountDownLatch(1);
        // Every request hangs in its handler until the latch is released, so all answers arrive
        // only after the activity is destroyed.
        HttpServer server = TestSupport.answerEveryRequest("{\"status\":true,\"category\":[],\"language\":[],\"data\":["
                + video(1, "Late", 1, 1, "2023-01-01", 0, 0) + "]}", exchange -> {
            try {
                answer.await();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        try {
            start(R.id.aVideoList_rvVideoList);
            // Popular's page takes Home's view away; leaving the screen takes the other two.
            mMain.mAMainVpPager.setCurrentItem(2, false);
            waitFor(() -> mMain.findViewById(R.id.fPopular_rvPopularList) != null && mMain.mHomeFragment.getView() == null);
            mController.pause().stop().destroy();
            answer.countDown();
            // Waiting until OkHttp has no running calls, then idling the main looper, lets any
            // late callback run before checking that no toast was shown.
            Dispatcher calls = TheVideoStatusApp.getAppInstance().getOkHttpClient().dispatcher();
            waitFor(() -> calls.runningCallsCount() == 0);
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(ShadowToast.getLatestToast());
        } finally {
            // Counting down again releases handler threads if the test failed before the first
            // release; a second countDown at zero does nothing.
            answer.countDown();
            server.stop(0);
        }
    }

    /**
     * setup() takes the activity through create, start and resume, but the list can attach later,
     * so its id is polled before lookup.
     */
    private RecyclerView start(int listId) throws Exception {
        mController = Robolectric.buildActivity(MainActivity.class).setup();
        mMain = mController.get();
        waitFor(() -> mMain.findViewById(listId) != null);
        return mMain.findViewById(listId);
    }

    /**
     * Returns null for a row not yet laid out, which lets waitFor poll until the row is bound.
     */
    private static String title(RecyclerView list, int position) {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        return row == null ? null : ((TextView) row.itemView.findViewById(R.id.iVideo_txtVideoTitle)).getText().toString();
    }
}

/*
 * Tests VideoListActivity opened for category 1 ("Love") with language -1 against a server of four
 * videos or one that always answers status false. open builds the intent the lists use, and titles
 * waits for the backing list to fill, then keeps the VideoModel entries in order. The sort and
 * search assertions run in sequence on one activity, so each expected order depends on the click
 * before it.
 */
package com.hi.videostatus.category;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.hi.videostatus.R;
import com.hi.videostatus.TestSupport;
import com.hi.videostatus.category.model.VideoResponse;
import com.hi.videostatus.search.SearchVideoActivity;
import com.hi.videostatus.search.model.SearchResponse;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.ApiServer;

import static com.hi.videostatus.TestSupport.startServer;
import static com.hi.videostatus.TestSupport.video;
import static com.hi.videostatus.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoListActivityTest {
    private ApiServer mServer;

    @After
    public void tearDown() {
        TestSupport.stopServer(mServer);
    }

    /**
     * Category 1 with language -1 filters by category only.
     */
    private static VideoListActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class)
                .putExtra("category_id", 1).putExtra("category_name", "Love").putExtra("language_id", -1);
        return Robolectric.buildActivity(VideoListActivity.class, intent).setup().get();
    }

    private static List<String> titles(VideoListActivity activity) throws Exception {
        // Only non-emptiness is awaited; later calls read the list as the preceding sort click
        // left it.
        waitFor(() -> !activity.mVideoModelsList.isEmpty());
        List<String> titles = new ArrayList<>();
        for (Object item : activity.mVideoModelsList) {
            if (item instanceof VideoResponse.VideoModel) {
                titles.add(((VideoResponse.VideoModel) item).getVTitle());
            }
        }
        return titles;
    }

    @Test
    public void listsTheCategorySortsItAndHandsASearchOn() throws Exception {
        // D is in category 2 and is never listed. Default order is newest date first: B (March), C
        // (February), A (January).
        mServer = startServer(video(1, "A", 1, 1, "2023-01-01", 0, 5), video(2, "B", 1, 2, "2023-03-01", 0, 50),
                video(3, "C", 1, 1, "2023-02-01", 0, 1), video(4, "D", 2, 1, "2023-04-01", 0, 100));
        VideoListActivity activity = open();
        assertEquals("Love", activity.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("B", "C", "A"), titles(activity));

        // The first download sort lists most downloads first: B 50, A 5, C 1. The second click
        // reverses it to C, A, B.
        activity.layoutSortByDownload.performClick();
        assertEquals(Arrays.asList("B", "A", "C"), titles(activity));
        activity.layoutSortByDownload.performClick();
        assertEquals(Arrays.asList("C", "A", "B"), titles(activity));
        // New-and-old then gives oldest first by date: A, C, B.
        activity.layoutSortByNewAndOld.performClick();
        assertEquals(Arrays.asList("A", "C", "B"), titles(activity));

        activity.mToolbar.getMenu().performIdentifierAction(R.id.search, 0);
        EditText text = (EditText) activity.searchView.getChildAt(0);
        text.setText("sad song");
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchVideoActivity.class.getName(), started.getComponent().getClassName());
        SearchResponse.SearchModel search = (SearchResponse.SearchModel) started.getSerializableExtra("search_data");
        assertEquals(-1, search.getTId());
        assertEquals("sad song", search.getTTitle());

        // With the search open, back closes it first and leaves the activity running.
        activity.mToolbar.getMenu().performIdentifierAction(R.id.search, 0);
        assertTrue(activity.searchView.isSearchOpen());
        activity.onBackPressed();
        assertFalse(activity.searchView.isSearchOpen());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void falseStatusShowsTheServersMessage() throws Exception {
        // A status of false makes the screen show the server's message in a snackbar.
        HttpServer server = TestSupport.answerEveryRequest("{\"status\":false,\"message\":\"Category closed\"}", exchange -> { });
        try {
            VideoListActivity activity = open();
            waitFor(() -> activity.findViewById(android.support.design.R.id.snackbar_text) != null);
            assertEquals("Category closed", ((TextView) activity.findViewById(android.support.design.R.id.snackbar_text)).getText().toString());
        } finally {
            server.stop(0);
        }
    }
}

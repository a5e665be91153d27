/*
 * Tests SearchVideoActivity, which search opens with a SearchModel of id -1 and the given text, as
 * the toolbar menus do. The server is filled with three videos, then one query that matches and
 * one that matches nothing are run, reading matches from the backing list and the empty case from
 * the error view.
 */
package com.hi.videostatus.search;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.hi.videostatus.R;
import com.hi.videostatus.TestSupport;
import com.hi.videostatus.category.model.VideoResponse;
import com.hi.videostatus.search.model.SearchResponse;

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

@RunWith(RobolectricTestRunner.class)
public class SearchVideoActivityTest {
    private ApiServer mServer;

    @After
    public void tearDown() {
        TestSupport.stopServer(mServer);
    }

    private static SearchVideoActivity search(String text) {
        SearchResponse.SearchModel model = new SearchResponse.SearchModel();
        // Id -1 matches what the main and video list menus put in a free-text search.
        model.setTId(-1);
        model.setTTitle(text);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchVideoActivity.class).putExtra("search_data", model);
        return Robolectric.buildActivity(SearchVideoActivity.class, intent).setup().get();
    }

    @Test
    public void listsTheMatchingTitlesOrSaysNoneWasFound() throws Exception {
        mServer = startServer(video(1, "True Love", 1, 1, "2023-01-01", 0, 0), video(2, "Sad song", 2, 1, "2023-01-02", 0, 0),
                video(3, "lovely day", 1, 2, "2023-01-03", 0, 0));
        // "LOVE" matches "True Love" and "lovely day" but not "Sad song", so matching ignores case
        // and finds substrings; the expected order is that of the server data.
        SearchVideoActivity found = search("LOVE");
        waitFor(() -> !found.mVideoModelsList.isEmpty());
        List<String> titles = new ArrayList<>();
        for (Object item : found.mVideoModelsList) {
            if (item instanceof VideoResponse.VideoModel) {
                titles.add(((VideoResponse.VideoModel) item).getVTitle());
            }
        }
        assertEquals(Arrays.asList("True Love", "lovely day"), titles);

        SearchVideoActivity none = search("zebra");
        // With no match the error view becomes visible with the no-video-found title.
        waitFor(() -> none.mErrorView.getVisibility() == View.VISIBLE);
        assertEquals(none.getString(R.string.no_video_found), ((TextView) none.mErrorView.findViewById(R.id.error_title)).getText().toString());
    }
}

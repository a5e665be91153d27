/*
 * Tests VideoDetailsActivity against a server of three videos and exposes two helpers to other
 * tests: popular fetches the videos synchronously through the Retrofit client, and open starts
 * details with a VideoModel extra as the lists do. The details test checks the view count, related
 * list, single history entry and report; the download test checks that a failing download leaves
 * nothing behind.
 */
package com.hi.videostatus.videodetails;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.hi.videostatus.BaseRequest;
import com.hi.videostatus.R;
import com.hi.videostatus.TestSupport;
import com.hi.videostatus.api.RetrofitClientFactory;
import com.hi.videostatus.category.model.VideoResponse;
import com.hi.videostatus.dbhelper.DatabaseHelper;
import com.hi.videostatus.local.DownloadActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;

import server.ApiServer;

import static com.hi.videostatus.TestSupport.startServer;
import static com.hi.videostatus.TestSupport.tapRow;
import static com.hi.videostatus.TestSupport.video;
import static com.hi.videostatus.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoDetailsActivityTest {
    private ApiServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = startServer(video(1, "Alpha", 1, 1, "2023-01-01", 10, 0),
                video(2, "Beta", 1, 2, "2023-01-02", 5, 0), video(3, "Gamma", 2, 1, "2023-01-03", 1, 0));
    }

    @After
    public void tearDown() {
        TestSupport.stopServer(mServer);
    }

    /** The videos as the lists get them: popular-video, most viewed first. */
    public static List<VideoResponse.VideoModel> popular() {
        try {
            // execute() runs the call on the calling thread; the IOException is rethrown unchecked
            // so callers need no throws clause.
            return RetrofitClientFactory.get().requestPopularVideo(new BaseRequest()).execute().body().getData();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Opens details as the lists do. */
    public static VideoDetailsActivity open(VideoResponse.VideoModel video) {
        // The video goes under "pass_video_data", the key the list tests read from started
        // intents.
        return Robolectric.buildActivity(VideoDetailsActivity.class, new Intent().putExtra("pass_video_data", video)).setup().get();
    }

    @Test
    public void detailsRecordHistoryOnceCountViewListRelatedAndReport() throws Exception {
        // Alpha comes first with 10 views.
        VideoResponse.VideoModel alpha = popular().get(0);
        VideoDetailsActivity activity = open(alpha);
        RecyclerView related = activity.findViewById(R.id.aVideoDetails_rvRelatedVideo);
        // Opening details raises Alpha's views from 10 to 11 on the server, read back through
        // popular(), while the related list fills with two videos.
        waitFor(() -> related.getAdapter().getItemCount() == 2 && "11".equals(popular().get(0).getVView()));
        tapRow(related, 1);
        VideoResponse.VideoModel beta = (VideoResponse.VideoModel) shadowOf(activity).getNextStartedActivity()
                .getSerializableExtra("pass_video_data");
        assertEquals("Beta", beta.getVTitle());

        // Opening Alpha again still leaves one history row, so a video is recorded once.
        open(alpha);
        assertEquals(1, new DatabaseHelper(activity).getAllVideo().getCount());

        activity.findViewById(R.id.aVideoDetails_btnReport).performClick();
        waitFor(() -> "Video reported".equals(ShadowToast.getTextOfLatestToast()));
        // The server records one report, and it carries Alpha's id 1.
        List<JsonObject> reports = mServer.reports();
        assertEquals(1, reports.size());
        assertEquals(1, reports.get(0).get("video_id").getAsInt());
    }

    @Test
    public void failedDownloadLeavesNoFileAndNoRecord() throws Exception {
        VideoResponse.VideoModel video = popular().get(0);
        // A path the server cannot serve makes the download fail with a client-error toast.
        video.setVPath("/media/missing.mp4");
        VideoDetailsActivity activity = open(video);
        activity.findViewById(R.id.aVideoDetails_btnDownload).performClick();
        waitFor(() -> activity.getString(R.string.error_network_client_error).equals(ShadowToast.getTextOfLatestToast()));
        // The failed download leaves neither a file named after the path's last segment nor a
        // download record.
        assertFalse(DownloadActivity.getDownloadFile(activity, "missing.mp4").exists());
        assertEquals(0, new DatabaseHelper(activity).getAllDownloadVideo().size());
    }
}

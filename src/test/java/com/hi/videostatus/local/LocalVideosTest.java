/*
 * Tests the watch history and downloads screens on videos taken from popular() and opened through
 * VideoDetailsActivityTest.open. Opening details records a video in history and its download
 * button saves a file, so both screens are filled through the real flow before being listed,
 * opened, shared and emptied. row scrolls to a position and idles the main looper so the holder is
 * bound before its views are read.
 */
package com.hi.videostatus.local;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.hi.videostatus.R;
import com.hi.videostatus.TestSupport;
import com.hi.videostatus.category.model.VideoResponse;
import com.hi.videostatus.dbhelper.DatabaseHelper;
import com.hi.videostatus.videodetails.VideoDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import server.ApiServer;

import static com.hi.videostatus.TestSupport.startServer;
import static com.hi.videostatus.TestSupport.video;
import static com.hi.videostatus.TestSupport.waitFor;
import static com.hi.videostatus.videodetails.VideoDetailsActivityTest.open;
import static com.hi.videostatus.videodetails.VideoDetailsActivityTest.popular;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LocalVideosTest {
    private ApiServer mServer;

    @Before
    public void setUp() throws Exception {
        // Beta's JSON has clip.mp4 replaced by other.mp4, so the two downloads land in different
        // files.
        mServer = startServer(video(1, "Alpha", 1, 1, "2023-01-01", 10, 0), video(2, "Beta", 2, 2, "2023-01-02", 5, 0).replace("clip.mp4", "other.mp4"));
    }

    @After
    public void tearDown() {
        TestSupport.stopServer(mServer);
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Idling runs the pending layout so findViewHolderForAdapterPosition finds the scrolled-to
        // row.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.iVideo_txtVideoTitle)).getText().toString();
    }

    @Test
    public void watchedVideosAreListedOpenedAndDeleted() {
        // popular() lists Alpha (10 views) before Beta (5), so history holds Alpha then Beta.
        List<VideoResponse.VideoModel> videos = popular();
        open(videos.get(0));
        open(videos.get(1));
        WatchHistoryActivity activity = Robolectric.setupActivity(WatchHistoryActivity.class);
        RecyclerView list = activity.findViewById(R.id.aVideoList_rvVideoList);
        // Three items are one leading non-video row plus the two watched videos.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Alpha", title(list, 1));
        assertEquals("Beta", title(list, 2));

        // Tapping Beta's thumbnail opens details with id 2.
        row(list, 2).findViewById(R.id.iVideo_flVideoThumbImgHolder).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(2, ((VideoResponse.VideoModel) details.getSerializableExtra("pass_video_data")).getVId());

        // Deleting Alpha shifts Beta up to row 1; deleting it too leaves the database empty and
        // shows the no-history error.
        row(list, 1).findViewById(R.id.iVideo_ivDeleteVideo).performClick();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Beta", title(list, 1));
        row(list, 1).findViewById(R.id.iVideo_ivDeleteVideo).performClick();
        assertEquals(0, new DatabaseHelper(activity).getAllVideo().getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.error_view).getVisibility());
        assertEquals(activity.getString(R.string.no_watch_history_found),
                ((TextView) activity.findViewById(R.id.error_title)).getText().toString());
    }

    @Test
    public void downloadsAreListedEachSharedToWhatsAppAndDeleted() throws Exception {
        for (VideoResponse.VideoModel video : popular()) {
            open(video).findViewById(R.id.aVideoDetails_btnDownload).performClick();
            // The toast is reset after each wait so the next video's wait cannot match the
            // previous toast.
            waitFor(() -> "Video downloaded".equals(ShadowToast.getTextOfLatestToast()));
            ShadowToast.reset();
        }
        File file = DownloadActivity.getDownloadFile(RuntimeEnvironment.getApplication(), "other.mp4");
        // Beta's download is saved under other.mp4 with 8 bytes.
        assertEquals(8, Files.size(file.toPath()));

        DownloadActivity activity = Robolectric.setupActivity(DownloadActivity.class);
        RecyclerView list = activity.findViewById(R.id.aVideoList_rvVideoList);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Beta", title(list, 2));

        // Sharing Beta builds one ACTION_SEND aimed at the WhatsApp package, streaming the
        // downloaded file; no second activity is started.
        row(list, 2).findViewById(R.id.iVideo_ivShareWhatsappListItem).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals("other.mp4", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Deleting from the last video row down (2, then 1) keeps each position valid after the
        // one before is removed; idling first lets the list lay out after the previous removal.
        for (int left = 2; left > 0; left--) {
            shadowOf(Looper.getMainLooper()).idle();
            row(list, left).findViewById(R.id.iVideo_ivDeleteVideo).performClick();
        }
        assertFalse(file.exists());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.no_download_found),
                ((TextView) activity.findViewById(R.id.error_title)).getText().toString());
    }
}

/*
 * Builds the Downloads screen from two sources: the file names in the app's download folder and
 * the downloaded-video records in DatabaseHelper. doDownloads reloads both lists on create and
 * again after each delete. The static helpers turn a video path into its file in that folder and
 * send a file or a url to WhatsApp. VideoDetailsActivity saves downloads through getDownloadFile,
 * so a file is found again under the same name it was written with.
 */
package com.hi.videostatus.local;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hi.videostatus.BaseActivity;
import com.hi.videostatus.R;
import com.hi.videostatus.category.model.VideoResponse;
import com.hi.videostatus.dbhelper.DatabaseHelper;
import com.hi.videostatus.utils.FileModel;
import com.hi.videostatus.widget.DividerItemDecoration;
import com.hi.videostatus.widget.ErrorView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the downloaded videos recorded in the database, with a banner AdView at every 80th
 * position, and the files of the download folder for sharing.
 */
public class DownloadActivity extends BaseActivity {
    /**
     * These view fields stay null until ButterKnife.bind in onCreate fills them from
     * activity_video_list.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.aVideoList_rvVideoList)
    RecyclerView mAVideoListRvVideoList;
    @BindView(R.id.aVideoList_srlVideoView)
    SwipeRefreshLayout mAVideoListSrlVideoView;
    @BindView(R.id.error_view)
    ErrorView mErrorView;
    @BindView(R.id.aVideoList_flView)
    FrameLayout mAVideoMainView;
    /**
     * Created in onCreate; doDownloads and doDelete use it, so neither may run before onCreate.
     */
    DatabaseHelper mDatabaseHelper;
    /**
     * Typed Object because addBannerAds may mix banner entries in with the video records; cleared
     * and refilled in place, never reassigned.
     */
    ArrayList<Object> mVideoModelsList = new ArrayList<>();
    /**
     * One entry per name returned by listFiles, whose order is unspecified.
     */
    List<FileModel> mFileModelsList = new ArrayList<>();

    public static File getDownloadFolder(Context context) {
        // App-specific external storage, so the folder is removed with the app; the call returns
        // null when external storage is unavailable.
        return context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
    }

    /**
     * The file a video is downloaded to: the last segment of its v_path (or of a file name) in the
     * download folder.
     */
    public static File getDownloadFile(Context context, String path) {
        // Only the last path segment is kept: "media/clip.mp4" maps to "clip.mp4" in the download
        // folder, and a bare name maps to itself.
        return new File(getDownloadFolder(context), new File(path).getName());
    }

    /**
     * Sends the file to WhatsApp, or the url when the file isn't there.
     */
    public static void shareWhatsApp(BaseActivity activity, File file, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // Restricting the intent to WhatsApp's package means no chooser appears, and startActivity
        // throws when that app is absent.
        intent.setPackage("com.whatsapp");
        if (file.exists()) {
            intent.setType("video/*");
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, "com.hi.videostatus.fileprovider", file));
            // The content URI is readable by WhatsApp only through this grant; without it the
            // receiving app is refused access.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, url);
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            activity.showToast(activity.getString(R.string.whatsapp_not_installed));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        // Must follow setContentView, since the binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
        // The list layout is shared with other screens; its extra panel and pull-to-refresh are
        // switched off here.
        mAVideoMainView.setVisibility(View.GONE);
        setToolbar(mToolbar, getString(R.string.downloads));
        mAVideoListSrlVideoView.setEnabled(false);
        mDatabaseHelper = new DatabaseHelper(this);
        mAVideoListRvVideoList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAVideoListRvVideoList.addItemDecoration(new DividerItemDecoration(this, R.drawable.line_divider));
        ((SimpleItemAnimator) mAVideoListRvVideoList.getItemAnimator()).setSupportsChangeAnimations(false);
        // The adapter gets the still-empty lists; doDownloads fills these same instances on the
        // next line.
        mAVideoListRvVideoList.setAdapter(new DownloadAdapter(this, mVideoModelsList, mFileModelsList));
        doDownloads();
    }

    private void doDownloads() {
        // Both lists are cleared first, so a reload after a delete never shows stale entries.
        mVideoModelsList.clear();
        mFileModelsList.clear();
        File[] files = getDownloadFolder(this).listFiles();
        // listFiles returns null when the folder is missing or unreadable; the file list then
        // stays empty.
        if (files != null) {
            for (File file : files) {
                mFileModelsList.add(new FileModel(file.getName()));
            }
        }
        mVideoModelsList.addAll(mDatabaseHelper.getAllDownloadVideo());
        // Only the database records decide the empty state, and the check runs before addBannerAds
        // adds ad entries.
        if (mVideoModelsList.isEmpty()) {
            mErrorView.setVisibility(View.VISIBLE);
            mErrorView.setImageVisibility(View.GONE);
            mErrorView.setTitle(getString(R.string.no_download_found));
            mErrorView.setSubtitle("");
            // No retry is offered, since a reload reads only local data.
            mErrorView.showRetryButton(false);
        }
        addBannerAds(this, mVideoModelsList);
        runLayoutAnimation(mAVideoListRvVideoList);
    }

    public void shareVideoWhatsApp(String name) {
        // The name goes through getDownloadFile; the url is null because only an existing file is
        // meant to be shared here.
        shareWhatsApp(this, getDownloadFile(this, name), null);
    }

    /**
     * Removes the video's file and its record, then reloads the list.
     */
    public void doDelete(VideoResponse.VideoModel model) {
        // The result of delete is ignored, so a missing file still lets the record be removed.
        getDownloadFile(this, model.getVPath()).delete();
        mDatabaseHelper.deleteDownloadVideo(model.getVId());
        // Reloading rebuilds both lists from disk and the database rather than removing one row.
        doDownloads();
    }
}

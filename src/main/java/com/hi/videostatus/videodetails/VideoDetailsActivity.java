/*
 * Shows one video from the intent's "pass_video_data": it fills the text views, starts streaming
 * the media url and adds the video to the watch history. A view is counted with a request whose
 * answer is ignored, and related videos load into a list that shares the click rules of the search
 * screen. The buttons download the file on a worker thread into DownloadActivity's folder, share
 * it or its url to WhatsApp, and report the video, with errors ending in a toast. Tapping a
 * related video opens another instance of this activity.
 */
package com.hi.videostatus.videodetails;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hi.videostatus.BaseActivity;
import com.hi.videostatus.R;
import com.hi.videostatus.TheVideoStatusApp;
import com.hi.videostatus.api.RetrofitClientFactory;
import com.hi.videostatus.api.ViewRequest;
import com.hi.videostatus.category.adapter.VideoAdapter;
import com.hi.videostatus.category.model.VideoResponse;
import com.hi.videostatus.dbhelper.DatabaseHelper;
import com.hi.videostatus.local.DownloadActivity;
import com.hi.videostatus.utils.Loader;
import com.hi.videostatus.utils.NetworkUtils;
import com.hi.videostatus.utils.RecyclerItemClickListener;
import com.hi.videostatus.videodetails.model.RelatedVideoRequest;
import com.hi.videostatus.videodetails.model.ReportRequest;
import com.hi.videostatus.widget.BaseResponse;
import com.hi.videostatus.widget.BaseView;
import com.hi.videostatus.widget.DividerItemDecoration;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Request;
import okio.BufferedSink;
import okio.Okio;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Plays the video passed in "pass_video_data", records it in the watch history, counts a view and
 * lists related videos; the video can be downloaded, shared to WhatsApp and reported.
 */
public class VideoDetailsActivity extends BaseActivity implements BaseView {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.aVideoDetails_videoView)
    VideoView mAVideoDetailsVideoView;
    @BindView(R.id.aVideoDetails_txtTitle)
    TextView mAVideoDetailsTxtTitle;
    @BindView(R.id.aVideoDetails_txtCategory)
    TextView mAVideoDetailsTxtCategory;
    @BindView(R.id.aVideoDetails_txtLanguage)
    TextView mAVideoDetailsTxtLanguage;
    @BindView(R.id.aVideoDetails_txtViews)
    TextView mAVideoDetailsTxtViews;
    @BindView(R.id.aVideoDetails_rvRelatedVideo)
    RecyclerView mAVideoDetailsRvRelatedVideo;
    @BindView(R.id.loader)
    Loader mLoader;

    /**
     * Taken from the intent in onCreate; every request, the download and sharing rely on it.
     */
    VideoResponse.VideoModel mVideoModel;
    /**
     * Holds the related videos and any banner entries from addBannerAds; shared with the
     * related-video adapter.
     */
    ArrayList<Object> mVideoModelsList = new ArrayList<>();
    DatabaseHelper mDatabaseHelper;
    /**
     * The device's ANDROID_ID, sent as the phone id with the view count and with reports.
     */
    String mAndroidId;

    @SuppressLint("HardwareIds")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_details);
        ButterKnife.bind(this);

        // The activity must be started with this extra; without it the next lines throw.
        mVideoModel = (VideoResponse.VideoModel) getIntent().getSerializableExtra("pass_video_data");
        mAndroidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        setToolbar(mToolbar, mVideoModel.getVTitle());
        mAVideoDetailsTxtTitle.setText(mVideoModel.getVTitle());
        mAVideoDetailsTxtCategory.setText(mVideoModel.getVCategory());
        mAVideoDetailsTxtLanguage.setText(mVideoModel.getVLanguage());
        mAVideoDetailsTxtViews.setText(getString(R.string.views, mVideoModel.getVView()));
        // The video is streamed from its media url; a downloaded copy is not used for playback.
        mAVideoDetailsVideoView.setVideoURI(Uri.parse(RetrofitClientFactory.getMediaUrl(mVideoModel.getVPath())));
        // Calling start before the stream is prepared is allowed; VideoView starts playing once
        // preparation completes.
        mAVideoDetailsVideoView.start();

        mDatabaseHelper = new DatabaseHelper(this);
        // Each opening of the screen records the video in the watch history.
        mDatabaseHelper.insertHistoryVideo(mVideoModel);

        // The view count is sent without a network check; both callbacks are empty, so success and
        // failure alike are ignored.
        ViewRequest viewRequest = new ViewRequest();
        viewRequest.setPhoneId(mAndroidId);
        viewRequest.setType("view");
        viewRequest.setVideoId(mVideoModel.getVId());
        mRestApis.requestView(viewRequest).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
            }
        });

        mAVideoDetailsRvRelatedVideo.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAVideoDetailsRvRelatedVideo.addItemDecoration(new DividerItemDecoration(this, R.drawable.line_divider));
        // The adapter shares mVideoModelsList, which onRelatedVideo clears and refills in place.
        mAVideoDetailsRvRelatedVideo.setAdapter(new VideoAdapter(this, mVideoModelsList));
        mAVideoDetailsRvRelatedVideo.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // every 80th position holds a banner ad
                if (position % 80 != 0) {
                    if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getAppInstance())) {
                        // Opening the tapped related video stacks a new details screen on top of
                        // this one.
                        Intent intent = new Intent(VideoDetailsActivity.this, VideoDetailsActivity.class);
                        intent.putExtra("pass_video_data", (VideoResponse.VideoModel) mVideoModelsList.get(position));
                        startActivity(intent);
                    } else {
                        showToast(getString(R.string.error_network_no_internet));
                    }
                }
            }
        }));
        doRelatedVideo();
    }

    /**
     * Follows the same pattern as the search screen: loader, Retrofit request, then onRelatedVideo
     * or apiError, or the no-internet toast when offline.
     */
    public void doRelatedVideo() {
        if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getAppInstance())) {
            showLoader(R.string.please_wait);
            mRestApis.requestRelatedVideo(new RelatedVideoRequest(mVideoModel.getVId())).enqueue(new Callback<VideoResponse>() {
                @Override
                public void onResponse(Call<VideoResponse> call, Response<VideoResponse> response) {
                    // A null body, as Retrofit gives for a non-2xx response, is reported with the
                    // generic message.
                    if (response.body() != null) {
                        if (response.body().getStatus()) {
                            onRelatedVideo(response.body());
                        } else {
                            apiError(103, response.body().getMessage());
                        }
                    } else {
                        apiError(103, getString(R.string.something_went_wrong));
                    }
                }

                @Override
                public void onFailure(Call<VideoResponse> call, Throwable t) {
                    apiError(103, TheVideoStatusApp.getAppInstance().getString(R.string.error_network_client_error));
                }
            });
        } else {
            noInternetConnection();
        }
    }

    /**
     * A null data list leaves the list empty without an error message; addBannerAds still runs
     * over it.
     */
    public void onRelatedVideo(VideoResponse response) {
        hideLoader();
        mVideoModelsList.clear();
        if (response.getData() != null) {
            mVideoModelsList.addAll(response.getData());
        }
        addBannerAds(this, mVideoModelsList);
        runLayoutAnimation(mAVideoDetailsRvRelatedVideo);
    }

    /**
     * ButterKnife.bind in onCreate attaches this handler to the three buttons, and the view id
     * picks the action.
     */
    @OnClick({R.id.aVideoDetails_btnDownload, R.id.aVideoDetails_btnShareWhatsapp, R.id.aVideoDetails_btnReport})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.aVideoDetails_btnDownload:
                doDownload();
                break;
            case R.id.aVideoDetails_btnShareWhatsapp:
                // A file already in the download folder is shared as video, otherwise the
                // streaming url is sent as text.
                DownloadActivity.shareWhatsApp(this, DownloadActivity.getDownloadFile(this, mVideoModel.getVPath()),
                        RetrofitClientFactory.getMediaUrl(mVideoModel.getVPath()));
                break;
            case R.id.aVideoDetails_btnReport:
                doReport();
                break;
        }
    }

    /**
     * Fetches the video off the main thread into the download folder, then records it for
     * Downloads. A failed download leaves no file behind.
     */
    private void doDownload() {
        if (!NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getAppInstance())) {
            noInternetConnection();
            return;
        }
        // The loader stays visible until one of the UI-thread callbacks below hides it.
        showLoader(R.string.please_wait);
        // The request and target file are built on the main thread and captured as finals by the
        // worker.
        final Request request = new Request.Builder().url(RetrofitClientFactory.getMediaUrl(mVideoModel.getVPath())).build();
        // Using DownloadActivity's naming keeps the saved file where the Downloads list and the
        // share helper look for it.
        final File file = DownloadActivity.getDownloadFile(this, mVideoModel.getVPath());
        // execute blocks, and blocking network work on the main thread throws
        // NetworkOnMainThreadException, so a plain thread runs it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    okhttp3.Response response = TheVideoStatusApp.getAppInstance().getOkHttpClient().newCall(request).execute();
                    // A non-2xx answer is turned into an IOException so it shares the cleanup and
                    // error path of the catch below.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException(response.message());
                    }
                    // The sink truncates any existing file of the same name, so a repeat download
                    // overwrites it.
                    BufferedSink sink = Okio.buffer(Okio.sink(file));
                    // writeAll streams the body to disk in chunks instead of holding the whole
                    // video in memory.
                    sink.writeAll(response.body().source());
                    sink.close();
                    response.close();
                    // The database record and UI changes run on the main thread, and only after
                    // the file is fully written and closed.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mDatabaseHelper.insertDownloadVideo(mVideoModel);
                            hideLoader();
                            showToast(getString(R.string.downloaded));
                        }
                    });
                } catch (IOException e) {
                    // Deletes the partly written file so the Downloads list and sharing never pick
                    // it up.
                    file.delete();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // apiError also hides the loader; the error code itself is unused.
                            apiError(104, getString(R.string.error_network_client_error));
                        }
                    });
                }
            }
        }).start();
    }

    private void doReport() {
        if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getAppInstance())) {
            // The report carries the video id and this device's ANDROID_ID.
            mRestApis.requestReportVideo(new ReportRequest(mVideoModel.getVId(), mAndroidId)).enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    if (response.body() != null) {
                        // The server's message is shown whatever its status flag says.
                        showToast(response.body().getMessage());
                    } else {
                        apiError(105, getString(R.string.something_went_wrong));
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    apiError(105, TheVideoStatusApp.getAppInstance().getString(R.string.error_network_client_error));
                }
            });
        } else {
            noInternetConnection();
        }
    }

    @Override
    public void showLoader(int message) {
        // The message id is ignored; only the spinner is shown.
        mLoader.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoader() {
        // Only the loader is hidden; this screen has no error view to clear.
        mLoader.setVisibility(View.GONE);
    }

    @Override
    public void noInternetConnection() {
        hideLoader();
        // Offline actions end in a toast, leaving the rest of the screen as it is.
        showToast(getString(R.string.error_network_no_internet));
    }

    @Override
    public void apiError(int errorCode, String message) {
        // The error code is ignored; only the message is shown.
        hideLoader();
        showToast(message);
    }
}

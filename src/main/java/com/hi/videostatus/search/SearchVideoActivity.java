/*
 * Runs one video search and shows its results in the shared video-list layout. The SearchModel
 * from the intent gives the toolbar title and the request's id and text. doSearchVideo shows the
 * loader and posts the request through Retrofit; a good response reaches onSearchVideoSuccess,
 * which rebuilds the shared list and adds banners, while a false status, empty body or transport
 * failure ends in apiError. The ErrorView is shown for no results and no network, and its retry
 * button hides it and searches again.
 */
package com.hi.videostatus.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hi.videostatus.BaseActivity;
import com.hi.videostatus.R;
import com.hi.videostatus.TheVideoStatusApp;
import com.hi.videostatus.category.adapter.VideoAdapter;
import com.hi.videostatus.category.model.VideoResponse;
import com.hi.videostatus.search.model.SearchResponse;
import com.hi.videostatus.search.model.SearchVideoRequest;
import com.hi.videostatus.utils.Loader;
import com.hi.videostatus.utils.NetworkUtils;
import com.hi.videostatus.utils.RecyclerItemClickListener;
import com.hi.videostatus.videodetails.VideoDetailsActivity;
import com.hi.videostatus.widget.BaseView;
import com.hi.videostatus.widget.DividerItemDecoration;
import com.hi.videostatus.widget.ErrorView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the videos found for the search handed in as "search_data", with a banner AdView at every
 * 80th position.
 */
public class SearchVideoActivity extends BaseActivity implements BaseView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.aVideoList_rvVideoList)
    RecyclerView mAVideoListRvVideoList;
    @BindView(R.id.aVideoList_srlVideoView)
    SwipeRefreshLayout mAVideoListSrlVideoView;
    @BindView(R.id.error_view)
    ErrorView mErrorView;
    /**
     * Made visible by showLoader and hidden by hideLoader.
     */
    @BindView(R.id.loader)
    Loader mLoader;
    @BindView(R.id.aVideoList_flView)
    FrameLayout mAVideoMainView;
    @BindView(R.id.aVideoList_rlMainView)
    RelativeLayout mAVideoListRlMainView;

    /**
     * Read once in onCreate from the intent and used for the title and every request.
     */
    SearchResponse.SearchModel mSearchModel;
    /**
     * Holds VideoModel entries and, after addBannerAds, banner entries; shared with mVideoAdapter
     * and the click listener.
     */
    ArrayList<Object> mVideoModelsList = new ArrayList<>();
    VideoAdapter mVideoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        ButterKnife.bind(this);
        // The sort bar and pull-to-refresh belong to the category list only.
        mAVideoMainView.setVisibility(View.GONE);
        mAVideoListSrlVideoView.setEnabled(false);

        // The activity must be started with a "search_data" extra; without it this is null and the
        // next line throws.
        mSearchModel = (SearchResponse.SearchModel) getIntent().getSerializableExtra("search_data");
        setToolbar(mToolbar, mSearchModel.getTTitle());

        // The adapter is given the same list that onSearchVideoSuccess and noInternetConnection
        // later clear and refill.
        mVideoAdapter = new VideoAdapter(this, mVideoModelsList);
        mAVideoListRvVideoList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAVideoListRvVideoList.addItemDecoration(new DividerItemDecoration(this, R.drawable.line_divider));
        mAVideoListRvVideoList.setAdapter(mVideoAdapter);

        mAVideoListRvVideoList.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // every 80th position holds a banner ad
                if (position % 80 != 0) {
                    if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getAppInstance())) {
                        Intent intent = new Intent(SearchVideoActivity.this, VideoDetailsActivity.class);
                        // The position was already checked not to be an ad slot, so this entry is
                        // taken to be a video.
                        intent.putExtra("pass_video_data", (VideoResponse.VideoModel) mVideoModelsList.get(position));
                        startActivity(intent);
                    } else {
                        showToast(getString(R.string.error_network_no_internet));
                    }
                }
            }
        }));

        mErrorView.setOnRetryListener(new ErrorView.RetryListener() {
            @Override
            public void onRetry() {
                // The error view is hidden before searching so the loader isn't covered while the
                // request runs.
                mErrorView.setVisibility(View.GONE);
                doSearchVideo();
            }
        });

        doSearchVideo();
    }

    /**
     * Sends search-video for the searched id and text. Without a network it shows the
     * no-internet view and sends nothing.
     */
    public void doSearchVideo() {
        if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getAppInstance())) {
            // The message id is ignored by showLoader; only the spinner is shown.
            showLoader(R.string.please_wait);
            // The search model's title is sent as the search text, together with its id.
            mRestApis.requestSearchVideo(new SearchVideoRequest(mSearchModel.getTId(), mSearchModel.getTTitle())).enqueue(new Callback<VideoResponse>() {

                @Override
                public void onResponse(Call<VideoResponse> call, Response<VideoResponse> response) {
                    // Retrofit leaves body null for a non-2xx response or an empty body, which
                    // lands in the generic error branch.
                    if (response.body() != null) {
                        if (response.body().getStatus()) {
                            onSearchVideoSuccess(response.body());
                        } else {
                            // The server's own message is shown when it answers with a false
                            // status.
                            apiError(103, response.body().getMessage());
                        }
                    } else {
                        apiError(103, getString(R.string.something_went_wrong));
                    }
                }

                @Override
                public void onFailure(Call<VideoResponse> call, Throwable t) {
                    // Reached on transport errors such as no connection or a timeout, not on HTTP
                    // error codes.
                    apiError(103, TheVideoStatusApp.getAppInstance().getString(R.string.error_network_client_error));
                }
            });
        } else {
            noInternetConnection();
        }
    }

    /**
     * Replaces the list with the results. No results show "no video found" with retry.
     */
    public void onSearchVideoSuccess(VideoResponse response) {
        // hideLoader also hides the error view, so an earlier error page is cleared before the new
        // results appear.
        hideLoader();
        // Called while the list still holds the previous entries, since the clear on the next line
        // drops them.
        destroyBannerAds(mVideoModelsList);
        mVideoModelsList.clear();

        // A null or empty data list leaves the list empty and shows "no video found" with retry.
        if (response.getData() != null && response.getData().size() != 0) {
            mVideoModelsList.addAll(response.getData());
        } else {
            mErrorView.setVisibility(View.VISIBLE);
            mErrorView.setImageVisibility(View.GONE);
            mErrorView.setTitle(getString(R.string.no_video_found));
            mErrorView.setSubtitle("");
            mErrorView.showRetryButton(true);
        }

        // Runs for empty results too; whether it then adds any entry depends on addBannerAds.
        addBannerAds(this, mVideoModelsList);
        runLayoutAnimation(mAVideoListRvVideoList);
    }

    @Override
    public void showLoader(int message) {
        // The message is ignored; only the spinner is shown.
        mLoader.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoader() {
        mLoader.setVisibility(View.GONE);
        // Hiding the error view here means any call to hideLoader also removes a shown error page.
        mErrorView.setVisibility(View.GONE);
    }

    @Override
    public void noInternetConnection() {
        hideLoader();
        // The list is emptied so no stale results sit behind the no-internet page.
        destroyBannerAds(mVideoModelsList);
        mVideoModelsList.clear();

        mErrorView.setVisibility(View.VISIBLE);
        mErrorView.setImage(R.drawable.no_internet_connection);
        mErrorView.setTitle(R.string.error_network_no_internet);
        mErrorView.setSubtitle(getString(R.string.no_internet_connection));
        mErrorView.setRetryButtonText(R.string.error_view_retry);
        mErrorView.showRetryButton(true);
        // Nothing else tells the adapter of the clear here, so it is notified directly.
        mVideoAdapter.notifyDataSetChanged();
    }

    @Override
    public void apiError(int errorType, String errorMessage) {
        // An error keeps whatever results were already shown and only adds a snackbar; the error
        // code is not used.
        hideLoader();
        showSnack(mAVideoListRlMainView, errorMessage);
    }

    @Override
    public void onDestroy() {
        // Banners are released before the superclass tears the activity down.
        destroyBannerAds(mVideoModelsList);
        super.onDestroy();
    }
}

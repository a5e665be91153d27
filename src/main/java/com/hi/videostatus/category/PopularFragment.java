/*
 * Shows a vertical list of popular videos with a banner ad in every 80th row. The list is fetched
 * from the REST API on each resume, on swipe-to-refresh and on retry. doAPICall wraps a page
 * number in a BaseRequest and passes it to doPopularVideo. Its callback ends in
 * onPopularVideoListSuccess or apiError, and in noInternetConnection when offline.
 * mVideoModelsList is shared by the adapter, the click handler and the ad helpers, so video models
 * and AdView objects sit side by side in one list. addBannerAds inserts the ads, loadBannerAd
 * loads them one after another, and the fragment's lifecycle pauses, resumes and destroys them.
 */
package com.hi.videostatus.category;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.hi.videostatus.BaseActivity;
import com.hi.videostatus.BaseRequest;
import com.hi.videostatus.R;
import com.hi.videostatus.TheVideoStatusApp;
import com.hi.videostatus.api.RestApis;
import com.hi.videostatus.api.RetrofitClientFactory;
import com.hi.videostatus.category.adapter.VideoAdapter;
import com.hi.videostatus.category.model.VideoResponse;
import com.hi.videostatus.utils.Loader;
import com.hi.videostatus.utils.NetworkUtils;
import com.hi.videostatus.utils.PaginationScrollListener;
import com.hi.videostatus.utils.RecyclerItemClickListener;
import com.hi.videostatus.videodetails.VideoDetailsActivity;
import com.hi.videostatus.widget.BaseView;
import com.hi.videostatus.widget.DividerItemDecoration;
import com.hi.videostatus.widget.ErrorView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PopularFragment extends Fragment implements BaseView {

    /**
     * Set once per view in onCreateView; every popular-video request goes through it.
     */
    private RestApis mRestApis;
    private Unbinder unbinder;
    /**
     * The request in flight, kept so onDestroyView can cancel it before the views are unbound.
     */
    private Call<VideoResponse> mPopularCall;

    @BindView(R.id.fPopular_rvPopularList)
    RecyclerView mFPopularRvPopularList;
    @BindView(R.id.fPopular_srlPopularView)
    SwipeRefreshLayout mFPopularSrlPopularView;
    @BindView(R.id.error_view)
    ErrorView mErrorView;
    @BindView(R.id.loader)
    Loader mLoader;
    @BindView(R.id.fPopular_rlMainView)
    RelativeLayout mFPopularRlMainView;
    @BindView(R.id.fPopular_fabHideShow)
    FloatingActionButton mAPopularFabHideShow;

    VideoAdapter mVideoAdapter;
    /**
     * Holds video models and AdView rows together. The adapter was given this same list, so
     * changing it in place changes what the list shows.
     */
    ArrayList<Object> mVideoModelsList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_popular, container, false);
        // Binding must happen before any @BindView field below is touched; the returned Unbinder
        // is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        mRestApis = RetrofitClientFactory.get();

        mVideoModelsList = new ArrayList<Object>();

        // The cast and the screen name both need the host activity, so the screen is reported to
        // analytics only while attached.
        if(getActivity()!=null)
            ((BaseActivity) getActivity()).firebaseAnalytics.setCurrentScreen(getActivity(), getActivity().getResources().getString(R.string.popular), null /* class override */);

        mVideoAdapter = new VideoAdapter(getActivity(), mVideoModelsList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mFPopularRvPopularList.setLayoutManager(layoutManager);
        mFPopularRvPopularList.addItemDecoration(new DividerItemDecoration(getActivity(), R.drawable.line_divider));
        mFPopularRvPopularList.setNestedScrollingEnabled(true);
        ((SimpleItemAnimator) mFPopularRvPopularList.getItemAnimator()).setSupportsChangeAnimations(false);
        mFPopularRvPopularList.setAdapter(mVideoAdapter);
        mVideoAdapter.notifyDataSetChanged();
        BaseActivity.runLayoutAnimation(mFPopularRvPopularList);

        mFPopularRvPopularList.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View childView, int position) {

                // Positions 0, 80, 160 and so on hold AdView rows placed by addBannerAds, so a tap
                // there does nothing. Any other position is cast to a video model and handed to
                // VideoDetailsActivity: a tap at 80 is ignored, while a tap at 81 opens that
                // video.
                if(position%80!=0) {
                    if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getAppInstance())) {
                        Intent passingIntent = new Intent(getActivity(), VideoDetailsActivity.class);
                        passingIntent.putExtra("pass_video_data", (VideoResponse.VideoModel) mVideoModelsList.get(position));
                        startActivity(passingIntent);
                    } else {
                        ((BaseActivity) getActivity()).showToast(getString(R.string.error_network_no_internet));
                    }
                }
            }
        }));

        // PaginationScrollListener decides when to call these two methods; here they only show or
        // hide the go-to-top button, which is null after unbind.
        mFPopularRvPopularList.addOnScrollListener(new PaginationScrollListener(layoutManager) {

            @Override
            public void showFabButton() {
                if (mAPopularFabHideShow != null) mAPopularFabHideShow.show();
            }

            @Override
            public void hideFabButton() {
                if (mAPopularFabHideShow != null) mAPopularFabHideShow.hide();
            }
        });

        mFPopularSrlPopularView.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.CYAN);
        // A swipe already shows the refresh spinner, so isRefreshing is true and the full-screen
        // loader is skipped.
        mFPopularSrlPopularView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mErrorView.setVisibility(View.GONE);
                doAPICall(0, true);
            }
        });

        // Retry uses the full-screen loader instead, so the swipe spinner is stopped first.
        mErrorView.setOnRetryListener(new ErrorView.RetryListener() {
            @Override
            public void onRetry() {
                mErrorView.setVisibility(View.GONE);
                mFPopularSrlPopularView.setRefreshing(false);
                doAPICall(0, false);
            }
        });

        return view;
    }

    /**
     * Every call in this fragment passes page 0, so each request reloads the first page.
     */
    private void doAPICall(int page, boolean isRefreshing) {
        BaseRequest baseRequest = new BaseRequest();
        baseRequest.setPage(page);
        doPopularVideo(baseRequest, isRefreshing);
    }

    /**
     * When offline, it goes straight to noInternetConnection and sends nothing. Otherwise the call
     * is queued and its callback runs later, possibly after the view is gone. That is why
     * onDestroyView cancels mPopularCall.
     */
    public void doPopularVideo(BaseRequest request, final boolean isRefreshing) {
        if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getAppInstance())) {
            if (!isRefreshing)
                showLoader(R.string.please_wait);

            mPopularCall = mRestApis.requestPopularVideo(request);
            mPopularCall.enqueue(new Callback<VideoResponse>() {
                @Override
                public void onResponse(Call<VideoResponse> call, Response<VideoResponse> response) {
                    // A null body and a false status both end in apiError, with error code 104.
                    if (response.body() != null) {
                        if (response.body().getStatus()) {
                            onPopularVideoListSuccess(response.body());
                        } else {
                            apiError(104, response.body().getMessage());
                        }
                    } else {
                        apiError(104, getString(R.string.something_went_wrong));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<VideoResponse> call, @NonNull Throwable t) {
                    // A cancel from onDestroyView lands here. Returning early keeps the toast and
                    // the view updates away from an unbound view.
                    if (call.isCanceled()) {
                        return;
                    }
                    apiError(104, TheVideoStatusApp.getAppInstance().getString(R.string.error_network_client_error));
                }
            });
        } else {
            noInternetConnection();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The answer of a request still in flight would reach the views that unbind nulls.
        if (mPopularCall != null) {
            mPopularCall.cancel();
        }
        // unbind nulls every bound field, which is why the view helpers below check for null.
        unbinder.unbind();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment gets no onPrepareOptionsMenu call.
        setHasOptionsMenu(true);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The host's menu must contain main_search; the search item is made visible while this
        // fragment is shown.
        menu.findItem(R.id.main_search).setVisible(true);
    }

    /**
     * Replaces the whole list with the new result, destroying old AdViews before clear so their
     * resources are released. hideLoader runs first because it also hides the error view, which
     * the empty branch then shows again.
     */
    public void onPopularVideoListSuccess(VideoResponse videoResponse) {
        hideLoader();
        BaseActivity.destroyBannerAds(mVideoModelsList);
        mVideoModelsList.clear();

        // A null response, null data and an empty list all count as empty and show the error view
        // with its retry button.
        if (videoResponse != null && videoResponse.getData()!=null && videoResponse.getData().size() != 0) {
            mVideoModelsList.addAll(videoResponse.getData());
        } else {
            mErrorView.setVisibility(View.VISIBLE);
            mErrorView.setImageVisibility(View.GONE);
            mErrorView.setTitle(getString(R.string.no_popular_video_found));
            mErrorView.setSubtitle("");
            mErrorView.showRetryButton(true);
        }

        // Also runs for an empty result: with size 0 the loop still inserts an ad at index 0, so
        // the list then holds one ad.
        addBannerAds();
        loadBannerAds();
        BaseActivity.runLayoutAnimation(mFPopularRvPopularList);
    }

    @Override
    public void showLoader(int msg) {
        // Only one progress indicator shows at a time: the loader appears and the swipe spinner
        // stops.
        if (mLoader != null)
            mLoader.setVisibility(View.VISIBLE);

        if (mFPopularSrlPopularView != null) mFPopularSrlPopularView.setRefreshing(false);
    }

    @Override
    public void hideLoader() {
        if (mLoader != null)
            mLoader.setVisibility(View.GONE);

        if (mErrorView != null)
            mErrorView.setVisibility(View.GONE);

        if (mFPopularSrlPopularView != null)
            mFPopularSrlPopularView.setRefreshing(false);
    }

    @Override
    public void noInternetConnection() {
        // Clears videos and ads and shows the offline error view with retry; the adapter is
        // notified so no stale rows stay on screen.
        hideLoader();
        BaseActivity.destroyBannerAds(mVideoModelsList);
        mVideoModelsList.clear();
        mErrorView.setVisibility(View.VISIBLE);
        mErrorView.setImage(R.drawable.no_internet_connection);
        mErrorView.setTitle(R.string.error_network_no_internet);
        mErrorView.setSubtitle(getString(R.string.no_internet_connection));
        mErrorView.setRetryButtonText(R.string.error_view_retry);
        mErrorView.showRetryButton(true);
        if (mVideoAdapter != null) mVideoAdapter.notifyDataSetChanged();
    }

    @Override
    public void apiError(int errorCode, final String msg) {
        // Only the message reaches the user, as a toast while attached; the current list is left
        // as it is.
        hideLoader();
        if (getActivity() != null)
            ((BaseActivity) getActivity()).showToast(msg);
    }

    @OnClick(R.id.fPopular_fabHideShow)
    public void onViewClicked() {
        onGoToTopClicked();
    }

    /**
     * Also reached from the FAB click; the null check covers calls after unbind.
     */
    public void onGoToTopClicked() {
        if (mFPopularRvPopularList != null) mFPopularRvPopularList.smoothScrollToPosition(0);
    }

    private void loadBannerAds() {
        // Starts the chain at index 0; each ad's listener then moves on to the next slot.
        loadBannerAd(0);
    }

    /**
     * Each insert shifts later items, so every ad lands on a multiple of 80, and the loop bound
     * grows with the list. With 100 videos: the insert at 0 makes size 101, the insert at 80 makes
     * 102, and 160 > 102 stops, leaving ads at 0 and 80.
     */
    private void addBannerAds() {
        // Loop through the items array and place a new banner ad in every 80th position in
        // the items List.
        for (int i = 0; i <= mVideoModelsList.size(); i += 80) {

            // An AdView needs the activity as its context.
            if(getActivity()!=null) {
                final AdView adView = new AdView(getActivity());
                adView.setAdSize(AdSize.BANNER);
                adView.setAdUnitId(this.getResources().getString(R.string.banner));
                mVideoModelsList.add(i, adView);
            }
        }
    }

    /**
     * Loads ads one at a time. It loads the ad at index, then, whether that load succeeds or
     * fails, the ad at index + 80, until index passes the list end. With ads at 0 and 80 in 102
     * items: 0, then 80, then 160 returns.
     */
    private void loadBannerAd(final int index) {

        if (index >= mVideoModelsList.size()) {
            return;
        }

        Object item = mVideoModelsList.get(index);
        // The 80-step walk relies on the layout built by addBannerAds; any other item at that
        // index stops the chain with an exception instead of a bad cast.
        if (!(item instanceof AdView)) {
            throw new ClassCastException("Expected item at index " + index + " to be a banner ad ad.");
        }

        final AdView adView = (AdView) item;

        // Set an AdListener on the AdView to wait for the previous banner ad
        // to finish loading before loading the next ad in the items list.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The previous banner ad loaded successfully, call this method again to
                // load the next ad in the items list.
                loadBannerAd(index + 80);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The previous banner ad failed to load. Call this method again to load
                // the next ad in the items list.
                Log.e("MainActivity", "The previous banner ad failed to load. Attempting to"
                        + " load the next banner ad in the items list.");
                loadBannerAd(index + 80);
            }
        });

        // Load the banner ad.
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Called when returning to the fragment
     */
    @Override
    public void onResume() {
        // Each resume requests page 0 again, so the list is rebuilt once the response arrives;
        // meanwhile the ads still in the list are resumed.
        doAPICall(0, false);
        for (Object item : mVideoModelsList) {
            if (item instanceof AdView) {
                AdView adView = (AdView) item;
                adView.resume();
            }
        }
        super.onResume();
    }

    /**
     * Called when leaving the fragment
     */
    @Override
    public void onPause() {
        // Ads are paused while the fragment is off screen and resumed in onResume.
        for (Object item : mVideoModelsList) {
            if (item instanceof AdView) {
                AdView adView = (AdView) item;
                adView.pause();
            }
        }
        super.onPause();
    }

    /**
     * Called before the fragment is destroyed
     */
    @Override
    public void onDestroy() {
        // Releases every AdView still in the list. onPopularVideoListSuccess and
        // noInternetConnection release the ones they clear.
        for (Object item : mVideoModelsList) {
            if (item instanceof AdView) {
                AdView adView = (AdView) item;
                adView.destroy();
            }
        }
        super.onDestroy();
    }
}

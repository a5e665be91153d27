/*
 * Shows one list of videos, requested with the language, category and sort fields fixed at -1,
 * with a banner ad at every 80th position. The list reloads on resume, swipe refresh, retry or a
 * new sort order, and a tapped video opens VideoDetailsActivity. Each reload goes through
 * doAPICall, which fills the shared request object, and then doVideoList, which cancels any call
 * still in flight before sending the new one. A successful answer reaches onVideoCategoryWise,
 * which replaces the list, inserts AdView items with addBannerAds and then loads them one after
 * another through loadBannerAd. The mixed list is also walked on pause, resume and destroy to pass
 * those lifecycle events on to the ads.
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
import com.hi.videostatus.R;
import com.hi.videostatus.TheVideoStatusApp;
import com.hi.videostatus.api.RestApis;
import com.hi.videostatus.api.RetrofitClientFactory;
import com.hi.videostatus.category.adapter.VideoAdapter;
import com.hi.videostatus.category.model.VideoListRequest;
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

public class HomeFragment extends Fragment implements BaseView {

    @BindView(R.id.aVideoList_fabHideShow)
    FloatingActionButton mAVideoListFabHideShow;
    @BindView(R.id.fHome_rlMainView)
    RelativeLayout mFHomeRlMainView;
    @BindView(R.id.aVideoList_rvVideoList)
    RecyclerView mFHomeRvHomeList;
    @BindView(R.id.aVideoList_srlVideoView)
    SwipeRefreshLayout mFHomeSrlHomeView;

    VideoAdapter mVideoAdapter;
    /**
     * Holds VideoResponse.VideoModel items and AdView items together. The adapter is given this
     * same instance, so the list is cleared and refilled in place.
     */
    ArrayList<Object> mVideoModelsList;
    /**
     * One request object is reused for every call; doAPICall overwrites each of its fields every
     * time.
     */
    VideoListRequest mVideoListRequest = new VideoListRequest();
    public RestApis mRestApis;
    @BindView(R.id.error_view)
    ErrorView mErrorView;
    private Unbinder unbinder;
    @BindView(R.id.loader)
    Loader mLoader;
    /**
     * mSort keeps the last order set through doSortVideo and is reused by refresh, retry and
     * onResume; as an int field it starts at 0.
     */
    int mPage, mSort;
    /**
     * Latest video-list call, kept so a newer request or onDestroyView can cancel it.
     */
    private Call<VideoResponse> mVideoListCall;

    public HomeFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);

        mRestApis = RetrofitClientFactory.get();
        mVideoModelsList = new ArrayList<>();

        mVideoAdapter = new VideoAdapter(getActivity(), mVideoModelsList);

        LinearLayoutManager linearLayoutManagaer
                = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mFHomeRvHomeList.setLayoutManager(linearLayoutManagaer);
        mFHomeRvHomeList.addItemDecoration(new DividerItemDecoration(getActivity(), R.drawable.line_divider));
        mFHomeRvHomeList.setNestedScrollingEnabled(true);

        ((SimpleItemAnimator) mFHomeRvHomeList.getItemAnimator()).setSupportsChangeAnimations(false);
        mFHomeRvHomeList.setAdapter(mVideoAdapter);

        // Video Adapter Click listener; every 80th position holds a banner ad
        mFHomeRvHomeList.addOnItemTouchListener
                (new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // After addBannerAds, positions 0, 80, 160 and so on hold AdViews, so only
                        // other positions are cast to VideoModel and opened. For example, position
                        // 81 opens the 80th video.
                        if (position % 80 != 0) {
                            if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getAppInstance())) {
                                Intent mIntent = new Intent(getActivity(), VideoDetailsActivity.class);
                                mIntent.putExtra("pass_video_data", (VideoResponse.VideoModel) mVideoModelsList.get(position));
                                startActivity(mIntent);
                            } else {
                                if(getActivity() != null) {
                                    ((BaseActivity) getActivity()).showToast(getString(R.string.error_network_no_internet));
                                }
                            }
                        }
                    }
                }));

        // Only the go-to-top button is driven here; the checks cover scroll events that arrive
        // after unbind has nulled the button field.
        mFHomeRvHomeList.addOnScrollListener(new PaginationScrollListener(linearLayoutManagaer) {
            @Override
            public void showFabButton() {
                if (mAVideoListFabHideShow != null) {
                    mAVideoListFabHideShow.show();
                }
            }

            @Override
            public void hideFabButton() {
                if (mAVideoListFabHideShow != null) {
                    mAVideoListFabHideShow.hide();
                }
            }
        });

        mFHomeSrlHomeView.setColorSchemeColors(
                Color.RED, Color.GREEN, Color.BLUE, Color.CYAN);

        mFHomeSrlHomeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mErrorView.setVisibility(View.GONE);
                // A pull to refresh always asks for page 0 with the current sort. isRefresh set to
                // true skips the full-screen loader while the swipe spinner shows, and hideLoader
                // stops the spinner once an answer or error arrives.
                mPage = 0;
                doAPICall(mSort, 0, true);
            }
        });

        mErrorView.setOnRetryListener(new ErrorView.RetryListener() {
            @Override
            public void onRetry() {
                mErrorView.setVisibility(View.GONE);
                // Retry stops any swipe spinner and reloads page 0 with the full loader, since
                // isRefresh is false.
                mFHomeSrlHomeView.setRefreshing(false);
                doAPICall(mSort, 0, false);
            }
        });

        return view;
    }

    //Action bar Search codes
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        menu.findItem(R.id.main_search).setVisible(true);
    }


    /**
     * Only the order and the page vary between requests; the language, category and sort fields
     * are always -1.
     */
    private void doAPICall(int orderBy, int page, boolean isRefresh) {
        mVideoListRequest.setLId(-1);
        mVideoListRequest.setCId(-1);
        mVideoListRequest.setOrderBy(orderBy);
        mVideoListRequest.setSort(-1);
        mVideoListRequest.setPage(page);
        doVideoList(mVideoListRequest, isRefresh);
    }

    /**
     * Clears the list and refreshes the adapter at once, so old items are not shown while the
     * sorted request is in flight. mSortId is kept in mSort for later reloads.
     */
    public void doSortVideo(int mSortId) {
        if (mVideoModelsList != null) {
            // The old ads go to BaseActivity.destroyBannerAds before clear drops the list's
            // references to them.
            BaseActivity.destroyBannerAds(mVideoModelsList);
            mVideoModelsList.clear();
            if (mVideoAdapter != null) {
                mVideoAdapter.notifyDataSetChanged();
            }
        } else {
            mVideoModelsList = new ArrayList<>();
        }
        mSort = mSortId;
        doAPICall(mSortId, 0, false);
    }

    public void doVideoList(VideoListRequest mVideoListRequest, boolean isRefresh) {
        if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getAppInstance())) {
            // On a swipe refresh the spinner is already visible, so the full-screen loader is
            // shown only for other loads.
            if(!isRefresh) {
                showLoader(R.string.please_wait);
            }
            // A newer request replaces one still in flight, so an older answer cannot overwrite it.
            if (mVideoListCall != null) {
                mVideoListCall.cancel();
            }
            mVideoListCall = mRestApis.requestVideoList(mVideoListRequest);
            mVideoListCall.enqueue(new Callback<VideoResponse>() {
                @Override
                public void onResponse(Call<VideoResponse> call, Response<VideoResponse> response) {
                    // A false status shows the server's message, and a missing body, as for a
                    // non-success HTTP code, shows a generic one. Both paths reach hideLoader
                    // through apiError and leave the current list as it is.
                    if (response.body() != null) {
                        if (response.body().getStatus()) {
                            onVideoCategoryWise(response.body());
                        } else {
                            apiError(102, response.body().getMessage());
                        }
                    } else {
                        apiError(102, getString(R.string.something_went_wrong));
                    }
                }

                @Override
                public void onFailure(Call<VideoResponse> call, Throwable throwable) {
                    // A call replaced by a newer request, or cancelled in onDestroyView, ends
                    // here; returning keeps it from showing a toast or touching views.
                    if (call.isCanceled()) {
                        return;
                    }
                    apiError(102, TheVideoStatusApp.getAppInstance().getString(R.string.error_network_client_error));
                }
            });
        } else {
            noInternetConnection();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the view fields are null, so the request in flight is cancelled and its
        // answer never reaches them.
        if (mVideoListCall != null) {
            mVideoListCall.cancel();
        }
        unbinder.unbind();
    }

    @Override
    public void showLoader(int message) {
        // Showing the full-screen loader also stops the swipe spinner, so only one progress
        // indicator is visible. The null checks let this run after unbind.
        if (mLoader != null) {
            mLoader.setVisibility(View.VISIBLE);
        }

        if (mFHomeSrlHomeView != null) {
            mFHomeSrlHomeView.setRefreshing(false);
        }
    }

    @Override
    public void hideLoader() {
        // This also hides the error view and the swipe spinner, so a caller that wants the error
        // view must show it after this call, as onVideoCategoryWise and noInternetConnection do.
        if (mLoader != null) {
            mLoader.setVisibility(View.GONE);
        }

        if (mErrorView != null) {
            mErrorView.setVisibility(View.GONE);
        }

        if (mFHomeSrlHomeView != null) {
            mFHomeSrlHomeView.setRefreshing(false);
        }
    }

    @Override
    public void noInternetConnection() {
        hideLoader();
        // With no network, the old videos and ads are dropped so the error view and its retry
        // button stand alone.
        BaseActivity.destroyBannerAds(mVideoModelsList);
        mVideoModelsList.clear();
        mErrorView.setVisibility(View.VISIBLE);
        mErrorView.setImage(R.drawable.no_internet_connection);
        mErrorView.setTitle(R.string.error_network_no_internet);
        mErrorView.setSubtitle(getString(R.string.no_internet_connection));
        mErrorView.setRetryButtonText(R.string.error_view_retry);
        mErrorView.showRetryButton(true);

        // The adapter is told about the cleared list so the removed rows disappear.
        if (mVideoAdapter != null) {
            mVideoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void apiError(int errorCode, String msg) {
        hideLoader();
        if(getActivity() != null) {
            ((BaseActivity) getActivity()).showToast(msg);
        }
    }

    /**
     * Replaces the whole list rather than appending to it; the old ads go to
     * BaseActivity.destroyBannerAds before clear. hideLoader runs first because it also hides the
     * error view, which the empty case then shows again.
     */
    public void onVideoCategoryWise(VideoResponse mVideoResponse) {
        hideLoader();

        BaseActivity.destroyBannerAds(mVideoModelsList);
        mVideoModelsList.clear();

        // A missing or empty data array shows a no-video message with retry. addBannerAds still
        // runs, so the list then holds a single AdView at position 0.
        if (mVideoResponse != null && mVideoResponse.getData() != null && mVideoResponse.getData().size() != 0)
            mVideoModelsList.addAll(mVideoResponse.getData());
        else {
            mErrorView.setVisibility(View.VISIBLE);
            mErrorView.setImageVisibility(View.GONE);
            mErrorView.setTitle(getString(R.string.no_video_found));
            mErrorView.setSubtitle("");
            mErrorView.showRetryButton(true);
        }
        // Ads are inserted before loading starts, since loadBannerAd expects an AdView at index 0,
        // 80, 160 and so on.
        addBannerAds();
        loadBannerAds();
        BaseActivity.runLayoutAnimation(mFHomeRvHomeList);
    }


    @OnClick(R.id.aVideoList_fabHideShow)
    public void onViewClicked() {
        onGoToTopClicked();
    }

    public void onGoToTopClicked() {
        // The check lets callers use this after the views are unbound.
        if (mFHomeRvHomeList != null) {
            mFHomeRvHomeList.smoothScrollToPosition(0);
        }
    }

    /**
     * Starts loading the banner ads, beginning with the first one in the items list.
     */
    private void loadBannerAds() {
        loadBannerAd(0);
    }

    /**
     * Add banner ads to the items list.
     */
    private void addBannerAds() {
        // Loop through the items array and place a new banner ad in every 80th position in
        // the items List.
        for (int i = 0; i <= mVideoModelsList.size(); i += 80) {
            // The bound is read again after each insert. With 100 videos, an ad goes to 0 (size
            // 101), then to 80 (size 102), and 160 exceeds the size, so the videos end at
            // positions 1–79 and 81–101. The <= also puts an ad at 0 in an empty list. With no
            // activity, that slot gets no ad.
            if(getActivity() != null) {
                final AdView adView = new AdView(getActivity());
                adView.setAdSize(AdSize.BANNER);
                adView.setAdUnitId(getResources().getString(R.string.banner));
                mVideoModelsList.add(i, adView);
            }
        }
    }

    /**
     * Loads banner ads in the items list.
     */
    private void loadBannerAd(final int index) {

        // Ends the chain once the index passes the list end; with ads at 0 and 80 in a list of
        // 102, the third step, index 160, stops here.
        if (index >= mVideoModelsList.size()) {
            return;
        }

        Object item = mVideoModelsList.get(index);
        // Every index this method visits must hold an AdView, which addBannerAds arranges; any
        // other item throws.
        if (!(item instanceof AdView)) {
            throw new ClassCastException("Expected item at index " + index + " to be a banner ad" + " ad.");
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
                Log.e("MainActivity", "The previous banner ad failed to load. Attempting to" + " load the next banner ad in the items list.");
                loadBannerAd(index + 80);
            }
        });

        // Load the banner ad.
        adView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onResume() {
        // Each resume reloads page 0 with the current sort. The ads resumed below are the ones
        // still in the list until that answer replaces them.
        doAPICall(mSort, 0, false);
        for (Object item : mVideoModelsList) {
            if (item instanceof AdView) {
                AdView adView = (AdView) item;
                adView.resume();
            }
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        // Each AdView in the list is paused along with the fragment; onResume resumes the same
        // items.
        for (Object item : mVideoModelsList) {
            if (item instanceof AdView) {
                AdView adView = (AdView) item;
                adView.pause();
            }
        }
        super.onPause();
    }

    /**
     * Destroys the banner ads when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        // The list outlives onDestroyView, so the ads still in it are reachable here and are
        // destroyed one by one.
        for (Object item : mVideoModelsList) {
            if (item instanceof AdView) {
                AdView adView = (AdView) item;
                adView.destroy();
            }
        }
        super.onDestroy();
    }

}

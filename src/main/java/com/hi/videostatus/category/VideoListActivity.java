/*
 * Shows a scrolling list of videos for one category or language, fetched from the REST API in a
 * chosen sort order, with banner ads mixed into the list. onCreate wires up the list,
 * pull-to-refresh, retry, search and scroll listeners. onResume then calls toggleSorting, which
 * repaints the sort controls, clears the list and sends a fresh request through doAPICall and
 * doVideoList. A successful answer reaches onVideoCategoryWise, which refills mVideoModelsList,
 * inserts an AdView at every 80th index and loads those banners one after another.
 * mVideoModelsList is shared by the adapter, the click handler and the ad lifecycle methods, so it
 * holds both video models and AdView objects.
 */
package com.hi.videostatus.category;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.hi.videostatus.BaseActivity;
import com.hi.videostatus.R;
import com.hi.videostatus.TheVideoStatusApp;
import com.hi.videostatus.category.adapter.VideoAdapter;
import com.hi.videostatus.category.model.VideoListRequest;
import com.hi.videostatus.category.model.VideoResponse;
import com.hi.videostatus.search.SearchVideoActivity;
import com.hi.videostatus.search.model.SearchResponse;
import com.hi.videostatus.utils.Loader;
import com.hi.videostatus.utils.NetworkUtils;
import com.hi.videostatus.utils.PaginationScrollListener;
import com.hi.videostatus.utils.RecyclerItemClickListener;
import com.hi.videostatus.videodetails.VideoDetailsActivity;
import com.hi.videostatus.widget.BaseView;
import com.hi.videostatus.widget.DividerItemDecoration;
import com.hi.videostatus.widget.ErrorView;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Video List Activity Display All Videos which related to that category or language ans also search video and sort video
 */

public class VideoListActivity extends BaseActivity implements BaseView {

    ArrayList<Object> mVideoModelsList = new ArrayList<>();

    /**
     * Category and language ids from the launching Intent; each is 0 when its extra is absent, and
     * both go into every request.
     */
    int mCId;
    int mLId;
    int mPage;
    VideoAdapter mVideoAdapter;

    //Sorting functionality Variable

    private int current_sorting;
    /**
     * Last download order chosen; it starts at 0, which is neither 3 nor 4, so the first tap on
     * the download control picks most popular (3).
     */
    private int last_sort_id_download;
    /**
     * Sort codes sent as the request's sort value: 3 and 4 order by downloads, and 1 and 2 below
     * order by creation date; toggleSorting branches on these exact values.
     */
    private int sort_download_desc = 3;
    private int sort_download_asc = 4;
    /**
     * Last date order chosen; onCreate sets it to 1, so the first tap on the date control switches
     * to old-to-new (2).
     */
    private int last_sort_in_created_at;
    private int sort_created_at_desc = 1;
    private int sort_created_at_asc = 2;

    /**
     * Rebuilt from scratch on every doAPICall, so no field carries over from an earlier request.
     */
    VideoListRequest mVideoListRequest;
    /**
     * The request in flight, kept so doVideoList can cancel it before starting another.
     */
    private Call<VideoResponse> mVideoListCall;
    /**
     * Shown as soon as it loads and destroyed in onDestroy.
     */
    InterstitialAd interstitialAd;

    //Binding View

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.aVideoList_rvVideoList)
    RecyclerView mAVideoListRvVideoList;
    @BindView(R.id.aVideoList_srlVideoView)
    SwipeRefreshLayout mAVideoListSrlVideoView;
    @BindView(R.id.error_view)
    ErrorView mErrorView;
    @BindView(R.id.loader)
    Loader mLoader;
    @BindView(R.id.imgArrowDownload)
    ImageView imgArrowDownload;
    @BindView(R.id.imgArrowNewAndOld)
    ImageView imgArrowNewAndOld;
    @BindView(R.id.txtSortDownload)
    TextView txtSortDownload;
    @BindView(R.id.txtSortNewAndOld)
    TextView txtSortNewAndOld;
    /**
     * Taps on this layout, the date layout and the floating button all go to onCLick.
     */
    @BindView(R.id.layoutSortByDownload)
    LinearLayout layoutSortByDownload;
    @BindView(R.id.layoutSortByNewAndOld)
    LinearLayout layoutSortByNewAndOld;
    @BindView(R.id.search_view)
    MaterialSearchView searchView;
    @BindView(R.id.aVideoList_rlMainView)
    RelativeLayout mAVideoListRlMainView;
    @BindView(R.id.aVideoList_fabHideShow)
    FloatingActionButton mAVideoListFabHideShow;



    /**
     * ButterKnife.bind must run before any bound field is used, and the adapter is attached before
     * the listeners that read mVideoModelsList; no data is fetched here, because the first request
     * comes from toggleSorting in onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        ButterKnife.bind(this);

        mCId = getIntent().getIntExtra("category_id", 0);
        mLId = getIntent().getIntExtra("language_id", 0);

       // The toolbar title prefers category_name; when isTrimmedEmpty reports it empty, the
       // language_name extra is used instead.
       if (!isTrimmedEmpty(getIntent().getStringExtra("category_name"))) {
            setToolbar(mToolbar, getIntent().getStringExtra("category_name"));
        } else {
            setToolbar(mToolbar, getIntent().getStringExtra("language_name"));
        }

        firebaseAnalytics.setCurrentScreen(this, getResources().getString(R.string.video_list), null /* class override */);

        interstitialAd = new InterstitialAd(this, "FACEBOOK_PLACEMENT_ID");
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Shows the interstitial the moment it finishes loading, so it appears over this
                // screen with no user action.
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        interstitialAd.loadAd();

        mVideoAdapter = new VideoAdapter(this, mVideoModelsList);
        // Vertical, non-reversed layout; the same manager is handed to PaginationScrollListener
        // below.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mAVideoListRvVideoList.setLayoutManager(linearLayoutManager);
        mAVideoListRvVideoList.addItemDecoration(new DividerItemDecoration(this, R.drawable.line_divider));
        mAVideoListRvVideoList.setNestedScrollingEnabled(true);

        ((SimpleItemAnimator) mAVideoListRvVideoList.getItemAnimator()).setSupportsChangeAnimations(false);
        mAVideoListRvVideoList.setAdapter(mVideoAdapter);
        mVideoAdapter.notifyDataSetChanged();

        mAVideoListRvVideoList.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // every 80th position holds a banner ad
                if (position % 80 != 0) {
                    // Ad slots 0, 80, 160 and so on are ignored, and any other position is cast to
                    // VideoModel, which holds because addBannerAds puts AdViews only at multiples
                    // of 80; the details screen opens only when a network is available.
                    if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getAppInstance())) {
                        Intent intent = new Intent(VideoListActivity.this, VideoDetailsActivity.class);
                        intent.putExtra("pass_video_data", (VideoResponse.VideoModel) mVideoModelsList.get(position));
                        startActivity(intent);
                    } else {
                        showToast(getString(R.string.error_network_no_internet));
                    }
                }
            }
        }));

        current_sorting = sort_created_at_desc; //1=New To Old; 2=Old to New; 3=Most popular; 4=Least popular;
        last_sort_in_created_at = sort_created_at_desc;

        // This listener only shows or hides the back-to-top button; the null checks stop these
        // callbacks from failing once the button field is cleared.
        mAVideoListRvVideoList.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            public void showFabButton() {
                if (mAVideoListFabHideShow != null)
                    mAVideoListFabHideShow.show();
            }

            @Override
            public void hideFabButton() {
                if (mAVideoListFabHideShow != null)
                    mAVideoListFabHideShow.hide();
            }
        });


        // setup refresh listener

        mAVideoListSrlVideoView.setColorSchemeColors(
                Color.RED, Color.GREEN, Color.BLUE, Color.CYAN);

        mAVideoListSrlVideoView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mErrorView.setVisibility(View.GONE);
                // Pull-to-refresh reloads page 0 with the current sort and passes isRefresh true,
                // so doVideoList skips the full-screen loader and the swipe spinner serves as the
                // progress indicator.
                mPage = 0;
                doAPICall(mCId, mLId, current_sorting, -1, 0, true);
            }
        });


        //Retry Button

        mErrorView.setOnRetryListener(new ErrorView.RetryListener() {
            @Override
            public void onRetry() {
                // Retry stops any swipe spinner and reloads with isRefresh false, so the blocking
                // loader shows instead.
                mErrorView.setVisibility(View.GONE);
                mAVideoListSrlVideoView.setRefreshing(false);
                mPage = 0;
                doAPICall(mCId, mLId, current_sorting, -1, 0, false);
            }
        });

        // Searching View


        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                // A submitted query opens the search screen with a SearchModel whose id is -1 and
                // whose title is the query text; the method returns false rather than consuming
                // the event.
                if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getAppInstance())) {
                    SearchResponse.SearchModel searchModel = new SearchResponse.SearchModel();
                    searchModel.setTId(-1);
                    searchModel.setTTitle(query);
                    Intent intent = new Intent(VideoListActivity.this, SearchVideoActivity.class);
                    intent.putExtra("search_data", searchModel);
                    startActivity(intent);
                } else {
                    showToast(getString(R.string.error_network_no_internet));
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

        searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {

            }

            @Override
            public void onSearchViewClosed() {

            }
        });

    }

    /**
     * Packs the arguments into a new VideoListRequest and hands it to doVideoList; orderBy is sent
     * as -1, the value every caller passes.
     */
    private void doAPICall(int categoryId, int languageId, int sort, int orderBy, int page, boolean isRefresh) {
        mVideoListRequest = new VideoListRequest();
        mVideoListRequest.setCId(categoryId);
        mVideoListRequest.setLId(languageId);
        mVideoListRequest.setOrderBy(-1);
        mVideoListRequest.setSort(sort);
        mVideoListRequest.setPage(page);
        doVideoList(mVideoListRequest, isRefresh);
    }


    /**
     * With no network it goes straight to noInternetConnection; otherwise it shows the loader
     * unless refreshing, cancels any pending call and enqueues the new one, whose result arrives
     * in the callback below.
     */
    public void doVideoList(VideoListRequest videoListRequest, final boolean isRefresh) {


        if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getAppInstance())) {
            if (!isRefresh) {
                showLoader(R.string.please_wait);
            }
            // A newer request replaces one still in flight, so an older answer cannot overwrite it.
            if (mVideoListCall != null) {
                mVideoListCall.cancel();
            }
            mVideoListCall = mRestApis.requestVideoList(videoListRequest);
            mVideoListCall.enqueue(new Callback<VideoResponse>() {

                @Override
                public void onResponse(Call<VideoResponse> call, Response<VideoResponse> response) {
                    // Retrofit gives a body only for a successful response, so a null body (for
                    // example on a non-2xx status) and a false status flag both go to apiError
                    // with type 102, which hides the loader and shows a snackbar.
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
                public void onFailure(Call<VideoResponse> call, Throwable t) {
                    // Cancelled calls also arrive here; returning early keeps a call that
                    // doVideoList replaced from showing a client error over the newer request.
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


    /// This code help for set sorting by download and date (ASC and DESC Order's)

    private void toggleSorting() {
        //  Default not Selected Sort

        int blackColor = Color.parseColor("#152227");
        int grayColor = Color.parseColor("#9fa4a6");

        // Both labels start gray, and the matching branch below turns the active control black.
        txtSortDownload.setTextColor(grayColor);
        txtSortNewAndOld.setTextColor(grayColor);


        // Each branch highlights its control, flips the arrow with setScaleY (1 for descending, -1
        // for ascending) and shows a toast naming the order; only the date branches also change
        // the label text.
        if (current_sorting == sort_download_desc) //sort by desc download
        {
            txtSortDownload.setTextColor(blackColor);
            imgArrowDownload.setColorFilter(blackColor);
            imgArrowDownload.setScaleY(1);

            txtSortNewAndOld.setTextColor(grayColor);
            imgArrowNewAndOld.setColorFilter(grayColor);

            showToast(getString(R.string.most_popular));

        } else if (current_sorting == sort_download_asc) //sort by asc download
        {
            txtSortDownload.setTextColor(blackColor);
            imgArrowDownload.setColorFilter(blackColor);
            imgArrowDownload.setScaleY(-1);

            txtSortNewAndOld.setTextColor(grayColor);
            imgArrowNewAndOld.setColorFilter(grayColor);

            showToast(getString(R.string.least_popular));

        } else if (current_sorting == sort_created_at_desc) // sort by new date
        {
            txtSortNewAndOld.setText(R.string.new_to_old);
            txtSortNewAndOld.setTextColor(blackColor);
            imgArrowNewAndOld.setColorFilter(blackColor);
            imgArrowNewAndOld.setScaleY(1);

            // Make unselect Download Sort
            txtSortDownload.setTextColor(grayColor);
            imgArrowDownload.setColorFilter(grayColor);

            showToast(getString(R.string.new_to_old));

        } else if (current_sorting == sort_created_at_asc) // sort by old date
        {
            txtSortNewAndOld.setText(getString(R.string.old_to_new));
            txtSortNewAndOld.setTextColor(blackColor);
            imgArrowNewAndOld.setColorFilter(blackColor);
            imgArrowNewAndOld.setScaleY(-1);

            // Make unselect Download Sort
            txtSortDownload.setTextColor(grayColor);
            imgArrowDownload.setColorFilter(grayColor);
            showToast(getString(R.string.old_to_new));

        }

        // The old list is handed to destroyBannerAds before clear() so it still sees the old
        // AdViews; the emptied list is drawn at once and page 0 is then fetched with the loader.
        // Because onResume calls this method, every return to the screen fetches the list again.
        destroyBannerAds(mVideoModelsList);
        mVideoModelsList.clear();
        mVideoAdapter.notifyDataSetChanged();
        doAPICall(mCId, mLId, current_sorting, -1, 0, false);

    }

    /**
     * Each sort control flips its own direction based on the last order it set, then stores and
     * applies it. Example for the download control: last 0 gives 3 (most popular), the next tap
     * turns 3 into 4, and the one after turns 4 back into 3.
     */
    @OnClick({R.id.layoutSortByDownload, R.id.layoutSortByNewAndOld, R.id.aVideoList_fabHideShow})
    void onCLick(View view) {

        switch (view.getId()) {
            case R.id.layoutSortByDownload:

                if (last_sort_id_download == sort_download_desc) {
                    current_sorting = sort_download_asc;
                } else {
                    current_sorting = sort_download_desc;
                }

                last_sort_id_download = current_sorting;
                toggleSorting();

                break;

            case R.id.layoutSortByNewAndOld:

                if (last_sort_in_created_at == sort_created_at_desc) {
                    current_sorting = sort_created_at_asc;
                } else {
                    current_sorting = sort_created_at_desc;
                }

                last_sort_in_created_at = current_sorting;
                toggleSorting();

                break;

            case R.id.aVideoList_fabHideShow:
                onGoToTopClicked();
                break;
        }
    }

    /**
     * Hands the inflated search item to MaterialSearchView so tapping it opens the search bar;
     * returning true shows the menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search, menu);
        MenuItem item = menu.findItem(R.id.search);
        searchView.setMenuItem(item);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);
    }

    /**
     * Back first closes an open search bar and leaves the screen only when none is open.
     */
    @Override
    public void onBackPressed() {
        if (searchView.isSearchOpen()) {
            searchView.closeSearch();
        } else {
            super.onBackPressed();
        }
    }


    public void onGoToTopClicked() {
        if (mAVideoListRvVideoList != null) {
            mAVideoListRvVideoList.smoothScrollToPosition(0);
        }
    }

    /**
     * Replaces the list contents with the response data. A null response, null data and an empty
     * list all show the same no-video error view with retry. Banners are still added afterwards,
     * so an empty result holds a single AdView at index 0.
     */
    public void onVideoCategoryWise(VideoResponse response) {
        // hideLoader runs first because it also hides mErrorView; the empty-result branches below
        // then show it again.
        hideLoader();
        destroyBannerAds(mVideoModelsList);
        mVideoModelsList.clear();

        if (response != null) {
            if (response.getData() != null) {
                if (response.getData().size() != 0) {
                    mVideoModelsList.addAll(response.getData());
                } else {
                    mErrorView.setVisibility(View.VISIBLE);
                    mErrorView.setImageVisibility(View.GONE);
                    mErrorView.setTitle(getString(R.string.no_video_found));
                    mErrorView.setSubtitle("");
                    mErrorView.showRetryButton(true);
                }
            }
            else
            {
                mErrorView.setVisibility(View.VISIBLE);
                mErrorView.setImageVisibility(View.GONE);
                mErrorView.setTitle(getString(R.string.no_video_found));
                mErrorView.setSubtitle("");
                mErrorView.showRetryButton(true);
            }

        }
        else
        {
            mErrorView.setVisibility(View.VISIBLE);
            mErrorView.setImageVisibility(View.GONE);
            mErrorView.setTitle(getString(R.string.no_video_found));
            mErrorView.setSubtitle("");
            mErrorView.showRetryButton(true);
        }

        // addBannerAds must run before loading starts, because loadBannerAd(0) throws if index 0
        // is not an AdView.
        addBannerAds();
        loadBannerAds();
        runLayoutAnimation(mAVideoListRvVideoList);
    }

    /**
     * Makes the full-screen loader visible and stops any swipe spinner, so only one progress
     * indicator shows at a time.
     */
    @Override
    public void showLoader(int message) {
        mLoader.setVisibility(View.VISIBLE);
        if (mAVideoListSrlVideoView != null) {
            mAVideoListSrlVideoView.setRefreshing(false);
        }
    }

    @Override
    public void hideLoader() {
        if (mLoader != null) {
            mLoader.setVisibility(View.GONE);
        }
        if (mErrorView != null) {
            mErrorView.setVisibility(View.GONE);
        }
        if (mAVideoListSrlVideoView != null) {
            mAVideoListSrlVideoView.setRefreshing(false);
        }
    }

    /**
     * Unlike apiError, this empties the list after releasing its banners, shows the no-internet
     * view with retry, and notifies the adapter so the empty list is drawn.
     */
    @Override
    public void noInternetConnection() {
        hideLoader();

        destroyBannerAds(mVideoModelsList);
        mVideoModelsList.clear();

        mErrorView.setVisibility(View.VISIBLE);
        mErrorView.setImage(R.drawable.no_internet_connection);
        mErrorView.setTitle(R.string.error_network_no_internet);
        mErrorView.setSubtitle(getString(R.string.no_internet_connection));
        mErrorView.setRetryButtonText(R.string.error_view_retry);
        mErrorView.showRetryButton(true);

        if (mVideoAdapter != null) {
            mVideoAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Keeps the current list as it is and only reports the message in a snackbar on the main
     * layout.
     */
    @Override
    public void apiError(int errorType, String errorMessage) {
        hideLoader();
        showSnack(mAVideoListRlMainView, errorMessage);
    }


    // display banner ads
    private void loadBannerAds() {
        // Starts the one-at-a-time banner load chain from the first ad slot.
        loadBannerAd(0);
    }

    // add banner ad to the list

    private void addBannerAds() {
        // Inserts an AdView at 0, 80, 160 and so on. Each insert grows the list, so the bound is
        // checked again on every pass. Example with 100 videos: insert at 0 (size 101), insert at
        // 80 (size 102), then 160 > 102 stops. With 79 videos the second ad is appended at index
        // 80, the end, and with 0 videos one ad sits at index 0.
        int i = 0;
        while (i <= mVideoModelsList.size()) {
            AdView adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(getResources().getString(R.string.banner));
            mVideoModelsList.add(i, adView);
            i += 80;
        }
    }


    // Load Banner ads
    private void loadBannerAd(final int index) {

        // Ends the chain once the index passes the end; for example, with ads at 0 and 80 in a
        // 102-item list, index 160 stops it.
        if (index >= mVideoModelsList.size()) {
            return;
        }

        Object item = mVideoModelsList.get(index);
        // Every index visited is a multiple of 80, which addBannerAds filled with AdViews; any
        // other item there throws instead of being loaded as an ad.
        if (!(item instanceof AdView)) {
            throw new ClassCastException("Expected item at index " + index + " to be a banner ad" + " ad.");
        }

        final AdView adView = (AdView) item;

        // Banners load one at a time: success and failure both move on to index + 80, so one
        // failed ad does not stop the later ones.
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
        adView.loadAd(new AdRequest.Builder()
                .build());
    }


    @Override
    public void onResume() {
        // Calling toggleSorting here repaints the sort controls and fetches page 0 on every
        // resume, including the first start after onCreate.
        toggleSorting();

        // Banners are found by type because they share the list with video models; onPause and
        // onDestroy walk the list the same way.
        for (Object object : mVideoModelsList) {
            if (object instanceof AdView) {
                AdView adView = (AdView) object;
                adView.resume();
            }
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        for (Object object : mVideoModelsList) {
            if (object instanceof AdView) {
                AdView adView = (AdView) object;
                adView.pause();
            }
        }
        super.onPause();
    }


    @Override
    public void onDestroy() {
        for (Object object : mVideoModelsList) {
            if (object instanceof AdView) {
                AdView adView = (AdView) object;
                adView.destroy();
            }
        }
        // The interstitial created in onCreate is released together with the banners.
        interstitialAd.destroy();
        super.onDestroy();
    }

}

/*
 * Shows the watch history read from the local database as a list with banner ads mixed in, and
 * lets rows be deleted. doWatchHistory is the single rebuild path. It passes the old list to
 * destroyBannerAds, clears it, refills it from a cursor, attaches a new WatchHistoryAdapter, then
 * inserts an AdView at every 80th index and loads those ads one after another. doDelete removes a
 * row from the database and runs that rebuild again. onResume, onPause and onDestroy walk the same
 * shared list to resume, pause and destroy its AdViews, and an interstitial ad loaded in onCreate
 * is shown as soon as it finishes loading.
 */
package com.hi.videostatus.local;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.hi.videostatus.category.model.VideoResponse;
import com.hi.videostatus.dbhelper.DatabaseHelper;
import com.hi.videostatus.utils.Loader;
import com.hi.videostatus.widget.DividerItemDecoration;
import com.hi.videostatus.widget.ErrorView;

import java.util.ArrayList;

public class WatchHistoryActivity extends BaseActivity {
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
    @BindView(R.id.aVideoList_flView)
    FrameLayout mAVideoMainView;
    /**
     * Source of history rows for building the list and for deleting rows.
     */
    DatabaseHelper mDatabaseHelper;
    RecyclerView.Adapter<RecyclerView.ViewHolder> mWatchHistoryAdapter;
    /**
     * Shared list of VideoModel rows and AdView entries. It is reused, never replaced, across
     * rebuilds and lifecycle callbacks.
     */
    ArrayList<Object> mVideoModelsList;
    /**
     * Reassigned for each cursor row, so after a rebuild it holds the last row read.
     */
    VideoResponse.VideoModel mVideoModel;
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        ButterKnife.bind(this);
        mAVideoMainView.setVisibility(View.GONE);
        setToolbar(mToolbar, getString(R.string.watch_history));
        // Pull-to-refresh is turned off here; the list is rebuilt only in code, from onCreate and
        // doDelete.
        mAVideoListSrlVideoView.setRefreshing(false);
        mAVideoListSrlVideoView.setEnabled(false);
        mDatabaseHelper = new DatabaseHelper(this);
        mVideoModelsList = new ArrayList<>();
        doWatchHistory();

        interstitialAd = new InterstitialAd(this , "YOUR_FACEBOOK_PLACEMENT_ID");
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
                // The interstitial appears as soon as it loads, with no user action. The other
                // callbacks are empty, so a failed load has no visible effect.
                interstitialAd.show();


            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        // The listener is set before loading starts, so the load result reaches the callbacks
        // above.
        interstitialAd.loadAd();
    }

    private void doWatchHistory() {
        // The list still holds the previous build's AdViews at this point; it is cleared only on
        // the next line.
        destroyBannerAds(mVideoModelsList);
        mVideoModelsList.clear();
        Cursor cursor = mDatabaseHelper.getAllVideo();
        // An empty cursor shows the "no watch history" error view instead of rows.
        if (cursor.getCount() != 0) {
            cursor.moveToFirst();

            while (cursor.isAfterLast() == false) {
                mVideoModel = new VideoResponse.VideoModel();

                // Integer.parseInt throws NumberFormatException if a stored id, language id or
                // video-of-day value is not a number. getColumnIndex returns -1 when a column name
                // is absent.
                mVideoModel.setVId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("v_id"))));
                mVideoModel.setVThumbnail(cursor.getString(cursor.getColumnIndex("v_thumbnail")));
                mVideoModel.setVPath(cursor.getString(cursor.getColumnIndex("v_path")));
                mVideoModel.setVSize(cursor.getString(cursor.getColumnIndex("v_size")));
                mVideoModel.setVView(cursor.getString(cursor.getColumnIndex("v_view")));
                mVideoModel.setVCategory(cursor.getString(cursor.getColumnIndex("v_category")));
                mVideoModel.setVTitle(cursor.getString(cursor.getColumnIndex("v_title")));
                mVideoModel.setVLanguage(cursor.getString(cursor.getColumnIndex("v_language")));
                mVideoModel.setVLanguageId(Integer.parseInt(cursor.getString(cursor
                        .getColumnIndex("v_language_id"))));
                mVideoModel.setVVideoOfDay(Integer.parseInt(cursor.getString(cursor
                        .getColumnIndex("v_video_of_day"))));
                mVideoModelsList.add(mVideoModel);
                cursor.moveToNext();
            }
        } else {
            mErrorView.setVisibility(View.VISIBLE);
            mErrorView.setImageVisibility(View.GONE);
            mErrorView.setTitle(getString(R.string.no_watch_history_found));
            mErrorView.setSubtitle("");
            mErrorView.showRetryButton(false);
        }
        // The cursor is closed on both branches once all rows have been copied into models.
        cursor.close();
        // A new adapter is built on each rebuild. The ads are inserted into the same list after it
        // has been handed to the adapter.
        mWatchHistoryAdapter = new WatchHistoryAdapter(this, mVideoModelsList);
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mAVideoListRvVideoList.setLayoutManager(llm);
        // The list is rebuilt after each delete; the divider is added only once.
        if (mAVideoListRvVideoList.getItemDecorationCount() == 0) {
            mAVideoListRvVideoList.addItemDecoration(new DividerItemDecoration(this, R.drawable.line_divider));
        }
        mAVideoListRvVideoList.setNestedScrollingEnabled(true);
        ((SimpleItemAnimator) mAVideoListRvVideoList.getItemAnimator()).setSupportsChangeAnimations(false);
        mAVideoListRvVideoList.setAdapter(mWatchHistoryAdapter);
        runLayoutAnimation(mAVideoListRvVideoList);

        // Ads must be inserted before loadBannerAds, which expects an AdView at index 0 and at
        // every 80th index after it.
        addBannerAds();
        // Load banner ad after the banner ads have been added to the list.
        loadBannerAds();
    }

    /**
     * The database delete uses the id, category and title together; the whole list is then
     * rebuilt, ads included.
     */
    public void doDelete(VideoResponse.VideoModel mVideoModel) {
        mDatabaseHelper.deleteHistoryVideo(String.valueOf(mVideoModel.getVId()), mVideoModel.getVCategory(), mVideoModel.getVTitle());
        doWatchHistory();
    }

    private void loadBannerAds() {

        // Starts the one-at-a-time load chain at the first ad slot.
        loadBannerAd(0);
    }

    private void addBannerAds() {
        // Loop through the items array and place a new banner ad in every 80th position in
        // the items List.
        for (int i = 0; i <= mVideoModelsList.size(); i += 80) {
            final AdView adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(getResources().getString(R.string.banner));
            mVideoModelsList.add(i, adView);
        }
    }

    /**
     * Loads the banner ads in the items list.
     */
    private void loadBannerAd(final int index) {

        // Ends the chain once the next slot is past the end of the list.
        if (index >= mVideoModelsList.size()) {
            return;
        }

        Object item = mVideoModelsList.get(index);
        // Only AdViews are expected at multiples of 80. Anything else means the list layout is
        // broken, and this throws.
        if (!(item instanceof AdView)) {
            throw new ClassCastException("Expected item at index " + index + " to be a banner ad"
                    + " ad.");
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

    @Override
    public void onResume() {
        // Resume all the banner ads in the RecyclerView.
        for (Object item : mVideoModelsList) {
            // Resumed before super.onResume, for every AdView in the list.
            if (item instanceof AdView) {
                AdView adView = (AdView) item;
                adView.resume();
            }
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        // Pause all the banner ads in the RecyclerView.
        for (Object item : mVideoModelsList) {
            if (item instanceof AdView) {
                AdView adView = (AdView) item;
                // Paused before super.onPause.
                adView.pause();
            }
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Destroy all the banner ads in the RecyclerView.
        for (Object item : mVideoModelsList) {
            if (item instanceof AdView) {
                AdView adView = (AdView) item;
                adView.destroy();
            }
        }
        // interstitialAd is created in onCreate, so it is not null when the activity is destroyed.
        interstitialAd.destroy();
        super.onDestroy();
    }
}

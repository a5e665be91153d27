/*
 * Base activity for the app's screens: onCreate gives each subclass a FirebaseAnalytics instance
 * and a RestApis client, and the class adds toast, snackbar, toolbar and Up-button helpers. Its
 * static helpers serve list screens. runLayoutAnimation replays a fade-in on a RecyclerView, and
 * loadImage fetches a picture with Glide. addBannerAds puts banner AdViews into an item list at
 * every 80th index, the same positions VideoAdapter renders as ads, then loads them one at a time
 * through loadBannerAd. destroyBannerAds releases those AdViews before the list is emptied.
 */
package com.hi.videostatus;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.hi.videostatus.api.RestApis;
import com.hi.videostatus.api.RetrofitClientFactory;

import java.util.ArrayList;

/**
 * Base of every screen: analytics, the API client and the small UI helpers the screens share.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Set in onCreate, so subclasses may use it only after calling super.onCreate.
     */
    public FirebaseAnalytics firebaseAnalytics;
    public RestApis mRestApis;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mRestApis = RetrofitClientFactory.get();
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showSnack(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Installs the toolbar as the action bar. The title and Up arrow are set only when an action
     * bar results, and taps on the Up arrow arrive in onOptionsItemSelected as android.R.id.home.
     */
    public void setToolbar(Toolbar toolbar, String title) {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow behaves like Back; subclasses that override this method must call super for
        // items they don't handle to keep that.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public boolean isTrimmedEmpty(String text) {
        // Whitespace-only text counts as empty, so "  " gives true, as does null.
        return text == null || text.trim().isEmpty();
    }

    /**
     * Redraws the list with its new items, fading them in.
     */
    public static void runLayoutAnimation(RecyclerView recyclerView) {
        LayoutAnimationController controller = new LayoutAnimationController(
                AnimationUtils.loadAnimation(recyclerView.getContext(), android.R.anim.fade_in));
        // The controller is set before notifyDataSetChanged so the layout pass that follows
        // replays the fade on each child.
        recyclerView.setLayoutAnimation(controller);
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
        // Without scheduling, the controller would run only on the view's first layout.
        recyclerView.scheduleLayoutAnimation();
    }

    public static void loadImage(Context context, ImageView imageView, String url, int placeholderRes, int errorRes) {
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().placeholder(placeholderRes).error(errorRes))
                .into(imageView);
    }

    /**
     * Places a banner ad at every 80th position of a list, then loads the ads one after another,
     * each once the previous one loaded or failed.
     */
    public static void addBannerAds(Activity activity, ArrayList<Object> items) {
        // i is compared against the size after each insert, so the last slot can sit right after
        // the list's end. For 79 items, ads go to 0 and then 80, since the size is 80 by then. For
        // 200 items, ads go to 0, 80 and 160, giving a final size of 203. An empty list gets one
        // ad at 0. Each insert shifts later rows down, so every gap holds 79 rows.
        for (int i = 0; i <= items.size(); i += 80) {
            AdView adView = new AdView(activity);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(activity.getString(R.string.banner));
            items.add(i, adView);
        }
        // Loading starts at index 0; loadBannerAd relies on an AdView at every multiple of 80.
        loadBannerAd(items, 0);
    }

    /**
     * Destroys the banner ads of a list before its rows are dropped, as a reload does.
     */
    public static void destroyBannerAds(ArrayList<Object> items) {
        for (Object item : items) {
            if (item instanceof AdView) {
                ((AdView) item).destroy();
            }
        }
    }

    private static void loadBannerAd(final ArrayList<Object> items, final int index) {
        // Ends the chain once the next multiple of 80 is past the list's end.
        if (index >= items.size()) {
            return;
        }
        ((AdView) items.get(index)).setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Loading the next ad only after this one settles keeps a single request in
                // flight. Success and failure both move on, so one failed ad does not stop the
                // rest.
                loadBannerAd(items, index + 80);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                loadBannerAd(items, index + 80);
            }
        });
        ((AdView) items.get(index)).loadAd(new AdRequest.Builder().build());
    }
}

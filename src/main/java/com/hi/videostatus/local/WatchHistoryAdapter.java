/*
 * Adapts a shared list of watch-history videos and banner AdViews to a RecyclerView, choosing the
 * row type purely by position. Video rows reuse DownloadAdapter's ViewHolder, hide the category,
 * language, video-of-the-day and share views, and show delete. A tap on the delete view calls the
 * host activity's doDelete; a tap on the thumbnail opens VideoDetailsActivity when a network is
 * available. Ad rows move the list's own AdView into the recycled container.
 */
package com.hi.videostatus.local;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.hi.videostatus.BaseActivity;
import com.hi.videostatus.R;
import com.hi.videostatus.TheVideoStatusApp;
import com.hi.videostatus.api.RetrofitClientFactory;
import com.hi.videostatus.category.model.VideoResponse;
import com.hi.videostatus.utils.NetworkUtils;
import com.hi.videostatus.videodetails.VideoDetailsActivity;

import java.util.ArrayList;

/**
 * Watch history rows in DownloadAdapter's item layout, without the share button, and a banner
 * AdView at positions 0, 80, 160 and so on. The host must be a WatchHistoryActivity.
 */
public class WatchHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for video rows; getItemViewType returns it for every position not divisible by 80.
     */
    private static final int MENU_ITEM_VIEW_TYPE = 0;
    private static final int BANNER_AD_VIEW_TYPE = 1;
    private Activity mContext;
    /**
     * The caller's list itself, not a copy; changes made to it by the activity are seen on the
     * next bind or count.
     */
    private ArrayList<Object> mVideoModelsList;

    public WatchHistoryAdapter(Activity context, ArrayList<Object> videoModelsList) {
        this.mContext = context;
        this.mVideoModelsList = videoModelsList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == MENU_ITEM_VIEW_TYPE) {
            // Reusing DownloadAdapter's holder works because both row types inflate the same
            // list_item_video_new layout.
            return new DownloadAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.list_item_video_new, parent, false));
        }
        return new AdViewHolder(LayoutInflater.from(mContext).inflate(R.layout.banner_ads, parent, false));
    }

    /**
     * The click listeners capture the bound model, not the position, so a stale position is never
     * read later.
     */
    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == MENU_ITEM_VIEW_TYPE) {
            final DownloadAdapter.ViewHolder mViewHolder = (DownloadAdapter.ViewHolder) holder;
            // The cast assumes a VideoModel at every position not divisible by 80; anything else
            // throws ClassCastException.
            final VideoResponse.VideoModel mVideoModel = (VideoResponse.VideoModel) mVideoModelsList.get(position);
            mViewHolder.mIVideoTxtVideoTitle.setText(mVideoModel.getVTitle());
            mViewHolder.mIVideoTxtCategoryAndViewCount.setVisibility(View.GONE);
            mViewHolder.mIVideoTxtLanguageTitle.setVisibility(View.GONE);
            mViewHolder.mIVideoLblVideoOfTheDay.setVisibility(View.GONE);
            mViewHolder.mIVideoIvShareWhatsappListItem.setVisibility(View.GONE);
            mViewHolder.mIVideoIvDeleteVideo.setVisibility(View.VISIBLE);
            BaseActivity.loadImage(mContext, mViewHolder.mIVideoIvThumbVideo, RetrofitClientFactory.getMediaUrl(mVideoModel.getVThumbnail()), R.drawable.image_placeholder, R.drawable.image_placeholder);

            // The cast ties this adapter to WatchHistoryActivity as host; any other activity
            // throws ClassCastException on the first delete tap.
            mViewHolder.mIVideoIvDeleteVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((WatchHistoryActivity) mContext).doDelete(mVideoModel);
                }
            });
            mViewHolder.mIVideoFlVideoThumbImgHolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Details stream the video, so the network is checked before opening and a
                    // toast is shown instead.
                    if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getAppInstance())) {
                        Intent intent = new Intent(mContext, VideoDetailsActivity.class);
                        // The model travels as a Serializable extra under the key
                        // VideoDetailsActivity reads in onCreate.
                        intent.putExtra("pass_video_data", mVideoModel);
                        mContext.startActivity(intent);
                    } else ((BaseActivity) mContext).showToast(mContext.getString(R.string.error_network_no_internet));
                }
            });
        } else {
            // Positions 0, 80, 160 and so on must hold AdView objects, or this cast throws.
            AdView adView = (AdView) mVideoModelsList.get(position);
            ViewGroup adCardView = (ViewGroup) holder.itemView;
            // A recycled holder may still hold another AdView, and this AdView may still sit in
            // another holder: a view can have only one parent.
            if (adCardView.getChildCount() > 0) {
                adCardView.removeAllViews();
            }
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            adCardView.addView(adView);
        }
    }

    @Override
    public int getItemCount() {
        return mVideoModelsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: position 0 gives an ad, 1 to 79 give video rows, and 80 gives an ad again; an
        // empty list has no positions at all.
        return position % 80 == 0 ? BANNER_AD_VIEW_TYPE : MENU_ITEM_VIEW_TYPE;
    }

    static class AdViewHolder extends RecyclerView.ViewHolder {

        AdViewHolder(View view) {
            super(view);
        }
    }
}

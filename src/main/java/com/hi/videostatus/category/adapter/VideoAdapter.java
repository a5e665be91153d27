/*
 * RecyclerView adapter over a mixed list of VideoModel rows and AdView objects. getItemViewType
 * decides by position alone: every index divisible by 80 is an ad and every other index is a
 * video. The list must therefore be filled by BaseActivity.addBannerAds, which puts AdViews
 * exactly there. Video rows fill their views from the model and load the thumbnail through
 * BaseActivity.loadImage. Ad rows move the list's own AdView into the row's container.
 */
package com.hi.videostatus.category.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;
import com.hi.videostatus.BaseActivity;
import com.hi.videostatus.R;
import com.hi.videostatus.api.RetrofitClientFactory;
import com.hi.videostatus.category.model.VideoResponse;

import java.util.ArrayList;

/**
 * Shows VideoModel rows with a banner AdView at positions 0, 80, 160 and so on. Taps are handled
 * by the list's RecyclerItemClickListener.
 */
public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type returned for every position not divisible by 80, rendered with
     * list_item_video_new.
     */
    private static final int MENU_ITEM_VIEW_TYPE = 0;
    private static final int BANNER_AD_VIEW_TYPE = 1;
    private Activity mContext;
    private ArrayList<Object> mVideoModelsList;

    public VideoAdapter(Activity context, ArrayList<Object> videoModelsList) {
        this.mContext = context;
        this.mVideoModelsList = videoModelsList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any other type gets the banner_ads container, whose root must be a ViewGroup because
        // binding adds the AdView to it.
        if (viewType == MENU_ITEM_VIEW_TYPE) {
            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.list_item_video_new, parent, false));
        }
        return new AdViewHolder(LayoutInflater.from(mContext).inflate(R.layout.banner_ads, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == MENU_ITEM_VIEW_TYPE) {
            ViewHolder mViewHolder = (ViewHolder) holder;
            // Precondition: positions not divisible by 80 hold VideoModel objects and positions
            // divisible by 80 hold AdViews; otherwise one of the two casts fails.
            VideoResponse.VideoModel mVideoModel = (VideoResponse.VideoModel) mVideoModelsList.get(position);
            mViewHolder.mIVideoTxtVideoTitle.setText(mVideoModel.getVTitle());
            // With category "Love", the line reads "Love | " followed by the views string
            // formatted with v_view.
            mViewHolder.mIVideoTxtCategoryAndViewCount.setText(mVideoModel.getVCategory() + " | " + mContext.getString(R.string.views, mVideoModel.getVView()));
            mViewHolder.mIVideoTxtLanguageTitle.setText(mVideoModel.getVLanguage());
            // Only the value 1 shows the video-of-the-day label; any other value hides it and
            // frees its space.
            mViewHolder.mIVideoLblVideoOfTheDay.setVisibility(mVideoModel.getVVideoOfDay() == 1 ? View.VISIBLE : View.GONE);
            // The share and delete icons are hidden on every row of this adapter, including
            // recycled ones.
            mViewHolder.mIVideoIvShareWhatsappListItem.setVisibility(View.GONE);
            mViewHolder.mIVideoIvDeleteVideo.setVisibility(View.GONE);
            // The same placeholder shows while loading and on error; getMediaUrl turns the stored
            // thumbnail path into the address Glide loads.
            BaseActivity.loadImage(mContext, mViewHolder.mIVideoIvThumbVideo, RetrofitClientFactory.getMediaUrl(mVideoModel.getVThumbnail()), R.drawable.image_placeholder, R.drawable.image_placeholder);
        } else {
            AdView adView = (AdView) mVideoModelsList.get(position);
            ViewGroup adCardView = (ViewGroup) holder.itemView;
            // A recycled holder may still hold another AdView, and this AdView may still sit in
            // another holder; a view can have only one parent.
            adCardView.removeAllViews();
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            // The AdView itself lives in the list, so a loaded ad keeps its content across
            // rebinding.
            adCardView.addView(adView);
        }
    }

    @Override
    public int getItemCount() {
        return mVideoModelsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: positions 0, 80 and 160 are ads, while 1 to 79 and 81 to 159 are videos.
        return position % 80 == 0 ? BANNER_AD_VIEW_TYPE : MENU_ITEM_VIEW_TYPE;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iVideo_ivThumbVideo)
        ImageView mIVideoIvThumbVideo;
        @BindView(R.id.iVideo_lblVideoOfTheDay)
        TextView mIVideoLblVideoOfTheDay;
        @BindView(R.id.iVideo_txtVideoTitle)
        TextView mIVideoTxtVideoTitle;
        @BindView(R.id.iVideo_txtCategoryAndViewCount)
        TextView mIVideoTxtCategoryAndViewCount;
        @BindView(R.id.iVideo_txtLanguageTitle)
        TextView mIVideoTxtLanguageTitle;
        @BindView(R.id.iVideo_ivShareWhatsappListItem)
        ImageView mIVideoIvShareWhatsappListItem;
        @BindView(R.id.iVideo_ivDeleteVideo)
        ImageView mIVideoIvDeleteVideo;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The ad row needs no fields; binding works on itemView directly.
     */
    static class AdViewHolder extends RecyclerView.ViewHolder {
        AdViewHolder(View view) {
            super(view);
        }
    }
}

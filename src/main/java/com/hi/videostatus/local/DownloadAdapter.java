/*
 * Feeds a RecyclerView with downloaded videos mixed with banner ads. mVideoModelsList holds both
 * kinds of item: any index divisible by 80 is treated as an AdView and every other index as a
 * VideoResponse.VideoModel, so whoever builds the list must put ads at exactly those positions or
 * the casts in onBindViewHolder fail. Video rows show a title and thumbnail and send share, delete
 * and open actions back to the hosting Activity. That Activity must be a DownloadActivity for
 * share and delete, and a BaseActivity for the no-network toast. mVideoList, a list of files, is
 * read only to find the file to share.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;
import com.hi.videostatus.BaseActivity;
import com.hi.videostatus.R;
import com.hi.videostatus.TheVideoStatusApp;
import com.hi.videostatus.api.RetrofitClientFactory;
import com.hi.videostatus.category.model.VideoResponse;
import com.hi.videostatus.utils.FileModel;
import com.hi.videostatus.utils.NetworkUtils;
import com.hi.videostatus.videodetails.VideoDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class DownloadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and switched on when creating and binding
     * holders.
     */
    private static final int MENU_ITEM_VIEW_TYPE = 0;
    private static final int BANNER_AD_VIEW_TYPE = 1;
    /**
     * Used to inflate rows and also cast to DownloadActivity or BaseActivity in the click
     * handlers, which limits which activities can host this adapter.
     */
    private Activity mContext;
    /**
     * The mixed list of ads and videos. Its size is the item count, ads included.
     */
    private ArrayList<Object> mVideoModelsList;
    private List<FileModel> mVideoList;

    public DownloadAdapter(Activity context, ArrayList<Object> videoModelsList, List<FileModel> videoList) {
        this.mContext = context;
        this.mVideoModelsList = videoModelsList;
        this.mVideoList = videoList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than 0 falls through to the banner layout.
        switch (viewType) {
            case MENU_ITEM_VIEW_TYPE:
                View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_video_new, parent, false);
                return new ViewHolder(view);
            case BANNER_AD_VIEW_TYPE:
            default:
                View bannerLayoutView = LayoutInflater.from(mContext).inflate(R.layout.banner_ads, parent, false);
                return new AdViewHolder(bannerLayoutView);
        }
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The type is recomputed from position, so it matches the holder that was created for this
        // same position.
        switch (getItemViewType(position)) {
            case MENU_ITEM_VIEW_TYPE:
                final ViewHolder mViewHolder = (ViewHolder) holder;
                // Non-ad positions are assumed to hold a VideoModel; any other object here throws
                // ClassCastException.
                final VideoResponse.VideoModel mVideoModel = (VideoResponse.VideoModel) mVideoModelsList.get(position);
                mViewHolder.mIVideoTxtVideoTitle.setText(mVideoModel.getVTitle());
                // Every visibility is set on each bind because recycled holders keep whatever
                // state the previous row left on them.
                mViewHolder.mIVideoTxtCategoryAndViewCount.setVisibility(View.GONE);
                mViewHolder.mIVideoTxtLanguageTitle.setVisibility(View.GONE);
                mViewHolder.mIVideoLblVideoOfTheDay.setVisibility(View.GONE);
                mViewHolder.mIVideoIvShareWhatsappListItem.setVisibility(View.VISIBLE);
                mViewHolder.mIVideoIvDeleteVideo.setVisibility(View.VISIBLE);
                BaseActivity.loadImage(mContext, mViewHolder.mIVideoIvThumbVideo, RetrofitClientFactory.getMediaUrl(mVideoModel.getVThumbnail()), R.drawable.image_placeholder, R.drawable.image_placeholder);

                mViewHolder.mIVideoIvShareWhatsappListItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Shares only the file of the tapped row's video.
                        String name = DownloadActivity.getDownloadFile(mContext, mVideoModel.getVPath()).getName();
                        // Files are matched by name only, and each file whose name matches
                        // triggers its own share call.
                        for (int i = 0; i < mVideoList.size(); i++) {
                            if (mVideoList.get(i).getName().equals(name)) {
                                ((DownloadActivity) mContext).shareVideoWhatsApp(mVideoList.get(i).getName());
                            }
                        }
                    }
                });
                // Delete goes to the activity with the model; the activity decides how the list is
                // updated afterwards.
                mViewHolder.mIVideoIvDeleteVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((DownloadActivity) mContext).doDelete(mVideoModel);
                    }
                });
                mViewHolder.mIVideoFlVideoThumbImgHolder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Ad rows sit at positions divisible by 80, so this condition holds for
                        // any video row. position is the value captured when this row was bound.
                        if ((position % 80) != 0) {
                            // Details open only when a network is available, with the model passed
                            // under the extra key "pass_video_data"; otherwise a toast is shown.
                            if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getAppInstance())) {
                                Intent intent = new Intent(mContext, VideoDetailsActivity.class);
                                intent.putExtra("pass_video_data", mVideoModel);
                                mContext.startActivity(intent);
                            } else ((BaseActivity) mContext).showToast(mContext.getString(R.string.error_network_no_internet));
                        }
                    }
                });
                break;
            case BANNER_AD_VIEW_TYPE:
                AdViewHolder bannerHolder = (AdViewHolder) holder;
                // Assumes an AdView at this index. Its existing parent is removed below, because a
                // view can be attached to only one parent at a time.
                AdView adView = (AdView) mVideoModelsList.get(position);
                ViewGroup adCardView = (ViewGroup) bannerHolder.itemView;

                // The AdViewHolder recycled by the RecyclerView may be a different
                // instance than the one used previously for this position. Clear the
                // AdViewHolder of any subviews in case it has a different
                // AdView associated with it, and make sure the AdView for this position doesn't
                // already have a parent of a different recycled AdViewHolder.
                if (adCardView.getChildCount() > 0) {
                    adCardView.removeAllViews();
                }
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }

                // Add the banner ad to the ad view.
                adCardView.addView(adView);
                break;
        }
    }


    @Override
    public int getItemCount() {
        return mVideoModelsList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iVideo_ivThumbVideo)
        ImageView mIVideoIvThumbVideo;
        @BindView(R.id.iVideo_lblVideoOfTheDay)
        TextView mIVideoLblVideoOfTheDay;
        @BindView(R.id.iVideo_flVideoThumbImgHolder)
        FrameLayout mIVideoFlVideoThumbImgHolder;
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

    public class AdViewHolder extends RecyclerView.ViewHolder {

        AdViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: position 0 gives an ad, positions 1 to 79 give videos, and position 80 gives
        // the next ad.
        return position % 80 == 0 ? BANNER_AD_VIEW_TYPE : MENU_ITEM_VIEW_TYPE;
    }
}

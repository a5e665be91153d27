/*
 * Binds the video details screen's views to the activity's fields and sends clicks on its
 * download, share and report buttons to the activity's onViewClicked. unbind undoes that binding.
 * The constructor looks up each view by id in the source view and stores it in the target. It also
 * keeps the three clickable views here so that unbind can detach their listeners. unbind may run
 * only once per binding: a second call throws because target is already null.
 */
package com.hi.videostatus.videodetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hi.videostatus.R;
import com.hi.videostatus.utils.Loader;

public class VideoDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private VideoDetailsActivity target;

  /**
   * These are held only so that unbind can remove the listeners set on them.
   */
  private View downloadView;
  private View shareWhatsappView;
  private View reportView;

  @UiThread
  public VideoDetailsActivity_ViewBinding(VideoDetailsActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDetailsActivity_ViewBinding(final VideoDetailsActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing view or one of the wrong type stops binding with an
    // error that names the quoted field.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAVideoDetailsVideoView = Utils.findRequiredViewAsType(source, R.id.aVideoDetails_videoView, "field 'mAVideoDetailsVideoView'", VideoView.class);
    target.mAVideoDetailsTxtTitle = Utils.findRequiredViewAsType(source, R.id.aVideoDetails_txtTitle, "field 'mAVideoDetailsTxtTitle'", TextView.class);
    target.mAVideoDetailsTxtCategory = Utils.findRequiredViewAsType(source, R.id.aVideoDetails_txtCategory, "field 'mAVideoDetailsTxtCategory'", TextView.class);
    target.mAVideoDetailsTxtLanguage = Utils.findRequiredViewAsType(source, R.id.aVideoDetails_txtLanguage, "field 'mAVideoDetailsTxtLanguage'", TextView.class);
    target.mAVideoDetailsTxtViews = Utils.findRequiredViewAsType(source, R.id.aVideoDetails_txtViews, "field 'mAVideoDetailsTxtViews'", TextView.class);
    target.mAVideoDetailsRvRelatedVideo = Utils.findRequiredViewAsType(source, R.id.aVideoDetails_rvRelatedVideo, "field 'mAVideoDetailsRvRelatedVideo'", RecyclerView.class);
    target.mLoader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'mLoader'", Loader.class);
    downloadView = Utils.findRequiredView(source, R.id.aVideoDetails_btnDownload, "method 'onViewClicked'");
    // The debouncing listener ignores a click that comes right after one it has just handled. All
    // three buttons call the same onViewClicked, which must tell them apart by the view passed in.
    downloadView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    shareWhatsappView = Utils.findRequiredView(source, R.id.aVideoDetails_btnShareWhatsapp, "method 'onViewClicked'");
    shareWhatsappView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    reportView = Utils.findRequiredView(source, R.id.aVideoDetails_btnReport, "method 'onViewClicked'");
    reportView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailsActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.mToolbar = null;
    target.mAVideoDetailsVideoView = null;
    target.mAVideoDetailsTxtTitle = null;
    target.mAVideoDetailsTxtCategory = null;
    target.mAVideoDetailsTxtLanguage = null;
    target.mAVideoDetailsTxtViews = null;
    target.mAVideoDetailsRvRelatedVideo = null;
    target.mLoader = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds target and would keep calling it.
    downloadView.setOnClickListener(null);
    downloadView = null;
    shareWhatsappView.setOnClickListener(null);
    shareWhatsappView = null;
    reportView.setOnClickListener(null);
    reportView = null;
  }
}

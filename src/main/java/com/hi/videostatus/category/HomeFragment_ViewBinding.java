/*
 * Binds HomeFragment's floating button, root layout, list, swipe-refresh layout, ErrorView and
 * Loader to their ids in the given source view, and routes button clicks to onViewClicked. unbind
 * reverses this: it nulls the fields and removes the click listener, and it may run only once.
 */
package com.hi.videostatus.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hi.videostatus.R;
import com.hi.videostatus.utils.Loader;
import com.hi.videostatus.widget.ErrorView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept so that unbind can detach the click listener from the button view.
   */
  private View fabHideShowView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at bind time, naming the field, when the layout lacks the id, rather
    // than leaving a null for later.
    view = Utils.findRequiredView(source, R.id.aVideoList_fabHideShow, "field 'mAVideoListFabHideShow' and method 'onViewClicked'");
    target.mAVideoListFabHideShow = Utils.castView(view, R.id.aVideoList_fabHideShow, "field 'mAVideoListFabHideShow'", FloatingActionButton.class);
    fabHideShowView = view;
    // The debouncing listener ignores clicks that follow the first one too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mFHomeRlMainView = Utils.findRequiredViewAsType(source, R.id.fHome_rlMainView, "field 'mFHomeRlMainView'", RelativeLayout.class);
    target.mFHomeRvHomeList = Utils.findRequiredViewAsType(source, R.id.aVideoList_rvVideoList, "field 'mFHomeRvHomeList'", RecyclerView.class);
    target.mFHomeSrlHomeView = Utils.findRequiredViewAsType(source, R.id.aVideoList_srlVideoView, "field 'mFHomeSrlHomeView'", SwipeRefreshLayout.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mErrorView'", ErrorView.class);
    target.mLoader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'mLoader'", Loader.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAVideoListFabHideShow = null;
    target.mFHomeRlMainView = null;
    target.mFHomeRvHomeList = null;
    target.mFHomeSrlHomeView = null;
    target.mErrorView = null;
    target.mLoader = null;

    // Removing the listener means the button no longer points at the fragment after unbind.
    fabHideShowView.setOnClickListener(null);
    fabHideShowView = null;
  }
}

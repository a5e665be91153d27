/*
 * Connects PopularFragment's @BindView fields and its FAB click handler to views in an inflated
 * layout, and undoes that on unbind. The constructor looks each view up by id and casts it to the
 * field's type. The FAB view is also kept in a field so unbind can detach its listener.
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

public class PopularFragment_ViewBinding implements Unbinder {
  private PopularFragment target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View view2131361998;

  @UiThread
  public PopularFragment_ViewBinding(final PopularFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing or of
    // another type, so a layout lacking any of these views fails at bind time.
    target.mFPopularRvPopularList = Utils.findRequiredViewAsType(source, R.id.fPopular_rvPopularList, "field 'mFPopularRvPopularList'", RecyclerView.class);
    target.mFPopularSrlPopularView = Utils.findRequiredViewAsType(source, R.id.fPopular_srlPopularView, "field 'mFPopularSrlPopularView'", SwipeRefreshLayout.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mErrorView'", ErrorView.class);
    target.mLoader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'mLoader'", Loader.class);
    target.mFPopularRlMainView = Utils.findRequiredViewAsType(source, R.id.fPopular_rlMainView, "field 'mFPopularRlMainView'", RelativeLayout.class);
    // The FAB is found first and cast after, because it serves both a field and a click method,
    // and the description names both in any error.
    view = Utils.findRequiredView(source, R.id.fPopular_fabHideShow, "field 'mAPopularFabHideShow' and method 'onViewClicked'");
    target.mAPopularFabHideShow = Utils.castView(view, R.id.fPopular_fabHideShow, "field 'mAPopularFabHideShow'", FloatingActionButton.class);
    view2131361998 = view;
    // Clicks are debounced, so a second click before the first is handled is ignored, and the
    // click reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PopularFragment target = this.target;
    // A second unbind throws; target is cleared first so the check catches it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's null checks after onDestroyView rely on these fields being nulled.
    target.mFPopularRvPopularList = null;
    target.mFPopularSrlPopularView = null;
    target.mErrorView = null;
    target.mLoader = null;
    target.mFPopularRlMainView = null;
    target.mAPopularFabHideShow = null;

    view2131361998.setOnClickListener(null);
    view2131361998 = null;
  }
}

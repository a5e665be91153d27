/*
 * Binds MainActivity's toolbar, search view, tab layout and pager to their ids, using the window's
 * decor view when no source view is passed, and nulls all four fields again in unbind.
 */
package com.hi.videostatus.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hi.videostatus.R;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view covers the activity's whole window, so ids are looked up across the full
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup is required and checks the view type, so a missing id or a view of another class
    // fails here.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", MaterialSearchView.class);
    target.mAMainTlTabs = Utils.findRequiredViewAsType(source, R.id.aMain_tlTabs, "field 'mAMainTlTabs'", TabLayout.class);
    target.mAMainVpPager = Utils.findRequiredViewAsType(source, R.id.aMain_vpPager, "field 'mAMainVpPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, as target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mAMainTlTabs = null;
    target.searchView = null;
    target.mAMainVpPager = null;
  }
}

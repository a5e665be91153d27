/*
 * Fills the annotated view fields of CategoryFragment from the inflated layout and clears them
 * again on unbind. Every lookup is required, so a layout that lacks one of the ids, or holds the
 * wrong view type there, fails at bind time instead of leaving a null field.
 */
package com.hi.videostatus.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hi.videostatus.R;
import com.hi.videostatus.utils.Loader;
import com.hi.videostatus.widget.ErrorView;

public class CategoryFragment_ViewBinding implements Unbinder {
  private CategoryFragment target;

  @UiThread
  public CategoryFragment_ViewBinding(CategoryFragment target, View source) {
    this.target = target;

    target.mFCategoryRvLanguage = Utils.findRequiredViewAsType(source, R.id.fCategory_rvLanguage, "field 'mFCategoryRvLanguage'", RecyclerView.class);
    target.mFCategoryRvCategory = Utils.findRequiredViewAsType(source, R.id.fCategory_rvCategory, "field 'mFCategoryRvCategory'", RecyclerView.class);
    target.mFCategoryRlMainView = Utils.findRequiredViewAsType(source, R.id.fCategory_rlMainView, "field 'mFCategoryRlMainView'", RelativeLayout.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mErrorView'", ErrorView.class);
    target.mLoader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'mLoader'", Loader.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryFragment target = this.target;
    // Unbinding works only once: the target is dropped first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the fragment's view fields stay null until the next bind.
    target.mFCategoryRvLanguage = null;
    target.mFCategoryRvCategory = null;
    target.mFCategoryRlMainView = null;
    target.mErrorView = null;
    target.mLoader = null;
  }
}

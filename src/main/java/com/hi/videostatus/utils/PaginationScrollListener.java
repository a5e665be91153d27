package com.hi.videostatus.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Shows the go-to-top button once the list is scrolled away from its first row, and hides it at
 * the top.
 */
public abstract class PaginationScrollListener extends RecyclerView.OnScrollListener {
    private final LinearLayoutManager mLayoutManager;

    public PaginationScrollListener(LinearLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (mLayoutManager.findFirstVisibleItemPosition() > 0) {
            showFabButton();
        } else {
            hideFabButton();
        }
    }

    public abstract void showFabButton();

    public abstract void hideFabButton();
}

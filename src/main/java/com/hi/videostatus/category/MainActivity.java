/*
 * Main screen with a ViewPager of three tabs, a MaterialSearchView and an options menu. The pager
 * adapter creates HomeFragment, CategoryFragment and PopularFragment for positions 0, 1 and 2, and
 * it records the Home instance. The sort menu items then call doSortVideo on that instance after
 * switching to tab 0. A submitted query opens SearchVideoActivity with a SearchModel, but only
 * while a network is available. The static language list outlives this activity and is shared with
 * CategoryFragment.
 */
package com.hi.videostatus.category;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hi.videostatus.BaseActivity;
import com.hi.videostatus.R;
import com.hi.videostatus.TheVideoStatusApp;
import com.hi.videostatus.category.model.CategoryResponse;
import com.hi.videostatus.local.DownloadActivity;
import com.hi.videostatus.local.WatchHistoryActivity;
import com.hi.videostatus.search.SearchVideoActivity;
import com.hi.videostatus.search.model.SearchResponse;
import com.hi.videostatus.utils.NetworkUtils;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import java.util.ArrayList;

/**
 * Main screen: the Home, Categories and Popular tabs, search, the Home sort orders, and the way to
 * Watch history and Downloads.
 */
public class MainActivity extends BaseActivity {

    /**
     * Filled by CategoryFragment from each category-lang answer and read by its language list.
     */
    public static ArrayList<CategoryResponse.Language> mLanguageResponsesList = new ArrayList<>();

    /**
     * Bound by ButterKnife.bind in onCreate; null before that.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.search_view)
    MaterialSearchView searchView;
    @BindView(R.id.aMain_tlTabs)
    TabLayout mAMainTlTabs;
    @BindView(R.id.aMain_vpPager)
    ViewPager mAMainVpPager;

    HomeFragment mHomeFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        mToolbar.setTitle(R.string.app_name);

        // Tab titles, in the order getItem creates the fragments; their count is the page count.
        final int[] titles = {R.string.home, R.string.categories, R.string.popular};
        mAMainVpPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Any position other than 0 or 1 yields PopularFragment, which with three pages
                // means position 2.
                if (position == 0) return new HomeFragment();
                return position == 1 ? new CategoryFragment() : new PopularFragment();
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // The pager may hand back a restored fragment instead of calling getItem.
                Object fragment = super.instantiateItem(container, position);
                // Recorded for doSortVideo, which calls into the Home fragment directly; catching
                // it here covers both the new and the restored instance.
                if (position == 0) mHomeFragment = (HomeFragment) fragment;
                return fragment;
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(titles[position]);
            }
        });
        // Tab labels come from getPageTitle.
        mAMainTlTabs.setupWithViewPager(mAMainVpPager);

        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // With no network, only a toast is shown and the search screen is not opened.
                if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getAppInstance())) {
                    SearchResponse.SearchModel searchModel = new SearchResponse.SearchModel();
                    // The model carries id -1 and the raw query as its title, and it travels to
                    // SearchVideoActivity under the "search_data" extra.
                    searchModel.setTId(-1);
                    searchModel.setTTitle(query);
                    Intent intent = new Intent(MainActivity.this, SearchVideoActivity.class);
                    intent.putExtra("search_data", searchModel);
                    startActivity(intent);
                } else {
                    showToast(getString(R.string.error_network_no_internet));
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // Ties the search view to the menu's search item so it opens from the toolbar; this needs
        // the menu inflated first.
        searchView.setMenuItem(menu.findItem(R.id.main_search));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Menu items map to sort codes 1 to 4 (new to old, old to new, most popular, least
        // popular), which pass to HomeFragment.doSortVideo. Other ids fall through to
        // BaseActivity, which handles the Up arrow.
        switch (item.getItemId()) {
            case R.id.main_new_to_old:
                doSortVideo(1);
                return true;
            case R.id.main_old_to_new:
                doSortVideo(2);
                return true;
            case R.id.main_most_popular:
                doSortVideo(3);
                return true;
            case R.id.main_least_popular:
                doSortVideo(4);
                return true;
            case R.id.main_watch_history:
                startActivity(new Intent(this, WatchHistoryActivity.class));
                return true;
            case R.id.main_downloads:
                startActivity(new Intent(this, DownloadActivity.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The sort applies to the Home list, so Home is shown first; this also gives it its views.
     */
    private void doSortVideo(int sortId) {
        // false skips the page scroll animation.
        mAMainVpPager.setCurrentItem(0, false);
        mHomeFragment.doSortVideo(sortId);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open search before it leaves the screen.
        if (searchView.isSearchOpen()) {
            searchView.closeSearch();
        } else {
            super.onBackPressed();
        }
    }
}

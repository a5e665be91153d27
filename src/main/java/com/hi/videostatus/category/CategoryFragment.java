/*
 * Shows two lists that one category request fills: a horizontal row of languages and a vertical
 * list of categories. Tapping an item opens VideoListActivity when a network is available.
 * onCreateView binds the views and starts doCategory, then wires the adapters, layout managers and
 * click listeners. The answer arrives later through onCategorySuccess or apiError, which update
 * the lists and the error view. The category list belongs to this fragment, but the language list
 * is the static MainActivity.mLanguageResponsesList, so any other reader of that list sees what
 * this fragment loads.
 */
package com.hi.videostatus.category;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hi.videostatus.BaseActivity;
import com.hi.videostatus.R;
import com.hi.videostatus.TheVideoStatusApp;
import com.hi.videostatus.api.RestApis;
import com.hi.videostatus.api.RetrofitClientFactory;
import com.hi.videostatus.category.adapter.CategoryAdapter;
import com.hi.videostatus.category.adapter.LanguageAdapter;
import com.hi.videostatus.category.model.CategoryResponse;
import com.hi.videostatus.utils.Loader;
import com.hi.videostatus.utils.NetworkUtils;
import com.hi.videostatus.utils.RecyclerItemClickListener;
import com.hi.videostatus.utils.SpacesItemDecoration;
import com.hi.videostatus.widget.BaseView;
import com.hi.videostatus.widget.ErrorView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryFragment extends Fragment implements BaseView {

    @BindView(R.id.fCategory_rvLanguage)
    RecyclerView mFCategoryRvLanguage;
    LanguageAdapter mLanguageAdapter;
    @BindView(R.id.fCategory_rvCategory)
    RecyclerView mFCategoryRvCategory;
    CategoryAdapter mCategoryAdapter;
    /**
     * Backing list for CategoryAdapter, created in onCreateView before the adapter; after that it
     * is only cleared and refilled in place, so the adapter keeps seeing the same instance.
     */
    ArrayList<CategoryResponse.Category> mCategoryResponsesList;
    @BindView(R.id.fCategory_rlMainView)
    RelativeLayout mFCategoryRlMainView;
    @BindView(R.id.error_view)
    ErrorView mErrorView;
    Unbinder unbinder;
    @BindView(R.id.loader)
    Loader mLoader;
    private RestApis mRestApis;
    /**
     * Latest category call, kept so onDestroyView can cancel it; it stays null until doCategory
     * reaches the network.
     */
    private Call<CategoryResponse> mCategoryCall;

    public CategoryFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Created before doCategory and the adapter so that both refer to the same list.
        mCategoryResponsesList = new ArrayList<>();


        if(getActivity() != null) {
            ((BaseActivity) getActivity()).firebaseAnalytics.setCurrentScreen(getActivity(), getActivity().getResources().getString(R.string.categories), null /* class override */);
        }

        // The request starts before the adapters below exist. Retrofit delivers enqueue callbacks
        // later on the main thread, after this method has returned, so onCategorySuccess finds the
        // adapters set. With no network, noInternetConnection runs at once, which is why it
        // null-checks the adapters.
        mRestApis = RetrofitClientFactory.get();
        doCategory();

        mCategoryAdapter = new CategoryAdapter(getActivity(), mCategoryResponsesList);
        // Uses the static language list itself, not a copy, so clearing or filling it in
        // onCategorySuccess changes what this adapter shows.
        mLanguageAdapter = new LanguageAdapter(getActivity(), MainActivity.mLanguageResponsesList);


        LinearLayoutManager horizontalLayoutManagaer
                = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mFCategoryRvLanguage.setLayoutManager(horizontalLayoutManagaer);
        mFCategoryRvLanguage.setNestedScrollingEnabled(true);
        mFCategoryRvLanguage.setAdapter(mLanguageAdapter);
        mLanguageAdapter.notifyDataSetChanged();

        mFCategoryRvCategory.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getAppInstance())) {

                    Intent mIntent = new Intent(getActivity(), VideoListActivity.class);
                    // The tapped item is read from the same list the adapter shows, so the
                    // position maps straight to a category; -1 fills the language id because this
                    // tap selects only a category.
                    mIntent.putExtra("category_name", mCategoryResponsesList.get(position).getCName());
                    mIntent.putExtra("category_id", mCategoryResponsesList.get(position).getCId());
                    mIntent.putExtra("language_id", -1);

                    startActivity(mIntent);
                } else {
                    ((BaseActivity) getActivity()).showToast(getString(R.string.error_network_no_internet));
                }
            }
        }));

        LinearLayoutManager linearLayoutManagaer
                = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mFCategoryRvCategory.setLayoutManager(linearLayoutManagaer);
        mFCategoryRvCategory.addItemDecoration(new SpacesItemDecoration(8));
        mFCategoryRvCategory.setNestedScrollingEnabled(true);
        mFCategoryRvCategory.setAdapter(mCategoryAdapter);
        mCategoryAdapter.notifyDataSetChanged();


        //Language Adapter Click listener
        mFCategoryRvLanguage.addOnItemTouchListener
                (new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getAppInstance())) {

                            Intent mIntent = new Intent(getActivity(), VideoListActivity.class);

                            // Mirrors the category click: the name and id come from the shared
                            // language list at the tapped position, and -1 fills the category id.
                            mIntent.putExtra("language_name", MainActivity.mLanguageResponsesList.get(position).getLName());
                            mIntent.putExtra("language_id", MainActivity.mLanguageResponsesList.get(position).getLId());
                            mIntent.putExtra("category_id", -1);

                            startActivity(mIntent);

                        } else {
                            ((BaseActivity) getActivity()).showToast(getString(R.string.error_network_no_internet));
                        }
                    }
                }));

        mErrorView.setOnRetryListener(new ErrorView.RetryListener() {
            @Override
            public void onRetry() {
                // The error view is hidden before retrying; doCategory then shows either the
                // loader or, with no network, the error view again.
                mErrorView.setVisibility(View.GONE);
                doCategory();
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The answer of a request still in flight would reach the views that unbind nulls.
        if (mCategoryCall != null) {
            mCategoryCall.cancel();
        }
        unbinder.unbind();
    }

    //Action bar Search codes
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onPrepareOptionsMenu below is not called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The search action is made visible whenever this fragment takes part in preparing the
        // menu.
        menu.findItem(R.id.main_search).setVisible(true);
    }

    /**
     * Replaces both lists with the response. hideLoader runs first because it also hides the error
     * view, so the empty-category message set below stays visible. Both lists are cleared before
     * the null check, so a null response empties them without notifying either adapter.
     */
    public void onCategorySuccess(CategoryResponse mCategoryResponse) {
        hideLoader();

        MainActivity.mLanguageResponsesList.clear();
        mCategoryResponsesList.clear();

        if (mCategoryResponse != null) {

            // A missing or empty category array shows a no-category message with no image and no
            // retry button; the languages are still filled in below.
            if (mCategoryResponse.getCategory() != null && mCategoryResponse.getCategory().size() != 0)
                mCategoryResponsesList.addAll(mCategoryResponse.getCategory());
            else {
                mErrorView.setVisibility(View.VISIBLE);
                mErrorView.setImageVisibility(View.GONE);
                mErrorView.setTitle(getString(R.string.no_category_found));
                mErrorView.setSubtitle("");
                mErrorView.showRetryButton(false);
            }

            mCategoryAdapter.notifyDataSetChanged();


            if (mCategoryResponse.getLanguage() != null && mCategoryResponse.getLanguage().size() != 0)
                MainActivity.mLanguageResponsesList.addAll(mCategoryResponse.getLanguage());

            mLanguageAdapter.notifyDataSetChanged();


        }
    }

    public void doCategory() {
        if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getAppInstance())) {
            showLoader(R.string.please_wait);
            // The call is stored before enqueue so that onDestroyView can cancel it while it is in
            // flight.
            mCategoryCall = mRestApis.requestCategory();
            mCategoryCall.enqueue(new Callback<CategoryResponse>() {
                @Override
                public void onResponse(@NonNull Call<CategoryResponse> call, @NonNull Response<CategoryResponse> response) {
                    // A body whose status is false shows the server's message. A missing body, as
                    // Retrofit gives for a non-success HTTP code, falls back to a generic string.
                    if (response.body() != null) {
                        if (response.body().getStatus()) {
                            onCategorySuccess(response.body());
                        } else {
                            apiError(101, response.body().getMessage());
                        }
                    } else {
                        apiError(101, getString(R.string.something_went_wrong));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CategoryResponse> call, @NonNull Throwable throwable) {
                    // Cancelling from onDestroyView also lands here; returning keeps a cancelled
                    // call from showing a toast or touching unbound views.
                    if (call.isCanceled()) {
                        return;
                    }
                    apiError(101, TheVideoStatusApp.getAppInstance().getString(R.string.error_network_client_error));
                }
            });
        } else {
            noInternetConnection();
        }
    }

    @Override
    public void showLoader(int message) {
        mLoader.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoader() {
        // The null checks let this run even after unbind has cleared the bound view fields.
        if (mLoader != null) {
            mLoader.setVisibility(View.GONE);
        }
        if (mErrorView != null) {
            mErrorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void noInternetConnection() {
        hideLoader();
        mErrorView.setVisibility(View.VISIBLE);
        mErrorView.setImage(R.drawable.no_internet_connection);
        mErrorView.setTitle(R.string.error_network_no_internet);
        mErrorView.setSubtitle(getString(R.string.no_internet_connection));
        mErrorView.setRetryButtonText(R.string.error_view_retry);
        mErrorView.showRetryButton(true);

        // The adapters can still be null here when doCategory runs from onCreateView before they
        // are created.
        if (mLanguageAdapter != null) {
            mLanguageAdapter.notifyDataSetChanged();
        }

        if (mCategoryAdapter != null) {
            mCategoryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void apiError(int errorCode, String msg) {
        hideLoader();
        // The toast goes through the hosting BaseActivity, so it is skipped once the fragment is
        // detached.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showToast(msg);
        }
    }

}

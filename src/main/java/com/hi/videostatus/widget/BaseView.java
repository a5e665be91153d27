package com.hi.videostatus.widget;

/**
 * Callbacks of a screen that sends API requests.
 */
public interface BaseView {
    void showLoader(int message);

    void hideLoader();

    void noInternetConnection();

    void apiError(int requestCode, String message);
}

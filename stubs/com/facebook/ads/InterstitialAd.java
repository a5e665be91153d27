// Stand-in for Facebook Audience Network's InterstitialAd (not served on Maven Central). There is
// no ad service: every load answers onError with "no fill" on the main looper, and nothing shows.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private InterstitialAdListener mAdListener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mAdListener != null) {
                    mAdListener.onError(InterstitialAd.this, new AdError());
                }
            }
        });
    }

    public void destroy() {
        mAdListener = null;
    }

    /** Returns whether an ad was shown; none is ever loaded. */
    public boolean show() {
        return false;
    }
}

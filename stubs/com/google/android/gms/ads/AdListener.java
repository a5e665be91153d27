// Stand-in for Google Mobile Ads' AdListener (not served on Maven Central): callbacks of an AdView load.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}

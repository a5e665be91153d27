// Stand-in for Google Mobile Ads' AdSize (not served on Maven Central): the banner size only.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}

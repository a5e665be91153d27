// Stand-in for Facebook Audience Network's AdError (not served on Maven Central): the error an
// interstitial hands its listener when it fails to load.
package com.facebook.ads;

public class AdError {
}

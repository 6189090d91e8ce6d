// Stand-in for Google Mobile Ads' AdListener (not served): the stand-in ads only ever report a failed load.
package com.google.android.gms.ads;

/**
 * The library's AdListener also has onAdLoaded, onAdOpened, onAdClosed, onAdClicked and
 * onAdImpression.
 */
public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }
}

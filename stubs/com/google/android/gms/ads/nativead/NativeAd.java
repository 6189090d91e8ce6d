// Stand-in for Google Mobile Ads' nativead.NativeAd (not served). The stand-in loaders never
// deliver one.
package com.google.android.gms.ads.nativead;

import android.net.Uri;

/**
 * Declares only some of the real NativeAd's getters; the library's class also offers images, media
 * content and more.
 */
public abstract class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract static class Image {
        public abstract Uri getUri();
    }

    public abstract void destroy();

    public abstract String getAdvertiser();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract String getHeadline();

    public abstract String getPrice();

    public abstract Double getStarRating();

    public abstract String getStore();

    public abstract Image getIcon();
}

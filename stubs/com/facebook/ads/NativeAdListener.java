// Stand-in for Facebook Audience Network's NativeAdListener (not served): the stand-in ads only report onError.
package com.facebook.ads;

/**
 * The library's listener also has onAdClicked, onLoggingImpression and onMediaDownloaded, which
 * this stub lacks.
 */
public interface NativeAdListener {
    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);
}

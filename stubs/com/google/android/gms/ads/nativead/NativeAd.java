// Stand-in for Google Mobile Ads' nativead.NativeAd (not served); c.i.b.d.a.a0.b_2 extends it under
// the minified name the code also writes, so both names are one type. The stand-in loaders never
// deliver one.
package com.google.android.gms.ads.nativead;

import android.net.Uri;

public abstract class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract static class Image {
        public abstract Uri getUri();
    }

    public abstract void destroy();

    // getAdvertiser()
    public abstract String b();

    // getBody()
    public abstract String c();

    // getCallToAction()
    public abstract String d();

    // getHeadline()
    public abstract String e();

    // getPrice()
    public abstract String g();

    // getStarRating()
    public abstract Double h();

    // getStore()
    public abstract String i();

    public abstract Image getIcon();
}

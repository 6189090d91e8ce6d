// Stand-in for Google Mobile Ads' NativeAdOptions (not served): the stand-in loaders never deliver an
// ad, so the options change nothing.
package com.google.android.gms.ads.nativead;

public final class NativeAdOptions {
    public static final class Builder {
        public Builder setRequestCustomMuteThisAd(boolean requestCustomMuteThisAd) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}

// Stand-in for Google Mobile Ads' NativeAdOptions (not served): the stand-in loaders never deliver an
// ad, so the options are only kept.
package com.google.android.gms.ads.nativead;

public final class NativeAdOptions {
    private final boolean requestCustomMuteThisAd;

    private NativeAdOptions(Builder builder) {
        requestCustomMuteThisAd = builder.requestCustomMuteThisAd;
    }

    public static final class Builder {
        private boolean requestCustomMuteThisAd;

        public Builder setRequestCustomMuteThisAd(boolean requestCustomMuteThisAd) {
            this.requestCustomMuteThisAd = requestCustomMuteThisAd;
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions(this);
        }
    }
}

// Stand-in for Google Mobile Ads' internal native-ad options parcel (not served).
package com.google.android.gms.internal.ads;

public class zzbhy {
    public zzbhy(int version, boolean returnUrlsForImageAssets, int imageOrientation, boolean requestMultipleImages,
                 int adChoicesPlacement, Object videoOptions, boolean requestCustomMuteThisAd, int mediaAspectRatio) {
    }
}

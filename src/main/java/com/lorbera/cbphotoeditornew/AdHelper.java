/*
 * Keeps one interstitial in a static field, shows it on the next call if it has loaded, and
 * replaces it with a new load, so the first call only loads. Example: call one loads A; call two
 * shows A if ready and loads B.
 */
package com.lorbera.cbphotoeditornew;

import android.app.Activity;

import app.prefs.AppPrefs;

import com.facebook.ads.InterstitialAd;

/** Facebook ads of the suit screens. */
public class AdHelper {
    /** No banner placement is configured for these screens. */
    public static String FB_BANNER_PUB_ID = "";
    private static InterstitialAd interstitial;

    /**
     * Shows the interstitial loaded by the previous call, if it has loaded, and loads the next one
     * with the server's Facebook interstitial id.
     */
    public static void _Load_FB_Interstitial_Ads(Activity activity) {
        if (interstitial != null && interstitial.isAdLoaded()) {
            interstitial.show();
        }
        interstitial = new InterstitialAd(activity.getApplicationContext(), new AppPrefs(activity).getFacebookInterstitial());
        interstitial.loadAd(interstitial.buildLoadAdConfig().build());
    }
}

// Stand-in for Google Mobile Ads' InterstitialAd (not served): load always fails with "no fill".
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        // This fails inside the call, while the library calls back after loading.
        callback.onAdFailedToLoad(new LoadAdError(LoadAdError.NO_FILL));
    }

    public abstract void show(Activity activity);
}

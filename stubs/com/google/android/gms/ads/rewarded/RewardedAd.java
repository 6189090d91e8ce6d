// Stand-in for Google Mobile Ads' RewardedAd (not served): load always fails with "no fill".
package com.google.android.gms.ads.rewarded;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAd {
    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        // This fails inside the call, while the library calls back after loading.
        callback.onAdFailedToLoad(new LoadAdError(LoadAdError.NO_FILL));
    }
}

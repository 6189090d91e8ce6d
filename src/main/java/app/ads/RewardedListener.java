/*
 * Receives the result of the load that RewardedAdManager starts and writes it back into that
 * manager's public fields.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import com.facebook.ads.InterstitialAd;

public class RewardedListener extends RewardedAdLoadCallback {
    public final RewardedAdManager manager;

    public RewardedListener(RewardedAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        // Handle the failure by starting a Facebook interstitial
        Log.d("rewardads", "onRewardedAdFailedToLoad: "+adError);
        // The fallback is a Facebook interstitial built from the interstitial placement id, stored
        // in the manager before loadAd so the manager holds it while it loads.
        InterstitialAd facebookAd = new InterstitialAd(manager.context, manager.prefs.getFacebookInterstitial());
        manager.facebookReward = facebookAd;
        facebookAd.loadAd(facebookAd.buildLoadAdConfig().build());
    }

    @Override
    public void onAdLoaded(RewardedAd ad) {
        manager.admobReward = ad;
    }
}

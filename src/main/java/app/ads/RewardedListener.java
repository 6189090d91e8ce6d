package app.ads;

import android.util.Log;

import c.i.b.d.a.d0.b_2;
import c.i.b.d.a.d0.c_2;
import c.i.b.d.a.l;

import com.facebook.ads.InterstitialAd;

/**
 * Fills RewardedAdManager's fields once its load request completes.
 */
public class RewardedListener extends c_2 {
    public final RewardedAdManager manager;

    public RewardedListener(RewardedAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void a(l adError) {
        // Handle the failure by starting a Facebook interstitial
        Log.d("rewardads", "onRewardedAdFailedToLoad: "+adError);
        // The fallback is an interstitial, not a rewarded ad, yet it is stored in facebookReward.
        InterstitialAd facebookAd = new InterstitialAd(manager.context, manager.prefs.getFacebookInterstitial());
        manager.facebookReward = facebookAd;
        facebookAd.loadAd(facebookAd.buildLoadAdConfig().build());
    }

    @Override
    public void b(Object ad) {
        // Keeps the loaded rewarded ad on the manager.
        manager.admobReward = (b_2) ad;
    }
}

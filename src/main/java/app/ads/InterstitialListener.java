package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.facebook.ads.InterstitialAd;

/** Stores the loaded AdMob interstitial, falling back to a Facebook interstitial when loading fails. */
public class InterstitialListener extends InterstitialAdLoadCallback {
    public final InterstitialAdManager manager;

    public InterstitialListener(InterstitialAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        // Handle the failure by starting a Facebook interstitial
        InterstitialAd facebookAd = new InterstitialAd(manager.context, manager.prefs.getFacebookInterstitial());
        manager.facebookInterstitial = facebookAd;
        facebookAd.loadAd(facebookAd.buildLoadAdConfig().build());
    }

    @Override
    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
        manager.admobInterstitial = interstitialAd;
    }
}

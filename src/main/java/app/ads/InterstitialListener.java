package app.ads;

import c.i.b.d.a.l;
import c.i.b.d.a.y.a_2;
import c.i.b.d.a.y.b_2;

import com.facebook.ads.InterstitialAd;

/** Stores the loaded AdMob interstitial, falling back to a Facebook interstitial when loading fails. */
public class InterstitialListener extends b_2 {
    public final InterstitialAdManager manager;

    public InterstitialListener(InterstitialAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void a(l adError) {
        // Handle the failure by starting a Facebook interstitial
        InterstitialAd facebookAd = new InterstitialAd(manager.context, manager.prefs.getFacebookInterstitial());
        manager.facebookInterstitial = facebookAd;
        facebookAd.loadAd(facebookAd.buildLoadAdConfig().build());
    }

    @Override
    public void b(Object interstitialAd) {
        manager.admobInterstitial = (a_2) interstitialAd;
    }
}

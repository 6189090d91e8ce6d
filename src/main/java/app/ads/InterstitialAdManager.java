/*
 * Loads one AdMob interstitial as soon as it is built and shows whichever ad is ready when asked.
 * The load callback, InterstitialListener, fills admobInterstitial on success, or sets
 * facebookInterstitial to a Facebook ad that is still loading on failure; showInterstitial then
 * checks those two fields.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import app.prefs.AppPrefs;

import com.lorbera.cbphotoeditornew.model.admobe.AdmobIDS;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;

public class InterstitialAdManager {
    public AppPrefs prefs;
    public Context context;
    public com.google.android.gms.ads.interstitial.InterstitialAd admobInterstitial;
    public InterstitialAd facebookInterstitial;

    public InterstitialAdManager(Context context){
        this.context= context;
        prefs = new AppPrefs(context);
        AdRequest adRequest = new AdRequest.Builder().build();
        AdmobIDS.Data admobIds = prefs.getAdmobIds();

        // The ad unit id comes from the stored AdMob settings, and an empty id is passed when
        // those settings or the id are missing.
        com.google.android.gms.ads.interstitial.InterstitialAd.load(
                context,
                (admobIds != null && admobIds.getAdmobInt() != null && !admobIds.getAdmobInt().isEmpty())?
                        admobIds.getAdmobInt(): "",
                adRequest,
                new InterstitialListener(this));
    }

    public boolean showInterstitial() {
        if (admobInterstitial != null) {
            // The cast requires the constructor's context to be an Activity; any other Context
            // throws ClassCastException here.
            admobInterstitial.show((Activity)context);
            // An interstitial shows once.
            admobInterstitial = null;
            return true;
        }
        else if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
            facebookInterstitial.show();
            return true;
        }
        return false;
    }
}

/*
 * All the work happens in the constructor, and the object keeps nothing. It builds a standard-size
 * AdMob banner with the unit id from resources, swaps it in for whatever the container held and
 * starts loading.
 */
package com.lorbera.cbphotoeditornew.utils.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import app.prefs.AppPrefs;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.lorbera.cbphotoeditornew.R;

/**
 * Loads an AdMob banner into the container; a banner that fails to load is taken out again.
 * Nothing for premium users.
 */
public class BannerAds {

    public BannerAds(Activity activity, FrameLayout container) {
        if (container == null || new AppPrefs(activity).isPremium()) {
            return;
        }
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(activity.getString(R.string.admob_banner));
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // A failed load leaves the container empty, because its old views were removed
                // before the banner was added.
                container.removeView(adView);
            }
        });
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}

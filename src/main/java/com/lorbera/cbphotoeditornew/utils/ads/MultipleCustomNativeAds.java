/*
 * Runs a serial chain of ad loads, one position at a time. load asks AdMob, a failure falls
 * through to loadFacebook, a Facebook error falls through to the next stored campaign, and every
 * outcome ends in deliver. deliver hands the ad to the callback, and only a true answer starts the
 * load for the next position. The callback therefore decides how far the chain goes.
 */
package com.lorbera.cbphotoeditornew.utils.ads;

import android.content.Context;

import app.prefs.AppPrefs;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

/**
 * Fills a list with ads: one for every interval rows (positions interval-1, 2*interval-1, ...),
 * each an AdMob native ad, else a Facebook native ad, else the next house campaign (which may be
 * null when none is stored). Each ad goes to the callback with its position; loading goes on while
 * the callback answers that the position was inside the list. Nothing for premium users.
 */
public class MultipleCustomNativeAds {

    public interface AdCallback {
        boolean onAd(Object ad, int position);
    }

    public final Context context;
    public final AdCallback callback;
    public final int interval;
    public final AppPrefs prefs;

    public MultipleCustomNativeAds(Context context, AdCallback callback, int interval) {
        this.context = context;
        this.callback = callback;
        // at least 2, else every inserted ad would push the next position along with it
        this.interval = Math.max(interval, 2);
        prefs = new AppPrefs(context);
        if (!prefs.isPremium()) {
            // The first ad goes at interval - 1. Interval 3 gives positions 2, 5, 8; an interval
            // of 0 or 1 becomes 2 and gives 1, 3, 5.
            load(this.interval - 1);
        }
    }

    /**
     * Only the constructor checks for premium, so calling this directly always loads.
     */
    public void load(int position) {
        new AdLoader.Builder(context, prefs.getAdmobNative())
                .forNativeAd(ad -> deliver(ad, position))
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        loadFacebook(position);
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    public void loadFacebook(int position) {
        NativeAd nativeAd = new NativeAd(context, prefs.getFacebookNative());
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                deliver(prefs.nextCampaign(), position);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                deliver(nativeAd, position);
            }
        }).build());
    }

    /**
     * A false answer ends the chain for good; nothing here retries.
     */
    public void deliver(Object ad, int position) {
        if (callback.onAd(ad, position)) {
            load(position + interval);
        }
    }
}

/*
 * Starts loading one AdMob rewarded ad on construction, with the id read from stored settings.
 * RewardedListener receives the result and fills admobReward on success, or sets facebookReward to
 * a loading Facebook interstitial on failure; nothing here shows either ad.
 */
package app.ads;

import android.content.Context;

import app.prefs.AppPrefs;

import com.lorbera.cbphotoeditornew.model.admobe.AdmobIDS;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

public class RewardedAdManager {
    public Context context;
    public RewardedAd admobReward;
    public InterstitialAd facebookReward;
    public AppPrefs prefs;
    public RewardedAdManager(Context context){
        this.context= context;
        prefs = new AppPrefs(context);
        AdmobIDS.Data admobIds = prefs.getAdmobIds();
        // Missing settings or an empty id fall back to an empty string.
        String rewardId = (admobIds != null && admobIds.getAdmobReward() != null && !admobIds.getAdmobReward().isEmpty())?
                admobIds.getAdmobReward(): "";
        RewardedAd.load(
                context,
                rewardId,
                new AdRequest.Builder().build(),
                new RewardedListener(this)
        );
    }

}

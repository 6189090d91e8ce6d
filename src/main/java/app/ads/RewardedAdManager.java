package app.ads;

import android.content.Context;

import app.prefs.AppPrefs;
import c.i.b.d.a.d0.b_2;

import com.lorbera.cbphotoeditornew.model.admobe.AdmobIDS;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;

/**
 * Loading starts on construction; admobReward and facebookReward stay null until RewardedListener
 * sets one.
 */
public class RewardedAdManager {
    public Context context;
    public b_2 admobReward;
    public InterstitialAd facebookReward;
    public AppPrefs prefs;
    public RewardedAdManager(Context context){
        this.context= context;
        prefs = new AppPrefs(context);
        AdmobIDS.Data admobIds = prefs.getAdmobIds();
        // An empty ID is passed when no rewarded ID is stored.
        String rewardId = (admobIds != null && admobIds.getAdmobReward() != null && !admobIds.getAdmobReward().isEmpty())?
                admobIds.getAdmobReward(): "";
        b_2.a(
                context,
                rewardId,
                new AdRequest(new AdRequest.Builder()),
                new RewardedListener(this)
        );
    }

}

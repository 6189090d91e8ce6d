// Stand-in for Google Mobile Ads' RewardedAd (not served), minified as the code writes it: a() is
// RewardedAd.load, which always fails with "no fill".
package c.i.b.d.a.d0;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

import c.i.b.d.a.l;

public abstract class b_2 {
    public static void a(Context context, String adUnitId, AdRequest request, c_2 callback) {
        callback.a(new l("Code 3: No fill."));
    }
}

// Stand-in for Google Mobile Ads' InterstitialAd (not served), minified as the code writes it: a() is
// InterstitialAd.load, which always fails with "no fill"; b() is show(Activity).
package c.i.b.d.a.y;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

import c.i.b.d.a.l;

public abstract class a_2 {
    public static void a(Context context, String adUnitId, AdRequest request, b_2 callback) {
        callback.a(new l("Code 3: No fill."));
    }

    public abstract void b(Activity activity);
}

// Stand-in for Google Mobile Ads' AdLoader (not served), minified as the code writes it: b() is
// loadAds(request, count), which always reports "no fill" to the loader's AdListener.
package c.i.b.d.a;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import c.i.b.d.i.a.lp;
import c.i.b.d.i.a.pl;

public class f_2 {
    private final lp loader;

    public f_2(Context context, lp loader, pl parcel) {
        this.loader = loader;
    }

    public void b(AdRequest request, int count) {
        if (loader.listener != null) {
            loader.listener.adListener.onAdFailedToLoad(new LoadAdError(LoadAdError.NO_FILL));
        }
    }
}

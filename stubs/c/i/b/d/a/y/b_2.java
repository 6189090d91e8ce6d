// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback (not served), minified as the code writes it:
// a() is onAdFailedToLoad, b() is onAdLoaded.
package c.i.b.d.a.y;

import c.i.b.d.a.l;

public abstract class b_2 {
    public void a(l error) {
    }

    public void b(Object ad) {
    }
}

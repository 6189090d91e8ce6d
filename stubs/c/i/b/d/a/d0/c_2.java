// Stand-in for Google Mobile Ads' RewardedAdLoadCallback (not served), minified as the code writes it:
// a() is onAdFailedToLoad, b() is onAdLoaded.
package c.i.b.d.a.d0;

import c.i.b.d.a.l;

public abstract class c_2 {
    public void a(l error) {
    }

    public void b(Object ad) {
    }
}

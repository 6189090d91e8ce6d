// Stand-in for Google Mobile Ads' internal wrapper of NativeAd.OnNativeAdLoadedListener (not served),
// minified as the code writes it.
package c.i.b.d.i.a;

import c.i.b.d.a.a0.b_2;

public class d40 {
    public d40(b_2.c_2 listener) {
    }
}

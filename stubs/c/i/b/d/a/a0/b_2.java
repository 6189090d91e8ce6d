// Stand-in for Google Mobile Ads' nativead.NativeAd (not served), under the minified name the code
// also writes; it is com.google.android.gms.ads.nativead.NativeAd.
package c.i.b.d.a.a0;

import com.google.android.gms.ads.nativead.NativeAd;

public abstract class b_2 extends NativeAd {
}

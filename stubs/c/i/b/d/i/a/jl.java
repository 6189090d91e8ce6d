// Stand-in for Google Mobile Ads' internal wrapper of an AdListener (not served), minified as the code writes it.
package c.i.b.d.i.a;

import com.google.android.gms.ads.AdListener;

public class jl {
    public final AdListener adListener;

    public jl(AdListener adListener) {
        this.adListener = adListener;
    }
}

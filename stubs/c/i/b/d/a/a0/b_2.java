// Stand-in for Google Mobile Ads' nativead.NativeAd (not served), minified as the code writes it; c_2 is
// NativeAd.OnNativeAdLoadedListener.
package c.i.b.d.a.a0;

public abstract class b_2 extends NativeAd {
    public interface c_2 {
        void a(b_2 nativeAd);
    }
}

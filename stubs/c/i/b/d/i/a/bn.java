// Stand-in for Google Mobile Ads' internal AdLoader builder (not served), minified as the code writes it:
// A2 = forNativeAd, m4 = withAdListener, M2 = withNativeAdOptions, f = build.
package c.i.b.d.i.a;

import android.os.RemoteException;

public class bn {
    private jl listener;

    public void A2(d40 nativeAdListener) throws RemoteException {
    }

    public void m4(jl listener) throws RemoteException {
        this.listener = listener;
    }

    public void M2(com.google.android.gms.internal.ads.zzbhy options) throws RemoteException {
    }

    public lp f() throws RemoteException {
        lp loader = new lp(new mp());
        loader.listener = listener;
        return loader;
    }
}

// Stand-in for Google Mobile Ads' nativead.NativeAd (not served), under the name the code writes; the minified
// name b_2 extends it, so both names are one type. The stand-in loaders never deliver one.
package c.i.b.d.a.a0;

public abstract class NativeAd {
    // destroy()
    public abstract void a();

    // getAdvertiser()
    public abstract String b();

    // getBody()
    public abstract String c();

    // getCallToAction()
    public abstract String d();

    // getHeadline()
    public abstract String e();

    // getPrice()
    public abstract String g();

    // getStarRating()
    public abstract Double h();

    // getStore()
    public abstract String i();
}

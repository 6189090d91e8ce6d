// Stand-in for Google Mobile Ads' internal request parcel factory (not served), minified as the code writes it.
package c.i.b.d.i.a;

public class pl {
    public static final pl a = new pl();
}

// Stand-in for Google Mobile Ads' internal client registry (not served), minified as the code writes it:
// f.b is the client API the AdLoader builder starts from.
package c.i.b.d.i.a;

public class km {
    public static final km f = new km();
    public final im b = new im();
}

// Stand-in for Google Mobile Ads' internal ad loader (not served), minified as the code writes it.
package c.i.b.d.i.a;

public class lp {
    public jl listener;

    public lp(mp delegate) {
    }
}

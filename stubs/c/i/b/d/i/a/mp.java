// Stand-in for Google Mobile Ads' internal empty ad-loader delegate (not served), minified as the code writes it.
package c.i.b.d.i.a;

public class mp {
}

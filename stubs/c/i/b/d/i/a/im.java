// Stand-in for Google Mobile Ads' internal client API (not served), minified as the code writes it.
package c.i.b.d.i.a;

public class im {
}

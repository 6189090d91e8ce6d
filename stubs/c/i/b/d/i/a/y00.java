// Stand-in for Google Mobile Ads' internal mediation adapter creator (not served), minified as the code writes it.
package c.i.b.d.i.a;

public class y00 {
}

// Stand-in for Google Mobile Ads' internal native-ad implementation (not served), minified as the code
// writes it: c_4 is the icon image.
package c.i.b.d.i.a;

import c.i.b.d.a.a0.b_2;

public abstract class c40 extends b_2 {
    public b40 c_4;
}

// Stand-in for Google Mobile Ads' internal native-ad image (not served), minified as the code writes it: b is its Uri.
package c.i.b.d.i.a;

import android.net.Uri;

public class b40 {
    public Uri b;
}

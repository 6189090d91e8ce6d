// Stand-in for Google Mobile Ads' internal AdLoader-builder factory (not served), minified as the code
// writes it: d() gives the builder.
package c.i.b.d.i.a;

import android.content.Context;

public class em {
    public em(im clientApi, Context context, String adUnitId, y00 adapterCreator) {
    }

    public bn d(Context context, boolean remote) {
        return new bn();
    }
}

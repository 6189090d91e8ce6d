// Stand-in for Play services' internal ads logger (not served), minified as the code writes it.
package c.i.b.d.e.p;

import android.util.Log;

public class c_2 {
    public static void J3(String message, Throwable t) {
        Log.w("Ads", message, t);
    }

    public static void u3(String message, Throwable t) {
        Log.e("Ads", message, t);
    }
}

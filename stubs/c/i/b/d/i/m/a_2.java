// Stand-in for Play Billing's internal logger and bundle reader (not served), minified as the app writes it.
package c.i.b.d.i.m;

import android.os.Bundle;
import android.util.Log;

public class a_2 {
    public static void f(String tag, String message) {
        Log.v(tag, message);
    }

    public static void g(String tag, String message) {
        Log.w(tag, message);
    }

    // the response code of a store answer; 6 (ERROR) when it has none
    public static int a(Bundle bundle, String tag) {
        // A bundle without RESPONSE_CODE gives 6 here; Play Billing's reader assumes 0 (OK).
        return bundle == null ? 6 : bundle.getInt("RESPONSE_CODE", 6);
    }

    public static String e(Bundle bundle, String tag) {
        return bundle == null ? "" : bundle.getString("DEBUG_MESSAGE", "");
    }
}

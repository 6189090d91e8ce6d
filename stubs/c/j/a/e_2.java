// Stand-in for TedPermission (not served), under the minified names the app writes.
// TedPermission.with
package c.j.a;

import android.content.Context;

public class e_2 {
    public static a_2 a(Context context) {
        return new a_2(context);
    }
}

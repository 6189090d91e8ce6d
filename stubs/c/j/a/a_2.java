// Stand-in for TedPermission (not served), under the minified names the app writes.
// The request builder: a listener, b permissions, c_4 deny message, d setting button, e denied-close
// text, f rationale-confirm text, g screen orientation, h context.
package c.j.a;

import android.content.Context;

public class a_2 {
    public b_2 a;
    public String[] b;
    public String c_4;
    public boolean d = true;
    public String e;
    public String f;
    public int g = -1;
    public final Context h;

    public a_2(Context context) {
        h = context;
    }
}

// Stand-in for Play Core in-app updates (not served), under the minified names the app writes.
// The update module, which provides the manager.
package c.i.b.f.a.a;

import android.content.Context;

public class g_2 {
    public final Context context;

    public g_2(Context context) {
        this.context = context;
    }

    public b_2 a() {
        return new b_2(context);
    }
}

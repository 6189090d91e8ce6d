// Stand-in for Google Play Billing (not served), under the minified names the app writes.
// The purchases-updated broadcast registration.
package c.e.a.a;

import android.content.Context;

public class s {
    public final Context a;
    public final r b;

    public s(Context context) {
        a = context;
        b = new r(this);
    }

    public void a() {
        if (b.b) {
            a.unregisterReceiver(b);
            b.b = false;
        }
    }
}

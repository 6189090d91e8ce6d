// Stand-in for Google Play Billing (not served), under the minified names the app writes.
// Receiver of the store's purchases-updated broadcast; the stand-in store sends none.
package c.e.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class r extends BroadcastReceiver {
    public boolean b;
    public final s c_4;

    r(s owner) {
        c_4 = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}

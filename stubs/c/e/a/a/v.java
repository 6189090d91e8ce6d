// Stand-in for Google Play Billing (not served), under the minified names the app writes.
// Asks the store for a buy intent: the stand-in store has no payment to take, so the user is
// told nothing can be bought and the flow ends cancelled (response code 1).
package c.e.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public class v implements Callable<Bundle> {
    public v(d_2 client, j_2 sku, String skuType) {
    }

    /**
     * Always user-cancelled (1); Play Billing asks the store for a buy intent.
     */
    @Override
    public Bundle call() {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 1);
        bundle.putString("DEBUG_MESSAGE", "User canceled");
        return bundle;
    }
}

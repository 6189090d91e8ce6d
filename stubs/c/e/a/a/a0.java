// Stand-in for Google Play Billing (not served), under the minified names the app writes.
// Asks the store for a buy intent with extra parameters: cancelled, as v.
package c.e.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public class a0 implements Callable<Bundle> {
    public a0(d_2 client, int apiVersion, j_2 sku, String skuType, f_2 params, Bundle extras) {
    }

    @Override
    public Bundle call() {
        // Always gives v's cancelled bundle and ignores every argument; Play Billing asks the
        // store for a buy intent using the extras.
        return new v(null, null, null).call();
    }
}

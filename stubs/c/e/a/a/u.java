// Stand-in for Google Play Billing (not served), under the minified names the app writes.
// Acknowledges a purchase with the store.
package c.e.a.a;

import java.util.concurrent.Callable;

public class u implements Callable<Void> {
    public final b_2 listener;

    public u(d_2 client, a_2 params, b_2 listener) {
        this.listener = listener;
    }

    /**
     * Always reports OK without contacting the store, unlike Play Billing.
     */
    @Override
    public Void call() {
        listener.a(p.k);
        return null;
    }
}

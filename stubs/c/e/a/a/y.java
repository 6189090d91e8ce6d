// Stand-in for Google Play Billing (not served), under the minified names the app writes.
// Details-query timeout.
package c.e.a.a;

public class y implements Runnable {
    public final k_2 listener;

    public y(k_2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(p.m, null);
    }
}

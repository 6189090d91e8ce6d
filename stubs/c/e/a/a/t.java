// Stand-in for Google Play Billing (not served), under the minified names the app writes.
// Acknowledgement timeout.
package c.e.a.a;

public class t implements Runnable {
    public final b_2 listener;

    public t(b_2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(p.m);
    }
}

// Stand-in for Google Play Billing (not served), under the minified names the app writes.
// BillingClientImpl: connects, through the store's billing service that the host offers, to the
// stand-in store; calls run on the caller's thread.
package c.e.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public class d_2 extends c_2 {
    public int a;
    public String b = "stand-in";
    public Handler c_4 = new Handler(Looper.getMainLooper());
    public s d;
    public Context e;
    public Object f;
    public o g;
    public boolean h = true;
    public boolean k;
    public boolean l;
    public boolean n;
    public boolean o;
    public boolean p_2;
    public boolean q;
    public ExecutorService r;
    public final i_2 listener;

    public d_2(String version, boolean enablePendingPurchases, Context context, i_2 listener) {
        this.q = enablePendingPurchases;
        this.e = context;
        this.d = new s(context);
        this.listener = listener;
    }

    // isReady
    public boolean b() {
        return a == 2;
    }

    public Handler c() {
        return c_4;
    }

    // reports a failed purchase flow to the purchases listener
    public void d(g_2 result) {
        listener.a(result, null);
    }

    public g_2 e() {
        return a == 2 ? p.k : p.l;
    }

    /**
     * Runs the task at once on the calling thread and ignores the timeout, the timeout callback
     * and the handler, where Play Billing runs it on a background executor.
     */
    public <T> Future<T> f(Callable<T> callable, long timeoutMillis, Runnable onTimeout, Handler handler) {
        FutureTask<T> task = new FutureTask<>(callable);
        task.run();
        return task;
    }
}

// Stand-in for Google Play Billing (not served), under the minified names the app writes.
// The billing service connection; the stand-in store needs no service.
package c.e.a.a;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class o implements ServiceConnection {
    public final Object a = new Object();
    public boolean b;
    public e_2 c_4;
    public final d_2 client;

    public o(d_2 client, e_2 listener) {
        this.client = client;
        this.c_4 = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        client.a = 2;
        client.f = service;
        if (c_4 != null) {
            c_4.a(p.k);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.a = 0;
    }
}

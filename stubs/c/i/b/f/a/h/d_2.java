// Stand-in for Play Core in-app updates (not served), under the minified names the app writes.
// TaskExecutors: a = the main thread.
package c.i.b.f.a.h;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class d_2 {
    public static final Executor a = command -> new Handler(Looper.getMainLooper()).post(command);
}

// Stand-in for Play Core in-app updates (not served), under the minified names the app writes.
// AppUpdateManager: the installed version is the newest the stand-in store knows, so no update is found.
package c.i.b.f.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;

import c.i.b.f.a.h.o;

public class b_2 {
    public final Context context;

    public b_2(Context context) {
        this.context = context;
    }

    // getAppUpdateInfo
    public o<a_2> a() {
        return new o<>(new p(1), null);
    }

    // startUpdateFlowForResult: there is never an update to start
    public boolean b(a_2 info, int appUpdateType, Activity activity, int requestCode) throws IntentSender.SendIntentException {
        return false;
    }
}

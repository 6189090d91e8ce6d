// Stand-in for Play Core in-app updates (not served), under the minified names the app writes.
// AppUpdateInfo: c(type) = isUpdateTypeAllowed.
package c.i.b.f.a.a;

public abstract class a_2 {
    public abstract boolean c(int appUpdateType);
}

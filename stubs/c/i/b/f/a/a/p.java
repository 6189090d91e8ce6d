// Stand-in for Play Core in-app updates (not served), under the minified names the app writes.
// The AppUpdateInfo the store answers with; c_4 = updateAvailability (1 none, 2 available, 3 in progress).
package c.i.b.f.a.a;

public class p extends a_2 {
    public final int c_4;

    public p(int updateAvailability) {
        c_4 = updateAvailability;
    }

    @Override
    public boolean c(int appUpdateType) {
        return c_4 == 2;
    }
}

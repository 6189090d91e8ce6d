// Stand-in for Play Core in-app updates (not served), under the minified names the app writes.
// The update component: f provides the manager.
package c.i.b.f.a.a;

public class r {
    public final g_2 f;

    public r(g_2 module) {
        f = module;
    }
}

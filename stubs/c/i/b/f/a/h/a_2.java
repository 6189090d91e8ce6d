// Stand-in for Play Core in-app updates (not served), under the minified names the app writes.
// OnFailureListener.
package c.i.b.f.a.h;

public interface a_2 {
    void a(Exception exception);
}

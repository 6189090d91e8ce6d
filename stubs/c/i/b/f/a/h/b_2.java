// Stand-in for Play Core in-app updates (not served), under the minified names the app writes.
// OnSuccessListener.
package c.i.b.f.a.h;

public interface b_2<T> {
    void a(T result);
}

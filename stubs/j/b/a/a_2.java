// Stand-in for the wysaid CGE library's org.wysaid.common.SharedContext (an off-screen EGL context), kept
// under the minified name the code uses: a() = create(), b() = makeCurrent(), c() = release(). The
// stand-in filters on the CPU, so there is no context to make.
package j.b.a;

public class a_2 {

    public static a_2 a() {
        return new a_2();
    }

    public void b() {
    }

    public void c() {
    }
}

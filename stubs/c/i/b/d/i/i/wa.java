// Stand-in for a Play services internal helper class (not served), minified as the app writes it:
// the cached update component b_4 and two precondition checks.
package c.i.b.d.i.i;

import c.i.b.f.a.a.r;

public class wa {
    public static r b_4;

    // checkNotNull with the type's name in the message
    public static void E0(Object reference, Class<?> type) {
        if (reference == null) {
            throw new IllegalStateException(type.getCanonicalName() + " must be set");
        }
    }

    // an empty or missing array
    public static boolean H0(Object[] array) {
        return array == null || array.length == 0;
    }
}

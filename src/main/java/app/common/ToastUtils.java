/*
 * Shares one Toast app-wide, with a weak reference to the context it was built for.
 */
package app.common;

import android.content.Context;
import android.widget.Toast;

import java.lang.ref.WeakReference;

/**
 * One shared Toast, rebuilt by the caller when its context changes.
 */
public class ToastUtils {
    public static WeakReference<Context> contextRef;
    public static Toast toast;
}

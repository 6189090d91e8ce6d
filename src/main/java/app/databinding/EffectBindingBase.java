/*
 * Keeps an effect's name label, its GLSurfaceView and a LinearLayout as public final fields,
 * giving callers direct access without view lookups. The constructor hands component, root and
 * field count to ViewDataBinding, then stores the three views in the order name text, surface
 * view, root layout.
 */
package app.databinding;

import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class EffectBindingBase extends ViewDataBinding {
    public final TextView effectNameText;
    public final GLSurfaceView effectView;
    public final LinearLayout rootLayout;

    public EffectBindingBase(Object dataBindingComponent, View root, int localFieldCount,
                             TextView effectNameText, GLSurfaceView effectView,
                             LinearLayout rootLayout) {
        super(dataBindingComponent, root, localFieldCount);
        this.effectNameText = effectNameText;
        this.effectView = effectView;
        this.rootLayout = rootLayout;
    }
}

/*
 * Keeps a GLSurfaceView, an image view and a RecyclerView from one bound layout in final fields
 * set once by the constructor. Nothing in this class configures the surface's renderer or the
 * list's adapter; it only stores the references.
 */
package app.databinding;

import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EffectBinding extends ViewDataBinding {
    public final GLSurfaceView effectView;
    public final ImageView backImage;
    public final RecyclerView effectList;

    public EffectBinding(Object _bindingComponent, View _root, int _localFieldCount
            , GLSurfaceView effectView
            , ImageView backImage
            , RecyclerView effectList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.effectView = effectView;
        this.backImage = backImage;
        this.effectList = effectList;
    }
}

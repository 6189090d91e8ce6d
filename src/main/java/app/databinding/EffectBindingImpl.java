/*
 * Finds a GL surface, a back image and a list in one layout and hands them to EffectBinding. The
 * public constructor maps four slots by id, and the private one casts each slot to its view type,
 * clears the root's tag and schedules a first pass. The dirty flag has a single meaning, whole
 * binding pending, because there are no variables or expressions to track.
 */
package app.databinding;

import android.opengl.GLSurfaceView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbera.cbphotoeditornew.R;

public class EffectBindingImpl extends EffectBinding{
    /**
     * image_back fills slot 1, effectView slot 2 and rv_effect slot 3; slot 0 is the root
     * LinearLayout.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.image_back, 1);
        VIEW_IDS.put(R.id.effectView, 2);
        VIEW_IDS.put(R.id.rv_effect, 3);
    }
    public long mDirtyFlags = -1L;
    public final LinearLayout rootLayout;

    public EffectBindingImpl(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 4, null, VIEW_IDS));
    }

    // Takes the views found by a single mapping pass over the layout.
    private EffectBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // The GL surface comes from slot 2 even though it is the first argument, and the image
        // comes from slot 1; a changed id in VIEW_IDS needs the matching index changed here.
        super(_bindingComponent, _root, 0
                , (GLSurfaceView) bindings[2]
                , (ImageView) bindings[1]
                , (RecyclerView) bindings[3]
        );
        rootLayout = (LinearLayout) bindings[0];
        // Clears the tag that let mapBindings place the root layout in slot 0.
        this.rootLayout.setTag(null);
        setRootTag(_root);
        synchronized(this) {
            // Replaces the starting -1 with a single pending bit before requestRebind() runs.
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock as every write, so a flag raised on another thread is seen
            // here.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any state with 1 and asks for a new pass, which will reset the flag to 0.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are handled, so false is returned for every id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

/*
 * Binds a sticker layout, a ConstraintLayout root holding one ImageView, and declares no data
 * variables. mapBindings fills a two-slot array using viewIdMap. The private constructor passes
 * slot 1 to StickerBindingBase as the sticker image and keeps slot 0 as stickerRoot. dirtyFlags,
 * read and written under this object's lock, reports whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lorbera.cbphotoeditornew.R;

import androidx.databinding.DataBindingComponent;

public class StickerBinding extends StickerBindingBase {
    /**
     * Only iv_sticker is mapped, to slot 1; the root takes slot 0, so two slots are requested
     * below.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public final ConstraintLayout stickerRoot;
    public long dirtyFlags = -1;

    static {
        viewIdMap.put(R.id.iv_sticker, 1);
    }

    public StickerBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, null,
                viewIdMap));
    }

    private StickerBinding(DataBindingComponent component, View root, Object[] objects) {
        super(component, root, 0,
                (ImageView) objects[1]);
        stickerRoot = (ConstraintLayout) objects[0];
        // Removes the root's lookup tag, then setRootTag links the root view to this binding.
        stickerRoot.setTag(null);
        setRootTag(root);
        synchronized (this) {
            // Nonzero so hasPendingBindings() is true until executeBindings() resets it to 0.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so the passed value is ignored and false is returned.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

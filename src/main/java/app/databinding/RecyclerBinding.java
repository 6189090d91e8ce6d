package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import b.m.d_2;

public class RecyclerBinding extends RecyclerBindingBase {
    public long dirtyFlags = -1;

    public RecyclerBinding(d_2 component, View root) {
        // There is no id map, so one slot is enough: the RecyclerView is the root itself, at index
        // 0.
        super(component, root, 0, (RecyclerView) ViewDataBinding.h(
                component, root, 1, null)[0]);
        recyclerView.setTag(null);
        root.setTag(b.m.g.a_2.dataBinding, this);
        synchronized (this) {
            // Nonzero so e() returns true until b() runs.
            dirtyFlags = 1;
        }
        j();
    }

    @Override
    public void b() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean e() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
}

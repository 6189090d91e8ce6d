/*
 * Resets the deform filter to its undeformed state and asks the render view to redraw; it does
 * nothing while no filter exists.
 */
package app.editor.deform;

import org.wysaid.nativePort.CGEDeformFilterWrapper;

public class RenderRequestRunnable implements Runnable {
    public final DeformFragment.DeformRenderHost host;

    public RenderRequestRunnable(DeformFragment.DeformRenderHost host) {
        this.host = host;
    }

    @Override public final void run() {
        CGEDeformFilterWrapper wry = host.owner.deformFilter;
        if (wry != null) {
            wry.restore();
            host.owner.renderView.requestRender();
        }
    }
}

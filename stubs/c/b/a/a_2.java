// Stand-in for photoeditorsdk's MultiTouchListener (not served), under the minified names the app
// writes: drags, pinch-scales and turns the touched layer and brings it to the front; deleteView is
// shown while touching and a layer released over it is removed through t; on release the host
// listener gets X0 (= onStopViewChangeListener). v = the layer's index in the editor's list.
package c.b.a;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.listeners.views.MultiTouchListener;

public class a_2 extends MultiTouchListener {

    public interface OnMultiTouchListener {
        void onRemoveViewListener(View removedView);
    }

    public OnMultiTouchListener t;
    public int v;
    private final View deleteView;
    private final b_2 listener;

    public a_2(View deleteView, RelativeLayout parentView, ImageView photoEditImageView, b_2 listener) {
        this.deleteView = deleteView;
        this.listener = listener;
        rotate = true;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        super.onTouch(view, event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (deleteView != null) {
                deleteView.setVisibility(View.VISIBLE);
            }
            view.bringToFront();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            if (deleteView != null) {
                int[] at = new int[2];
                deleteView.getLocationOnScreen(at);
                float x = event.getRawX(), y = event.getRawY();
                if (t != null && x >= at[0] && x < at[0] + deleteView.getWidth()
                        && y >= at[1] && y < at[1] + deleteView.getHeight()) {
                    t.onRemoveViewListener(view);
                }
                deleteView.setVisibility(View.GONE);
            }
            if (listener != null) {
                listener.X0(view.findViewById(d_2.photo_editor_sdk_text_tv) != null ? g_2.TEXT : g_2.IMAGE);
            }
        }
        return true;
    }
}

// Stand-in for photoeditorsdk's PhotoEditorSDK and its builder b_2 (not served), under the
// minified names the app writes: a context, b parent view, c photo view, d delete view, e brush
// view, f added layers, g host listener, h last added text layer. Removes a layer dropped on the
// delete view.
package c.b.a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ahmedadeltito.photoeditorsdk.BrushDrawingView;

import java.util.ArrayList;
import java.util.List;

public class c_2 implements a_2.OnMultiTouchListener {
    public Context a;
    public RelativeLayout b;
    public ImageView c;
    public View d;
    public BrushDrawingView e;
    public List<View> f = new ArrayList<>();
    public c.b.a.b_2 g;
    public View h;

    public c_2(b_2 builder, Object unused) {
        a = builder.a;
        b = builder.b;
        c = builder.c;
        d = builder.d;
        e = builder.e;
    }

    @Override
    public void onRemoveViewListener(View removedView) {
        ((ViewGroup) removedView.getParent()).removeView(removedView);
        f.remove(removedView);
    }

    public static class b_2 {
        public final Context a;
        public RelativeLayout b;
        public ImageView c;
        public View d;
        public BrushDrawingView e;

        public b_2(Context context) {
            a = context;
        }
    }
}

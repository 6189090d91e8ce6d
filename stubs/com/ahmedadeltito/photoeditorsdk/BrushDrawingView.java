// Stand-in for photoeditorsdk's BrushDrawingView (not served): the drawing layer of the editor.
// The app never turns brush mode on, so it only keeps the listener it is given and draws nothing.
package com.ahmedadeltito.photoeditorsdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Only keeps the listener; the library view also paints brush strokes.
 */
public class BrushDrawingView extends View {
    private OnPhotoEditorSDKListener listener;

    public BrushDrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPhotoEditorSDKListener(OnPhotoEditorSDKListener listener) {
        this.listener = listener;
    }
}

/*
 * Overrides only measuring. It takes the width limit, and the height limit unless that is
 * unspecified, then sizes the view to the drawable scaled by the smaller of the two ratios.
 */
package common.design.app.core.editor.layer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * The bottom layer of PhotoEditorView: shows the current source image as large as the space allows
 * with its own shape (a plain ImageView would not enlarge a small image), so the layers sized from
 * it cover exactly the image.
 */
public class BackgroundImageView extends ImageView {
    public BackgroundImageView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable image = getDrawable();
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        int maxHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(heightMeasureSpec);
        // With no drawable, no intrinsic size or no width, the normal ImageView measuring applies.
        if (image == null || image.getIntrinsicWidth() <= 0 || image.getIntrinsicHeight() <= 0 || maxWidth == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Limits of 1080 by 1500 and a 400 by 300 image give ratios 2.7 and 5, so the scale is 2.7
        // and the size 1080 by 810. Padding is not subtracted.
        float scale = Math.min(maxWidth / (float) image.getIntrinsicWidth(), maxHeight / (float) image.getIntrinsicHeight());
        setMeasuredDimension(Math.round(image.getIntrinsicWidth() * scale), Math.round(image.getIntrinsicHeight() * scale));
    }
}

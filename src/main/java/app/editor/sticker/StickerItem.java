/*
 * A white ring sticker; update() copies the mapped centre and rounded drawn width into center and
 * size, so whoever moves the matrix must call it for those to follow.
 */
package app.editor.sticker;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;

/**
 * A round marker the beauty tools deform around: center and size (diameter as drawn) follow the
 * marker as the user moves and scales it.
 */
public class StickerItem extends Sticker {
    public final PointF center = new PointF();
    public int size;
    private final int diameter;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickerItem(int diameter) {
        // At least 1, so the ring always has an area.
        this.diameter = Math.max(1, diameter);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(Color.WHITE);
        update();
    }

    @Override
    public int getWidth() {
        return diameter;
    }

    @Override
    public int getHeight() {
        return diameter;
    }

    @Override
    protected void drawContent(Canvas canvas) {
        // Inset by 2 so the 3-pixel stroke stays within the bounds.
        canvas.drawCircle(diameter / 2f, diameter / 2f, diameter / 2f - 2, paint);
    }

    @Override
    public void update() {
        center.set(getMappedCenter());
        size = Math.round(getSize());
    }
}

// Stand-in for the QuadFlask colour picker's ColorPickerView (com.flask.colorpicker, not served).
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * A colour wheel: hue by angle, saturation by distance from the centre (in `density` steps),
 * full brightness. A touch picks the colour under the finger.
 */
public class ColorPickerView extends View {
    /**
     * This stub has only CIRCLE, but the library's WHEEL_TYPE also has FLOWER.
     */
    public enum WHEEL_TYPE { CIRCLE }

    /**
     * The library keeps these behind methods such as getSelectedColor, setDensity and
     * addOnColorSelectedListener, which takes several listeners. Here they are plain fields with a
     * single listener.
     */
    public int color = Color.WHITE;
    public int density = 10;
    public OnColorSelectedListener listener;
    /** Shows the picked colour as #AARRGGBB when set. */
    public EditText edit;
    private final Paint hues = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint whites = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint marker = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorPickerView(Context context) {
        super(context);
        marker.setStyle(Paint.Style.STROKE);
        marker.setStrokeWidth(4);
    }

    private float radius() {
        return Math.max(1, Math.min(getWidth(), getHeight()) / 2f - 8);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        hues.setShader(new SweepGradient(w / 2f, h / 2f, new int[]{Color.RED, Color.YELLOW, Color.GREEN,
                Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED}, null));
        whites.setShader(new RadialGradient(w / 2f, h / 2f, radius(), Color.WHITE, Color.TRANSPARENT,
                Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, radius(), hues);
        canvas.drawCircle(cx, cy, radius(), whites);
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        double angle = Math.toRadians(hsv[0]);
        marker.setColor(Color.BLACK);
        canvas.drawCircle(cx + (float) Math.cos(angle) * hsv[1] * radius(),
                cy + (float) Math.sin(angle) * hsv[1] * radius(), 12, marker);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f, dy = event.getY() - getHeight() / 2f;
        float hue = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
        int steps = Math.max(2, density) - 1;
        float saturation = Math.round(Math.min(1, (float) Math.hypot(dx, dy) / radius()) * steps) / (float) steps;
        color = Color.HSVToColor(new float[]{hue, saturation, 1});
        if (edit != null) {
            edit.setText(String.format("#%08X", color));
        }
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            listener.onColorSelected(color);
        }
        invalidate();
        return true;
    }
}

// Stand-in for ColorSeekBar 1.x (com.rtugeek.android.colorseekbar, not served): a horizontal bar
// of colour seeds with a thumb; touching it moves the thumb (position 0..100) and reports the
// colour interpolated between the seeds at that position (opaque; no alpha bar).
package com.rtugeek.android.colorseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorSeekBar extends View {

    public interface OnColorChangeListener {
        void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color);
    }

    private static final int[] SEEDS = {0xFF000000, 0xFF9900FF, 0xFF0000FF, 0xFF00FF00, 0xFF00FFFF,
            0xFFFF0000, 0xFFFF00FF, 0xFFFF6600, 0xFFFFFF00, 0xFFFFFFFF, 0xFF000000};
    private static final int MAX_POSITION = 100;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnColorChangeListener listener;
    private int position;

    /**
     * XML attributes are ignored here, unlike ColorSeekBar, which reads its seeds, bar size and
     * alpha options from them.
     */
    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    private float barLeft() {
        return getHeight() / 2f;
    }

    private float barWidth() {
        return Math.max(1, getWidth() - getHeight());
    }

    private static int colorAt(int position) {
        float t = position * (SEEDS.length - 1) / (float) MAX_POSITION;
        int i = Math.min((int) t, SEEDS.length - 2);
        float f = t - i;
        int a = SEEDS[i], b = SEEDS[i + 1];
        return Color.rgb(Math.round(Color.red(a) + (Color.red(b) - Color.red(a)) * f),
                Math.round(Color.green(a) + (Color.green(b) - Color.green(a)) * f),
                Math.round(Color.blue(a) + (Color.blue(b) - Color.blue(a)) * f));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (32 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight(), left = barLeft(), width = barWidth();
        paint.setShader(new LinearGradient(left, 0, left + width, 0, SEEDS, null, Shader.TileMode.CLAMP));
        canvas.drawRect(left, h * 0.35f, left + width, h * 0.65f, paint);
        paint.setShader(null);
        float x = left + width * position / MAX_POSITION;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(x, h / 2, h * 0.4f, paint);
        paint.setColor(colorAt(position));
        canvas.drawCircle(x, h / 2, h * 0.3f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float fraction = (event.getX() - barLeft()) / barWidth();
        position = Math.round(Math.max(0, Math.min(1, fraction)) * MAX_POSITION);
        invalidate();
        if (listener != null) {
            listener.onColorChangeListener(position, 0, colorAt(position));
        }
        return true;
    }
}

/*
 * One finger moves the view by the change in position; two fingers scale it by the span ratio and,
 * with rotate, turn it by the change in angle. Only moves change the view; every event saves the
 * new values.
 */
package app.listeners.views;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the touched view with one finger and scales it with two (and turns it, when rotate is
 * set). Finger positions are mapped into the parent's coordinates, so they do not shift while the
 * view itself moves.
 */
public class MultiTouchListener implements View.OnTouchListener {
    protected boolean rotate;
    private float lastX, lastY, lastSpan, lastAngle;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int count = event.getPointerCount();
        float[] p = new float[count * 2];
        for (int i = 0; i < count; i++) {
            p[2 * i] = event.getX(i);
            p[2 * i + 1] = event.getY(i);
        }
        // Mapping through the view's own matrix keeps points steady as the view moves and scales.
        view.getMatrix().mapPoints(p);
        // the first two pointers that stay down after this event
        int skip = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        int a = -1, b = -1;
        for (int i = 0; i < count; i++) {
            if (i != skip && a < 0) {
                a = i;
            } else if (i != skip && b < 0) {
                b = i;
            }
        }
        float span = 0, angle = 0;
        if (b >= 0) {
            span = (float) Math.hypot(p[2 * b] - p[2 * a], p[2 * b + 1] - p[2 * a + 1]);
            angle = (float) Math.toDegrees(Math.atan2(p[2 * b + 1] - p[2 * a + 1], p[2 * b] - p[2 * a]));
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            if (b >= 0 && lastSpan > 0) {
                // Scale follows the span ratio within 0.5 to 8: at scale 1, a span going from 100
                // to 150 gives 1.5.
                float scale = Math.max(0.5f, Math.min(8f, view.getScaleX() * span / lastSpan));
                view.setScaleX(scale);
                view.setScaleY(scale);
                if (rotate) {
                    view.setRotation(view.getRotation() + angle - lastAngle);
                }
            } else if (b < 0) {
                view.setTranslationX(view.getTranslationX() + p[2 * a] - lastX);
                view.setTranslationY(view.getTranslationY() + p[2 * a + 1] - lastY);
            }
        }
        if (a >= 0) {
            lastX = p[2 * a];
            lastY = p[2 * a + 1];
        }
        // One finger sets these to 0, so scaling waits for an event that sees both fingers.
        lastSpan = span;
        lastAngle = angle;
        return true;
    }
}

/*
 * A subclass supplies two bitmaps and a sink; onCreateView builds a MaskView over them and wires
 * the brush, erase, size, close and save controls. MaskView keeps an alpha mask at base
 * resolution. Touches draw strokes into it, onDraw shows the base with the masked brush layer over
 * it, fitted to the view, and result() repeats that composition at full size.
 */
package app.photo.editor.ui.edit.features;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.lorbera.cbphotoeditornew.R;

/**
 * The brush dialogs of the splash and blur tools: one picture is shown, and where the user brushes
 * a second one shows through; the eraser takes it away again. Save hands the combined picture, at
 * full size, to deliver().
 */
public abstract class BrushMaskDialog extends DialogFragment {
    private MaskView maskView;

    // shown where nothing is brushed
    protected abstract Bitmap baseBitmap();

    // shown where the user brushes
    protected abstract Bitmap brushBitmap();

    /**
     * Receives the full-size result once, just before the dialog dismisses.
     */
    protected abstract void deliver(Bitmap result);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_brush_mask, container, false);
        // Both bitmaps are requested each time the view is created, and every new view starts with
        // an empty mask.
        maskView = new MaskView(requireContext(), baseBitmap(), brushBitmap());
        ((FrameLayout) view.findViewById(R.id.mask_container)).addView(maskView);
        // These buttons only flip the flag; the next touch event picks the matching transfer mode.
        view.findViewById(R.id.mask_brush).setOnClickListener(v -> maskView.erase = false);
        view.findViewById(R.id.mask_erase).setOnClickListener(v -> maskView.erase = true);
        ((SeekBar) view.findViewById(R.id.mask_size)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Brush widths below 4 view pixels are raised to 4.
                maskView.brushSize = Math.max(4, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        view.findViewById(R.id.mask_close).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.mask_save).setOnClickListener(v -> {
            deliver(maskView.result());
            dismiss();
        });
        return view;
    }

    static class MaskView extends View {
        final Bitmap base;
        final Bitmap brush;
        // alpha mask in the base picture's pixels: where it is opaque the brushed picture shows
        final Bitmap mask;
        final Canvas maskCanvas;
        final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * DST_IN keeps what is already in the layer only where the mask has alpha.
         */
        final Paint maskPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        final Matrix toView = new Matrix();
        boolean erase;
        // in view pixels
        float brushSize = 40;
        float lastX;
        float lastY;

        MaskView(Context context, Bitmap base, Bitmap brush) {
            super(context);
            this.base = base;
            this.brush = brush;
            // A new bitmap starts fully transparent, so at first nothing of the brushed picture
            // shows.
            mask = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
            maskCanvas = new Canvas(mask);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeCap(Paint.Cap.ROUND);
            strokePaint.setColor(Color.BLACK);
            maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        }

        float scale() {
            // The largest uniform scale that fits the whole base in the view; it is 0 before
            // layout, while the view has no size.
            return Math.min(getWidth() / (float) base.getWidth(), getHeight() / (float) base.getHeight());
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float scale = scale();
            toView.setScale(scale, scale);
            // Example: a 2000x1000 base in a 1000x1000 view gives scale 0.5 and a vertical offset
            // of (1000 - 500) / 2 = 250.
            toView.postTranslate((getWidth() - base.getWidth() * scale) / 2, (getHeight() - base.getHeight() * scale) / 2);
            canvas.drawBitmap(base, toView, paint);
            // The separate layer confines DST_IN to the brushed bitmap; without it, the mask would
            // also cut away the base drawn just before.
            int saved = canvas.saveLayer(null, null);
            canvas.concat(toView);
            canvas.drawBitmap(brush, null, new Rect(0, 0, base.getWidth(), base.getHeight()), paint);
            canvas.drawBitmap(mask, 0, 0, maskPaint);
            canvas.restoreToCount(saved);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float scale = scale();
            // Touches are ignored until the view has a size, so the division below never runs with
            // a zero scale.
            if (scale <= 0) {
                return false;
            }
            // The inverse of toView: subtract the centring offset, then divide by scale to get
            // base pixels.
            float x = (event.getX() - (getWidth() - base.getWidth() * scale) / 2) / scale;
            float y = (event.getY() - (getHeight() - base.getHeight() * scale) / 2) / scale;
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // A new stroke starts at the touch point, so it is not joined to the previous one;
                // the zero-length line below leaves a round dot.
                lastX = x;
                lastY = y;
            }
            // Dividing by scale keeps the on-screen width at brushSize: 40 view pixels at scale
            // 0.5 is 80 mask pixels.
            strokePaint.setStrokeWidth(brushSize / scale);
            // CLEAR empties the mask pixels under the stroke; null goes back to normal drawing of
            // opaque alpha.
            strokePaint.setXfermode(erase ? new PorterDuffXfermode(PorterDuff.Mode.CLEAR) : null);
            // Every event, including move and up, adds a segment from the last point, so strokes
            // stay continuous.
            maskCanvas.drawLine(lastX, lastY, x, y, strokePaint);
            lastX = x;
            lastY = y;
            invalidate();
            return true;
        }

        Bitmap result() {
            // The same composition as onDraw, but at base resolution with no view scaling.
            Bitmap layer = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(layer);
            canvas.drawBitmap(brush, null, new Rect(0, 0, base.getWidth(), base.getHeight()), paint);
            canvas.drawBitmap(mask, 0, 0, maskPaint);
            Bitmap out = base.copy(Bitmap.Config.ARGB_8888, true);
            new Canvas(out).drawBitmap(layer, 0, 0, null);
            return out;
        }
    }
}

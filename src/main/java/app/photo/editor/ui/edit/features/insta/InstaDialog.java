/*
 * Builds a square picture, for the preview and for saving, from two public bitmaps that must be
 * set before the view is created: bitmap is the photo and blurBitmap is the backdrop. square draws
 * a fresh bitmap on every bar change and again on save, using the current fill. Close dismisses
 * without calling the listener. Save calls the listener first and then dismisses.
 */
package app.photo.editor.ui.edit.features.insta;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.lorbera.cbphotoeditornew.R;

/**
 * Insta: the photo fitted into a square over its own blurred picture; the bar sets how much of the
 * square the photo fills (50-100 %). Save hands the square to the listener.
 */
public class InstaDialog extends DialogFragment {

    public interface InstaSaveListener {
        void onSaved(Bitmap bitmap);
    }

    public Bitmap bitmap;
    public Bitmap blurBitmap;
    public InstaSaveListener listener;
    /**
     * The fraction of the square's side taken by the photo's longer side; it is 0.9 until the bar
     * moves, whatever position the bar starts at.
     */
    private float fill = 0.9f;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_insta, container, false);
        ImageView preview = view.findViewById(R.id.insta_preview);
        preview.setImageBitmap(square());
        ((SeekBar) view.findViewById(R.id.insta_size)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps progress p to (50 + p) / 100: progress 0 gives 0.5, 40 gives 0.9 and 50
                // gives 1.0.
                fill = (50 + progress) / 100f;
                preview.setImageBitmap(square());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        view.findViewById(R.id.insta_close).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.insta_save).setOnClickListener(v -> {
            if (listener != null) {
                listener.onSaved(square());
            }
            dismiss();
        });
        return view;
    }

    // A square as large as the photo's longer side: the blur covers it, the photo sits in the middle.
    private Bitmap square() {
        // A 1200x800 photo gives a side of 1200.
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        Bitmap out = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        // Bitmap filtering smooths both scaled drawings.
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // This scale makes the blur's shorter side equal the square's side, so the blur covers the
        // square with no gaps and its overflow is cropped evenly. For example, a 600x400 blur on a
        // 1200 side scales by 3 to 1800x1200 and overflows 300 px left and right.
        float cover = side / (float) Math.min(blurBitmap.getWidth(), blurBitmap.getHeight());
        float bw = blurBitmap.getWidth() * cover;
        float bh = blurBitmap.getHeight() * cover;
        canvas.drawBitmap(blurBitmap, null, new RectF((side - bw) / 2, (side - bh) / 2, (side + bw) / 2, (side + bh) / 2), paint);
        // This scale fits the photo's longer side into side times fill. For a 1200x800 photo with
        // fill 0.9 the scale is 0.9, giving 1080x720, inset 60 px left and right and 240 px top
        // and bottom.
        float fit = side * fill / Math.max(bitmap.getWidth(), bitmap.getHeight());
        float w = bitmap.getWidth() * fit;
        float h = bitmap.getHeight() * fit;
        canvas.drawBitmap(bitmap, null, new RectF((side - w) / 2, (side - h) / 2, (side + w) / 2, (side + h) / 2), paint);
        return out;
    }
}

/*
 * A full-screen dialog deforming the photo on the GL view's thread. bitmap must be set before
 * showing; once laid out, start() sizes the stage and creates the filter when the surface exists.
 * Bar moves, tool changes and reset each queue a runnable through render(), which then processes
 * the filters and redraws, so edits apply in order. Save reads the result back and hands it over
 * on the UI thread before dismissing.
 */
package app.editor.deform;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.lorbera.cbphotoeditornew.R;

import org.wysaid.nativePort.CGEDeformFilterWrapper;
import org.wysaid.view.ImageGLSurfaceView;

import app.editor.sticker.StickerItem;
import common.design.app.core.editor.base.layout.EditorBaseLayout;
import common.design.app.core.editor.layer.LayerSnapshotListener;

/**
 * Beauty: the photo in a deform view with a round marker over it that the user moves and sizes.
 * Face bloats (bar right) or wrinkles (bar left) the photo under the markers, slim narrows or widens
 * them, hip stretches or squeezes them. Reset undoes the deform. The face and hip tools explain
 * themselves the first time. Save hands the deformed photo to the listener.
 */
public class DeformFragment extends DialogFragment {

    public interface DeformListener {
        void onSaved(Bitmap bitmap);
    }

    // Hands the fragment to the deform runnables.
    public static class DeformStep {
        public final DeformFragment owner;

        public DeformStep(DeformFragment owner) {
            this.owner = owner;
        }
    }

    // Hands the fragment to the render and capture steps.
    public static class DeformRenderHost {
        public final DeformFragment owner;

        public DeformRenderHost(DeformFragment owner) {
            this.owner = owner;
        }
    }

    private static final int FACE = 0;
    private static final int SLIM = 1;
    private static final int HIP = 2;

    /**
     * Must be set before the view is created: start() reads its size.
     */
    public Bitmap bitmap;
    public DeformListener listener;
    /**
     * Created on the GL thread once the surface exists; stays null until then or if creation
     * fails.
     */
    public CGEDeformFilterWrapper deformFilter;
    public EditorBaseLayout stickerView;
    public ImageGLSurfaceView renderView;
    // bloat (positive) or wrinkle (negative) count of the face tool
    public int deformMode;
    private int tool = FACE;
    /**
     * Stage size in pixels, set by start(); zero before it runs.
     */
    private int canvasWidth;
    private int canvasHeight;
    private SeekBar level;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_deform, container, false);
        renderView = view.findViewById(R.id.deform_render);
        stickerView = view.findViewById(R.id.deform_markers);
        level = view.findViewById(R.id.deform_level);
        level.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Centre of the bar is strength 0: with a max of 100, progress 80 gives 30 and 20
                // gives -30.
                deform(progress - seekBar.getMax() / 2);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        view.findViewById(R.id.deform_face).setOnClickListener(v -> select(FACE, "first_face", R.string.deform_tip_face));
        // Slim has no first-use key, so it never shows a tip.
        view.findViewById(R.id.deform_slim).setOnClickListener(v -> select(SLIM, null, 0));
        view.findViewById(R.id.deform_hip).setOnClickListener(v -> select(HIP, "first_hip", R.string.deform_tip_hip));
        view.findViewById(R.id.deform_reset).setOnClickListener(v -> {
            // Reset is queued first; moving the bar to the middle then queues strength 0 for the
            // current tool, if the progress changed.
            render(new RenderRequestRunnable(new DeformRenderHost(this)));
            level.setProgress(level.getMax() / 2);
        });
        view.findViewById(R.id.deform_close).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.deform_save).setOnClickListener(v -> save());
        // Posted so the parent has been laid out and has a size when start() measures it.
        view.post(() -> start(view.findViewById(R.id.deform_stage)));
        return view;
    }

    // Sizes the stage (deform view and markers) to the photo's shape, then binds the deform filter.
    private void start(View stage) {
        View area = (View) stage.getParent();
        // Fits the photo in the area: 2000x1000 in 1080x1500 gives min(0.54, 1.5) = 0.54, a
        // 1080x540 stage; an unmeasured area uses 1.
        float scale = area.getWidth() > 0 && area.getHeight() > 0
                ? Math.min(area.getWidth() / (float) bitmap.getWidth(), area.getHeight() / (float) bitmap.getHeight()) : 1f;
        // At least 1 pixel each way, so the filter and marker never get a zero size.
        canvasWidth = Math.max(1, Math.round(bitmap.getWidth() * scale));
        canvasHeight = Math.max(1, Math.round(bitmap.getHeight() * scale));
        stage.setLayoutParams(new FrameLayout.LayoutParams(canvasWidth, canvasHeight, Gravity.CENTER));
        renderView.setSurfaceCreatedCallback(() -> {
            renderView.setImageBitmap(bitmap);
            // queueEvent runs this on the render thread, after the image has been set.
            renderView.queueEvent(() -> {
                deformFilter = CGEDeformFilterWrapper.create(canvasWidth, canvasHeight, 10f);
                if (deformFilter != null) {
                    renderView.getImageHandler().setFilterWithAddres(deformFilter.getNativeAddress());
                }
            });
        });
        // One marker, a third of the shorter side, centred: on 1080x540 it is 180 across at (450,
        // 180).
        StickerItem marker = new StickerItem(Math.min(canvasWidth, canvasHeight) / 3);
        marker.matrix.setTranslate((canvasWidth - marker.getWidth()) / 2f, (canvasHeight - marker.getHeight()) / 2f);
        marker.update();
        stickerView.getStickers().add(marker);
        stickerView.invalidate();
    }

    private void select(int tool, String firstUseKey, int tip) {
        this.tool = tool;
        level.setProgress(level.getMax() / 2);
        if (firstUseKey != null
                && requireContext().getSharedPreferences("PHOTO_EDITOR_PRO_2019", Context.MODE_PRIVATE).getBoolean(firstUseKey, true)) {
            View tipView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_deform_tip, null, false);
            ((TextView) tipView.findViewById(R.id.tip_text)).setText(tip);
            AlertDialog dialog = new AlertDialog.Builder(requireContext()).setView(tipView).create();
            // Here tool is the parameter, so the listener matches the tool just chosen.
            tipView.findViewById(R.id.tip_ok).setOnClickListener(tool == FACE
                    ? new FaceTipDismissListener(this, dialog) : new HipTipDismissListener(this, dialog));
            dialog.show();
        }
    }

    // Applies the current tool at the given strength (0 restores) around every marker.
    private void deform(int strength) {
        DeformStep step = new DeformStep(this);
        if (tool == FACE) {
            // Unlike the other tools, face passes no strength to its runnable; it is stored in
            // deformMode first.
            deformMode = strength;
            render(new BloatWrinkleRunnable(step, canvasWidth, canvasHeight));
        } else if (tool == SLIM) {
            render(new SlimDeformRunnable(step, strength, canvasWidth, canvasHeight));
        } else {
            render(new StretchDeformRunnable(step, strength, canvasWidth, canvasHeight));
        }
    }

    private void render(Runnable deformStep) {
        // The step and processFilters run together on the GL thread, so the filter result is
        // rebuilt right after each step, in queue order.
        renderView.queueEvent(() -> {
            deformStep.run();
            renderView.getImageHandler().processFilters();
        });
        renderView.requestRender();
    }

    private void save() {
        Bitmap[] slot = new Bitmap[1];
        // capture receives the result; slot[0] is read on the UI thread afterwards.
        LayerSnapshotListener capture = new BitmapSlotCallback(new DeformRenderHost(this), slot);
        renderView.getResultBitmap(result -> {
            capture.onBitmap(result);
            // Moves to the UI thread; the listener is only told when a bitmap landed in the slot,
            // but the dialog closes either way.
            renderView.post(() -> {
                if (listener != null && slot[0] != null) {
                    listener.onSaved(slot[0]);
                }
                dismiss();
            });
        });
    }
}

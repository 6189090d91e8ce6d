/*
 * Lets the user erase parts of the bitmap held in AppPrefs.cachedBitmap and hands the result back
 * the same way. onCreate binds the views and posts ImageLoadRunnable to mainLayout, so setupImage
 * runs after layout, scales the bitmap to fit and stacks two EraseView layers. The toolbar buttons
 * then switch editView between modes, toggle the seek bar panels and the preview layer, and step
 * undo and redo through editView's history and currentIndex. Save writes editView.getFinalBitmap()
 * back to AppPrefs.cachedBitmap and finishes with RESULT_OK.
 */
package com.lorbera.cbphotoeditornew.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.views.EraseView;
import app.listeners.views.MultiTouchListener;
import app.prefs.AppPrefs;

import com.lorbera.cbphotoeditornew.R;

public class EraseActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * View references bound in onCreate; editView and previewView stay null until setupImage runs.
     */
    public ImageView backButton,restoreImage,zoomImage,autoImage,manualImage,undoButton,redoButton,saveButton;
    public FrameLayout bottomLayer;
    public LinearLayout zoomButton,autoButton,manualButton,restoreButton,offsetSeekLayout,thresholdSeekLayout;
    public RelativeLayout mainLayout;
    public SeekBar radiusSeekBar,offsetSeekBar,thresholdSeekBar,autoOffsetSeekBar;
    /**
     * editView takes touches and is the layer that is erased and saved; previewView shows
     * editView's baseBitmap beneath it and becomes visible only in restore mode.
     */
    public EraseView editView, previewView;
    public TextView zoomLabel,restoreLabel,autoLabel,manualLabel;


    /**
     * Static and takes the activity explicitly. It reads mainLayout's current size, so it must run
     * after layout: a zero width or height would reach createScaledBitmap, which throws on sizes
     * below 1.
     */
    public static void setupImage(EraseActivity eraseActivity, Bitmap bitmap) {
        eraseActivity.editView = new EraseView(eraseActivity);
        eraseActivity.previewView = new EraseView(eraseActivity);
        EraseView erasingView = eraseActivity.editView;
        int mainContainerWidth = eraseActivity.mainLayout.getWidth();
        int mainContainerHeight = eraseActivity.mainLayout.getHeight();

        float imageWidth = mainContainerWidth;
        float imageHeight = mainContainerHeight;
        float bitmapWidth = bitmap.getWidth();
        float bitmapHeight = bitmap.getHeight();

        Log.i("testings", imageWidth+"  "+imageHeight+"  and  "+bitmapWidth+"  "+bitmapHeight);

        float widthRatio;
        float heightRatio;
        // The bitmap's aspect ratio and its inverse; each branch below uses one of them to derive
        // one side of the target size from the other.
        float widthToHeightRatio = bitmapWidth / bitmapHeight;
        float heightToWidthRatio = bitmapHeight / bitmapWidth;

        // Fit the bitmap into the container, keeping its aspect ratio
        if (bitmapWidth > imageWidth) {
            // The bitmap is wider than the container, so the code first tries the full width: a
            // 2000x1000 bitmap in a 1000x800 container gives 0.5 * 1000 = 500, which fits, so the
            // target is 1000x500.
            heightRatio = heightToWidthRatio * imageWidth;
            Log.i("testings", "if (wd > wr) " + imageWidth + "  " + heightRatio);
            // Too tall at full width, so the height is pinned instead: a 2000x3000 bitmap in
            // 1000x800 gives 1.5 * 1000 = 1500 > 800, so the width becomes 0.667 * 800, about 533,
            // and the height 800.
            if (heightRatio > imageHeight) {
                imageWidth = widthToHeightRatio * imageHeight;
                heightRatio = imageHeight;
                Log.i("testings", "  if (he > hr) " + imageWidth + "  " + heightRatio);
            } else {
                imageHeight = heightRatio;
                Log.i("testings", " in else " + imageWidth + "  " + heightRatio);
            }
        } else if (bitmapHeight > imageHeight) {
            // Only the height overflows, so the code tries the full height: a 500x1000 bitmap in
            // 1000x800 gives 0.5 * 800 = 400, which fits, so the target is 400x800.
            widthRatio = widthToHeightRatio * imageHeight;
            Log.i("testings", "  if (he > hr) " + widthRatio + "  " + imageHeight);
            if (widthRatio > imageWidth) {
                imageHeight = heightToWidthRatio * imageWidth;
                heightRatio = imageHeight;
                widthRatio = imageWidth;
            } else {
                imageWidth = widthRatio;
                heightRatio = imageHeight;
                Log.i("testings", " in else " + widthRatio + "  " + heightRatio);
            }
        } else {if (widthToHeightRatio > imageWidth / imageHeight) {
            imageHeight = heightToWidthRatio * imageWidth;
            heightRatio = imageHeight;
            Log.i("testings", " if (rat1 > wr / hr) ");
        } else if (heightToWidthRatio > imageHeight / imageWidth) {
            // The bitmap is taller in shape than the container, so the height is kept: 200x400 in
            // 1000x800 gives 0.5 * 800 = 400, so the target is 400x800.
            imageWidth = widthToHeightRatio * imageHeight;
            heightRatio = imageHeight;
            Log.i("testings", " if (rat2 > hr / wr) ");
        } else {
            // Same aspect as the container, so filling the width also fills the height.
            imageHeight = heightToWidthRatio * imageWidth;
            heightRatio = imageHeight;
            Log.i("testings", " in else ");
        }
        }
        // heightRatio holds the final height in every branch. Both sizes are truncated to int, and
        // filtering is off, so the scaling samples pixels without smoothing.
        erasingView.setImageBitmap(Bitmap.createScaledBitmap(bitmap, (int) imageWidth, (int) heightRatio, false));
        // Runs after setImageBitmap, so previewView receives whatever baseBitmap editView holds
        // once the scaled image is set.
        eraseActivity.previewView.setImageBitmap(erasingView.baseBitmap);
        // Starts with touch off and mode 0, the same state the Zoom button sets, so nothing is
        // erased until a tool is chosen.
        eraseActivity.editView.setTouchEnabled(false);
        eraseActivity.editView.setMODE(0);
        eraseActivity.editView.invalidate();
        // Defaults traced through the listeners: offset 500 becomes editView offset 200 (minus
        // 300), radius 18 becomes 28 (plus 10) and threshold 20 becomes 30 (plus 10). setProgress
        // fires the listener only when the value actually changes.
        eraseActivity.offsetSeekBar.setProgress(500);
        eraseActivity.radiusSeekBar.setProgress(18);
        eraseActivity.thresholdSeekBar.setProgress(20);

        RelativeLayout mainParent = (RelativeLayout) eraseActivity.findViewById(R.id.main_rel_parent);
        // Fixes main_rel_parent at its current pixel size; the layout params are FrameLayout ones,
        // matching a FrameLayout parent.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(mainParent.getWidth(), mainParent.getHeight());
        // Clears earlier children and any zoom scale, then adds previewView before editView, so
        // editView draws on top.
        eraseActivity.mainLayout.removeAllViews();
        eraseActivity.mainLayout.setScaleX(1f);
        eraseActivity.mainLayout.setScaleY(1f);
        eraseActivity.mainLayout.addView(eraseActivity.previewView);
        eraseActivity.mainLayout.addView(eraseActivity.editView);
        mainParent.setLayoutParams(layoutParams);
        eraseActivity.previewView.setMODE(5);
        eraseActivity.previewView.setTouchEnabled(false);
        eraseActivity.editView.invalidate();
        // previewView uses mode 5 and stays hidden until restore mode shows it.
        eraseActivity.previewView.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EraseActivity.this.setContentView(R.layout.activity_ereseactivity);
        this.backButton = (ImageView) this.findViewById(R.id.iv_Back);
        this.backButton.setOnClickListener(this);
        this.saveButton = (ImageView) this.findViewById(R.id.iv_save);
        this.saveButton.setOnClickListener(this);
        this.zoomButton = (LinearLayout) this.findViewById(R.id.iv_Zoom);
        this.zoomButton.setOnClickListener(this);
        this.restoreButton = (LinearLayout) this.findViewById(R.id.iv_Restore);
        this.restoreButton.setOnClickListener(this);
        this.autoButton = (LinearLayout) this.findViewById(R.id.iv_Auto);
        this.autoButton.setOnClickListener(this);
        this.manualButton = (LinearLayout) this.findViewById(R.id.iv_Manual);
        this.manualButton.setOnClickListener(this);
        this.redoButton = (ImageView) this.findViewById(R.id.iv_Redo);
        this.redoButton.setOnClickListener(this);
        this.undoButton = (ImageView) this.findViewById(R.id.iv_Undo);
        this.undoButton.setOnClickListener(this);

        this.offsetSeekLayout = (LinearLayout) this.findViewById(R.id.lay_offset_seek);
        this.radiusSeekBar = (SeekBar) this.findViewById(R.id.radius_seekbar);
        this.offsetSeekBar = (SeekBar) this.findViewById(R.id.offset_seekbar);
        this.thresholdSeekLayout = (LinearLayout) this.findViewById(R.id.lay_threshold_seek);
        this.thresholdSeekBar = (SeekBar) this.findViewById(R.id.threshold_seekbar);
        this.autoOffsetSeekBar = (SeekBar) this.findViewById(R.id.offset_seekbar1);
        // One listener serves both offset bars, so either bar sets the same editView offset.
        EraseActivity.OffsetSeekListener offsetListener = new EraseActivity.OffsetSeekListener();
        this.autoOffsetSeekBar.setOnSeekBarChangeListener(offsetListener);
        this.offsetSeekBar.setOnSeekBarChangeListener(offsetListener);
        this.mainLayout = (RelativeLayout) this.findViewById(R.id.main_rel);
        // Posting delays setupImage until mainLayout has been laid out and has a real width and
        // height.
        this.mainLayout.post(new EraseActivity.ImageLoadRunnable());
        this.radiusSeekBar.setOnSeekBarChangeListener(new EraseActivity.RadiusSeekListener());
        this.thresholdSeekBar.setOnSeekBarChangeListener(new EraseActivity.ThresholdSeekListener());
        this.restoreImage = (ImageView) this.findViewById(R.id.image_restore);
        this.restoreLabel = (TextView) this.findViewById(R.id.ttrestore);
        this.zoomImage = (ImageView) this.findViewById(R.id.image_zoom);
        this.zoomLabel = (TextView) this.findViewById(R.id.ttzoom);
        this.autoImage = (ImageView) this.findViewById(R.id.image_auto);
        this.autoLabel = (TextView) this.findViewById(R.id.ttauto);
        this.manualImage = (ImageView) this.findViewById(R.id.image_manual);
        this.manualLabel = (TextView) this.findViewById(R.id.tt_manual);
        this.bottomLayer = (FrameLayout) this.findViewById(R.id.bootmlayer);
    }

    @Override
    public void onClick(View clickedView) {
        TranslateAnimation hide = new TranslateAnimation(0.0F, 0.0F, 0.0F, 200.0F);
        TranslateAnimation show = new TranslateAnimation(0.0F, 0.0F, 200.0F, 0.0F);
        // Every tool case first hides both seek panels. Auto, Manual and Restore then show their
        // own panel, enable touch on editView and remove mainLayout's touch listener, so pinch
        // zoom is off while erasing.
        switch (clickedView.getId()) {
            case R.id.iv_Auto:
                this.hideSeekLayouts();
                this.previewView.setVisibility(View.GONE);
                // The bars store offset + 300, the inverse of OffsetSeekListener, so the bar shows
                // editView's current offset: offset 200 shows as 500.
                this.autoOffsetSeekBar.setProgress(this.editView.getOffset() + 300);
                this.thresholdSeekLayout.setVisibility(View.VISIBLE);
                // bottomLayer slides up from 200 px below over 500 ms; fillAfter keeps it in its
                // final place once the animation ends.
                show.setDuration(500L);
                show.setFillAfter(true);
                this.bottomLayer.startAnimation(show);
                this.editView.setTouchEnabled(true);
                this.mainLayout.setOnTouchListener(null);
                // Auto uses mode 2 and pairs with the threshold panel.
                this.editView.setMODE(2);
                this.editView.invalidate();
                break;
            case R.id.iv_Back:
                    this.hideSeekLayouts();
                    this.previewView.setVisibility(View.GONE);
                    this.finish();
                break;
            case R.id.iv_Manual:
                this.hideSeekLayouts();
                this.previewView.setVisibility(View.GONE);
                this.offsetSeekBar.setProgress(this.editView.getOffset() + 300);
                this.editView.setTouchEnabled(true);
                this.mainLayout.setOnTouchListener(null);
                // Manual uses mode 1 and pairs with the offset panel.
                this.editView.setMODE(1);
                this.editView.invalidate();
                this.offsetSeekLayout.setVisibility(View.VISIBLE);
                show.setDuration(500L);
                show.setFillAfter(true);
                this.bottomLayer.startAnimation(show);
                break;
            case R.id.iv_Redo:
                // The dialog cannot be cancelled and is dismissed only after the 500 ms sleep, so
                // it blocks further taps while the redo runs.
                final ProgressDialog progressDialog =  ProgressDialog.show(EraseActivity.this,"","Redoing...",true);
                progressDialog.setCancelable(false);
                // Runs the redo on the UI thread while the dialog stays up briefly
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            runOnUiThread(new RedoRunnable());
                            Thread.sleep(500);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        progressDialog.dismiss();
                    }

                    public class RedoRunnable implements Runnable{
                        @Override
                        public void run() {
                            EraseView v = EraseActivity.this.editView;
                            Log.i("testings", String.valueOf(v.currentIndex + 1 >= v.history.size()) + " Curindx " + v.currentIndex+" "+v.history.size());
                            // Redo steps forward only if a later history entry exists. For
                            // example, with currentIndex 1 and 3 entries, the image resets to
                            // baseBitmap, the index becomes 2 and updateBitmap runs; because 2 + 1
                            // >= 3, redo is reported unavailable and undo available.
                            if (v.currentIndex + 1 < v.history.size()) {
                                v.setImageBitmap(v.baseBitmap);
                                ++v.currentIndex;
                                v.updateBitmap();
                                if (v.currentIndex + 1 >= v.history.size()) {
                                    EraseView.UndoRedoListener resultsCallback = v.undoRedoListener;
                                    if (resultsCallback != null) {
                                        resultsCallback.onRedoAvailable(false);
                                    }
                                }
                                EraseView.UndoRedoListener resultsCallback = v.undoRedoListener;
                                if (resultsCallback != null) {
                                    resultsCallback.onUndoAvailable(true);
                                }
                            }
                        }
                    }
                });
                thread.start();

                break;
            case R.id.iv_Restore:
                    this.hideSeekLayouts();
                    // Restore is the only tool that shows previewView beneath editView; it uses
                    // mode 4 with the offset panel.
                    this.previewView.setVisibility(View.VISIBLE);
                    this.offsetSeekBar.setProgress(this.editView.getOffset() + 300);
                    this.offsetSeekLayout.setVisibility(View.VISIBLE);
                    show.setDuration(500L);
                    show.setFillAfter(true);
                    this.bottomLayer.startAnimation(show);
                    this.editView.setTouchEnabled(true);
                    this.mainLayout.setOnTouchListener(null);
                    this.editView.setMODE(4);
                    this.editView.invalidate();
                break;
            case R.id.iv_Undo:
                // Same non-cancellable dialog pattern as redo, held for 500 ms.
                final ProgressDialog progressDialog1 =  ProgressDialog.show(EraseActivity.this,"","Undoing...",true);
                progressDialog1.setCancelable(false);
                // Runs the undo on the UI thread while the dialog stays up briefly
                Thread thread1 = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            runOnUiThread(new UndoRunnable());
                            Thread.sleep(500);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        progressDialog1.dismiss();
                    }
                    public class UndoRunnable implements Runnable{

                        @Override
                        public void run() {
                            EraseView v = EraseActivity.this.editView;
                            // The image resets to baseBitmap before the index check, even when
                            // nothing can be undone.
                            v.setImageBitmap(v.baseBitmap);
                            Log.i("testings", "Performing UNDO Curindx " +v.currentIndex+"  "+v.history.size());
                            // currentIndex can drop to -1, its lowest value. From 0 it becomes -1,
                            // so undo is reported unavailable and redo available, and a redo then
                            // moves it back to 0.
                            if (v.currentIndex >= 0) {
                                --v.currentIndex;
                                v.updateBitmap();
                                Log.i("testings", " Curindx " +v.currentIndex+"  "+v.history.size());
                                if (v.currentIndex < 0) {
                                    EraseView.UndoRedoListener resultsCallback = v.undoRedoListener;
                                    if (resultsCallback != null) {
                                        resultsCallback.onUndoAvailable(false);
                                    }
                                }
                                EraseView.UndoRedoListener resultsCallback = v.undoRedoListener;
                                if (resultsCallback != null) {
                                    resultsCallback.onRedoAvailable(true);
                                }
                            }
                        }
                    }
                });
                thread1.start();
                break;
            case R.id.iv_Zoom:
                    this.hideSeekLayouts();
                    this.previewView.setVisibility(View.GONE);
                    // Zoom turns off editView touch and gives mainLayout a MultiTouchListener, so
                    // gestures move the whole layout instead of erasing. Mode 0 matches the
                    // initial state.
                    this.editView.setTouchEnabled(false);
                    this.mainLayout.setOnTouchListener(new MultiTouchListener());
                    this.editView.setMODE(0);
                    this.editView.invalidate();
                break;
            case R.id.iv_save:
                this.hideSeekLayouts();
                // Hands the edited bitmap back through the static AppPrefs.cachedBitmap, replacing
                // the source image; the caller receives only an empty Intent with RESULT_OK.
                AppPrefs.cachedBitmap = this.editView.getFinalBitmap();
                this.previewView.setVisibility(View.GONE);
                setResult(RESULT_OK,new Intent());
                finish();
        }

    }

    /**
     * Called at the start of every tool switch, so only the panel of the newly chosen tool ends up
     * visible.
     */
    public final void hideSeekLayouts() {
        this.offsetSeekLayout.setVisibility(View.GONE);
        this.thresholdSeekLayout.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Maps bar progress to editView offset by subtracting 300: progress 0 gives -300 and 500 gives
     * 200. fromUser is ignored, so programmatic setProgress calls also update the offset.
     */
    public class OffsetSeekListener implements SeekBar.OnSeekBarChangeListener {
        public OffsetSeekListener() {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            EraseActivity.this.editView.setOffset(progress - 300);
            EraseActivity.this.editView.invalidate();
        }
    }

    /**
     * Adds 10, so the radius is at least 10 for any progress of 0 or more: progress 18 gives 28.
     */
    public class RadiusSeekListener implements SeekBar.OnSeekBarChangeListener {
        public RadiusSeekListener() {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            EraseActivity.this.editView.setRadius(progress + 10);
            EraseActivity.this.editView.invalidate();
        }
    }

    /**
     * Sets the threshold to progress + 10. Unlike the other two listeners, it does not invalidate
     * editView afterwards.
     */
    public class ThresholdSeekListener implements SeekBar.OnSeekBarChangeListener {
        public ThresholdSeekListener() {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            EraseActivity.this.editView.setThreshold(seekBar.getProgress() + 10);
        }
    }

    /**
     * Reads AppPrefs.cachedBitmap only when it runs, so that static field must already hold the
     * image when this activity starts.
     */
    public class ImageLoadRunnable implements Runnable {
        public ImageLoadRunnable() {
        }

        @Override
        public void run() {
            EraseActivity.setupImage(EraseActivity.this, AppPrefs.cachedBitmap);
        }
    }
}

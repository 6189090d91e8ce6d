/*
 * Tests for EraseActivity driven through its own buttons and seek bars over a 100 x 100 bitmap
 * from halves. The bitmap is placed in AppPrefs.cachedBitmap before start, as the crop screen
 * would leave it. Coordinates are given in units of that source image and scaled by u to pixels of
 * the view's final bitmap. alpha then reads 0 where a spot was erased and 255 where it was kept.
 * Undo and redo are checked through the view's currentIndex and history.
 */
package com.lorbera.cbphotoeditornew.activity;

import static com.lorbera.cbphotoeditornew.activity.EditActivityTest.drag;
import static com.lorbera.cbphotoeditornew.activity.EditActivityTest.halves;
import static com.lorbera.cbphotoeditornew.activity.EditActivityTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.lorbera.cbphotoeditornew.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.listeners.views.EraseView;
import app.prefs.AppPrefs;

/** The eraser, started as FreeCropActivity starts it: the cut-out in AppPrefs.cachedBitmap. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EraseActivityTest {
    EraseActivity erase;
    EraseView view;
    /**
     * Final-bitmap pixels per source unit. If the final bitmap is 300 px wide, u is 3 and point
     * (50,30) reads pixel (150,90).
     */
    float u;

    void start(int right) {
        AppPrefs.cachedBitmap = halves(100, 100, right);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EraseActivity.class);
        erase = Robolectric.buildActivity(EraseActivity.class, intent).setup().get();
        AppHost.settle(() -> erase.editView != null);
        view = erase.editView;
        u = view.getFinalBitmap().getWidth() / 100f;
    }

    int alpha(float x, float y) {
        // Scaled coordinates are truncated to whole pixels.
        return Color.alpha(view.getFinalBitmap().getPixel((int) (x * u), (int) (y * u)));
    }

    void dot(float x, float y) {
        // A zero-length stroke, down, move and up at one point, acts like a tap.
        drag(view, x * u, y * u, x * u, y * u);
    }

    /** Taps undo or redo, waits for its "working" dialog to go, checks the history position. */
    void undoOrRedo(View button, int index) {
        button.performClick();
        Dialog working = ShadowDialog.getLatestDialog();
        // Undo and redo show a working dialog, so the index is only checked after that dialog has
        // closed.
        AppHost.settle(() -> !working.isShowing());
        assertEquals(index, view.currentIndex);
    }

    @Test
    public void manualEraseRestoreUndoRedoAndSave() {
        start(Color.BLUE);
        erase.manualButton.performClick();
        erase.radiusSeekBar.setProgress(10);
        erase.offsetSeekBar.setProgress(300 + 50);
        // The stroke runs 50 view px below row 30 with the offset set to 300 + 50. The asserts
        // show the erase lands on row 30 while row 70 stays opaque, so 300 is the setting used
        // below for taps that hit where they touch.
        drag(view, 30 * u, 30 * u + 50, 70 * u, 30 * u + 50);
        assertEquals(0, alpha(50, 30));
        assertEquals(255, alpha(50, 70));

        erase.restoreButton.performClick();
        assertEquals(View.VISIBLE, erase.previewView.getVisibility());
        erase.offsetSeekBar.setProgress(300);
        // Restore brings back blue only under the tap, so (35,30), erased by the earlier stroke,
        // stays clear.
        dot(60, 30);
        assertEquals(Color.BLUE, view.getFinalBitmap().getPixel((int) (60 * u), (int) (30 * u)));
        assertEquals(0, alpha(35, 30));

        // Undo back to index 0 drops the restore; redo to 1 applies it again.
        undoOrRedo(erase.undoButton, 0);
        assertEquals(0, alpha(60, 30));
        undoOrRedo(erase.redoButton, 1);
        assertEquals(255, alpha(60, 30));

        erase.saveButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(erase).getResultCode());
        // Save hands the final bitmap object back through AppPrefs and sets RESULT_OK.
        assertSame(view.getFinalBitmap(), AppPrefs.cachedBitmap);
        assertTrue(erase.isFinishing());
    }

    @Test
    public void autoEraseTakesColoursWithinThreshold() {
        // The right half is a slightly darker red, close to the left half's colour.
        start(Color.rgb(215, 0, 0));
        erase.autoButton.performClick();
        assertEquals(View.VISIBLE, erase.thresholdSeekLayout.getVisibility());
        erase.autoOffsetSeekBar.setProgress(300);
        dot(47, 30);
        // A tap at x = 47 on the red half clears red at x = 42. At the default threshold the
        // near-red right half at x = 52 and the spot at (45,60) stay opaque.
        assertEquals(0, alpha(42, 30));
        assertEquals(255, alpha(52, 30));
        assertEquals(255, alpha(45, 60));

        // Raising the threshold to 40 also takes the near-red half.
        erase.thresholdSeekBar.setProgress(40);
        dot(47, 30);
        assertEquals(0, alpha(52, 30));
    }

    @Test
    public void zoomPansAndPinchesWithoutErasingAndBackReturnsNothing() {
        start(Color.BLUE);
        Bitmap given = AppPrefs.cachedBitmap;
        erase.zoomButton.performClick();
        drag(erase.mainLayout, 10, 10, 40, 30);
        // In zoom mode a 30 px drag pans the layout by 30 px.
        assertEquals(30, erase.mainLayout.getTranslationX(), 0.5);
        touch(erase.mainLayout, MotionEvent.ACTION_DOWN, 10, 10);
        // The span goes from 20 px to 40 px, so the scale becomes 2, and no pixel is erased by
        // these gestures.
        touch(erase.mainLayout, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 10, 30, 10);
        touch(erase.mainLayout, MotionEvent.ACTION_MOVE, 10, 10, 50, 10);
        assertEquals(2, erase.mainLayout.getScaleX(), 0.05);
        assertEquals(255, alpha(5, 5));

        erase.backButton.performClick();
        assertTrue(erase.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(erase).getResultCode());
        // Back cancels and leaves the original bitmap object in place.
        assertSame(given, AppPrefs.cachedBitmap);
    }

    @Test
    public void undoRedoStayWithinHistory() {
        start(Color.BLUE);
        erase.manualButton.performClick();
        erase.offsetSeekBar.setProgress(300);
        // Undo with no history stays at -1 and changes nothing.
        undoOrRedo(erase.undoButton, -1);
        assertEquals(255, alpha(20, 20));

        dot(20, 20);
        // After one stroke, redo stays at 0 and repeated undos stop at -1.
        undoOrRedo(erase.redoButton, 0);
        undoOrRedo(erase.undoButton, -1);
        undoOrRedo(erase.undoButton, -1);
        assertEquals(255, alpha(20, 20));
        // A new stroke after undoing replaces the undone entry, so history holds one entry and
        // redo applies only the (70,70) erase.
        dot(70, 70);
        assertEquals(1, view.history.size());
        undoOrRedo(erase.redoButton, 0);
        assertEquals(255, alpha(20, 20));
        assertEquals(0, alpha(70, 70));
    }
}

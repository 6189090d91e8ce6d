/*
 * Exercises the free crop screen, which reads its photo from the static AppPrefs.cachedBitmap and,
 * after a cut, leaves the result there for EraseActivity. start() fills that field and builds the
 * activity, and outline() draws a closed rectangle on cropView with four touch events.
 * doneAsksToCrop() presses Done and reports whether only the "Please Crop it" snackbar appeared,
 * with nothing started. The tests cover the cut-out pixels, an outline that misses part of the
 * photo, very narrow photos, reset, a single tap, a second Done after a finished cut, and
 * rotation. Native graphics mode is used so that pixel reads reflect real drawing.
 */
package com.lorbera.cbphotoeditornew.activity;

import static com.lorbera.cbphotoeditornew.activity.EditActivityTest.halves;
import static com.lorbera.cbphotoeditornew.activity.EditActivityTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lorbera.cbphotoeditornew.AppHost;
import com.lorbera.cbphotoeditornew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import app.prefs.AppPrefs;

/** The free crop, started as Edit_activity starts it: the picked photo in AppPrefs.cachedBitmap. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FreeCropActivityTest {

    static FreeCropActivity start(Bitmap photo) {
        // cachedBitmap is static and shared by every test in the run, so it must be set before the
        // build for the activity to pick up this test's photo.
        AppPrefs.cachedBitmap = photo;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FreeCropActivity.class);
        return Robolectric.buildActivity(FreeCropActivity.class, intent).setup().get();
    }

    static void outline(FreeCropActivity crop, int left, int top, int right, int bottom) {
        // The finger goes down at the top-left corner, runs along the top, down the right side,
        // and lifts at the bottom-left. The path therefore encloses the box from left to right and
        // from top to bottom in view coordinates.
        touch(crop.cropView, MotionEvent.ACTION_DOWN, left, top);
        touch(crop.cropView, MotionEvent.ACTION_MOVE, right, top);
        touch(crop.cropView, MotionEvent.ACTION_MOVE, right, bottom);
        touch(crop.cropView, MotionEvent.ACTION_UP, left, bottom);
    }

    /** Done, then whether it only asked for an outline (and opened nothing). */
    static boolean doneAsksToCrop(FreeCropActivity crop) {
        // Done is clicked here, so callers must not click it again before calling this method.
        crop.doneButton.performClick();
        // The snackbar appears only after posted work runs, so the main looper is advanced 300 ms
        // before looking for snackbar_text; the view is null if no snackbar was shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        TextView message = crop.findViewById(R.id.snackbar_text);
        // peekNextStartedActivity leaves the queue as it is, so an intent found here can still be
        // read by later checks.
        return message != null && message.getText().toString().equals("Please Crop it")
                && shadowOf(crop).peekNextStartedActivity() == null;
    }

    @Test
    public void outlineDoneCutsOutAndOpensEraser() {
        FreeCropActivity crop = start(halves(200, 300, Color.BLUE));
        // Tapping closeLayout hides it, and the outline is drawn only after it is gone.
        crop.closeLayout.performClick();
        assertEquals(View.GONE, crop.closeLayout.getVisibility());
        outline(crop, 20, 20, 270, 200);
        crop.doneButton.performClick();
        // The cut finishes before EraseActivity is started, so the test waits for the started
        // intent before reading the result from cachedBitmap.
        AppHost.settle(() -> shadowOf(crop).peekNextStartedActivity() != null);

        assertEquals(EraseActivity.class.getName(), shadowOf(crop).getNextStartedActivity().getComponent().getClassName());
        Bitmap cut = AppPrefs.cachedBitmap;
        // Worked points in the cut: (80,110) falls in the red part and (190,110) in the blue part,
        // while (146,400), well below the outline, must be fully transparent.
        assertEquals(Color.RED, cut.getPixel(80, 110));
        assertEquals(Color.BLUE, cut.getPixel(190, 110));
        assertEquals(0, Color.alpha(cut.getPixel(146, 400)));
    }

    @Test
    public void doneCutsNothingBetweenTheCornerAndTheOutline() {
        FreeCropActivity crop = start(halves(200, 300, Color.BLUE));
        // This outline starts well inside the photo and reaches its lower edge, leaving an area
        // between the photo's top-left corner and the outline.
        outline(crop, 150, 150, 260, 300);
        crop.doneButton.performClick();
        AppHost.settle(() -> shadowOf(crop).peekNextStartedActivity() != null);

        Bitmap cut = AppPrefs.cachedBitmap;
        // OR with Color.BLACK forces alpha to 0xFF, so only the colour channels are compared. The
        // pixel inside the outline must be blue, and (60,90), in the area outside it, must have
        // zero alpha.
        assertEquals(Color.BLUE, cut.getPixel(205, 225) | Color.BLACK);
        assertEquals(0, Color.alpha(cut.getPixel(60, 90)));
    }

    @Test
    public void photoNarrowerThanTenPixelsKeepsItsShape() {
        Bitmap fitted = start(halves(8, 100, Color.BLUE)).sourceBitmap;
        // Photos under ten pixels wide must keep their ratio when fitted. Width has to equal 8 *
        // height / 100 in integer math; for example, a fitted height of 1000 needs a width of 80.
        // The 9-by-1000 case checks the same rule at a steeper ratio.
        assertEquals(8 * fitted.getHeight() / 100, fitted.getWidth());
        fitted = start(halves(9, 1000, Color.BLUE)).sourceBitmap;
        assertEquals(9 * fitted.getHeight() / 1000, fitted.getWidth());
    }

    @Test
    public void withoutAnOutlineDoneOnlyAsks() {
        FreeCropActivity crop = start(halves(200, 150, Color.BLUE));
        assertTrue(doneAsksToCrop(crop));

        outline(crop, 30, 30, 290, 200);
        crop.resetButton.performClick();
        // Reset must leave exactly one child in cropContainer and forget the outline, so Done then
        // only asks.
        assertEquals(1, crop.cropContainer.getChildCount());
        assertTrue("after reset", doneAsksToCrop(crop));

        touch(crop.cropView, MotionEvent.ACTION_DOWN, 50, 50);
        touch(crop.cropView, MotionEvent.ACTION_UP, 50, 50);
        // A down and up at the same point draws no outline.
        assertTrue("a tap is no outline", doneAsksToCrop(crop));

        outline(crop, 30, 30, 290, 200);
        crop.doneButton.performClick();
        AppHost.settle(() -> shadowOf(crop).peekNextStartedActivity() != null);
        // Popping the EraseActivity intent empties the queue, because doneAsksToCrop needs nothing
        // pending in order to return true.
        shadowOf(crop).getNextStartedActivity();
        // After a finished cut the outline no longer counts, so a second Done only asks.
        assertTrue("back from the eraser", doneAsksToCrop(crop));
    }

    @Test
    public void rotateTurnsAndKeepsPhotoOnScreen() {
        FreeCropActivity crop = start(halves(150, 300, Color.BLUE));
        int width = crop.sourceBitmap.getWidth(), height = crop.sourceBitmap.getHeight();
        outline(crop, 30, 30, 100, 100);
        // Rotating also drops the outline drawn before it, which is why the next Done only asks.
        crop.rotateButton.performClick();

        assertTrue(doneAsksToCrop(crop));
        Bitmap turned = crop.sourceBitmap;
        // The delta form checks that the turned bitmap has the swapped aspect: turnedWidth /
        // turnedHeight ≈ height / width, which gives height * turnedHeight ≈ width * turnedWidth.
        // The delta of width * 2 allows about two pixels of rounding in turnedWidth.
        assertEquals(height * turned.getHeight(), width * turned.getWidth(), width * 2);
        View screen = crop.findViewById(R.id.rootRelative);
        assertTrue(turned.getWidth() <= screen.getWidth());
        // After the turn the red half is at the top and the blue half at the bottom. The insets of
        // 2 and 3 pixels keep the reads off the edge rows.
        assertEquals(Color.RED, turned.getPixel(turned.getWidth() / 2, 2));
        assertEquals(Color.BLUE, turned.getPixel(turned.getWidth() / 2, turned.getHeight() - 3));
        // cropView must be resized to the turned bitmap's width.
        assertEquals(turned.getWidth(), crop.cropView.getWidth());
    }
}

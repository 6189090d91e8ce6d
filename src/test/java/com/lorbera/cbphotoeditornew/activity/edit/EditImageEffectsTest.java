/*
 * Drives each effect tool of the editor through its real controls on a generated 400x300 photo,
 * then checks pixels of the uncommitted GL preview and of the committed bitmap. host opens a fresh
 * editor for every test and keeps the starting bitmap. Each test picks a tool by its position in
 * the tools list, changes it with clicks, seek bars or touches, then saves or closes it. apply and
 * saved wait for the asynchronous work to finish before checking that the tool went back to NONE,
 * so every pixel read after them sees the finished result.
 */
package com.lorbera.cbphotoeditornew.activity.edit;

import static com.lorbera.cbphotoeditornew.activity.edit.EditImageActivityTest.dominant;
import static com.lorbera.cbphotoeditornew.activity.edit.EditImageActivityTest.item;
import static com.lorbera.cbphotoeditornew.activity.edit.EditImageActivityTest.open;
import static com.lorbera.cbphotoeditornew.activity.edit.EditImageActivityTest.photo;
import static com.lorbera.cbphotoeditornew.activity.edit.EditImageActivityTest.tool;
import static com.lorbera.cbphotoeditornew.activity.edit.EditImageActivityTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;

import com.lorbera.cbphotoeditornew.AppHost;
import com.lorbera.cbphotoeditornew.R;
import com.lorbera.cbphotoeditornew.ServedPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.photo.editor.ui.edit.features.FilterUtils;
import app.photo.editor.ui.edit.features.tools.ToolType;

/** The effect tools of the photo editor, each through the tools list on a 400x300 photo. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = EditImageActivityTest.MediaBitmap.class)
public class EditImageEffectsTest {
    EditImageActivity editor;
    /**
     * The bitmap current just after opening, kept as the reference the effect checks compare
     * against.
     */
    Bitmap before;

    @Before
    public void host() throws Exception {
        ServedPrefs.install(false);
        // Every coordinate in this class assumes 400x300; brush maps picture points using these
        // sizes, so changing them here means changing brush too.
        editor = open(photo(400, 300, 1), true, "2");
        before = editor.photoEditor.getCurrentBitmap();
    }

    /**
     * The result bitmap of the GL view's image handler, i.e. what the active tool shows before it
     * is committed; after a save or close the tests expect it to be the very object image()
     * returns.
     */
    Bitmap preview() {
        return editor.photoEditor.getGLSurfaceView().getImageHandler().getResultBitmap();
    }

    Bitmap image() {
        return editor.photoEditor.getCurrentBitmap();
    }

    /**
     * Counts a colour as grey when red is within 12 of green and green within 12 of blue, leaving
     * room for filter rounding; (128,130,135) passes while (200,60,60) fails on 140. Red against
     * blue is never compared directly, so (100,111,122) passes with a gap of 22.
     */
    static boolean grey(int color) {
        return Math.abs(Color.red(color) - Color.green(color)) < 12 && Math.abs(Color.green(color) - Color.blue(color)) < 12;
    }

    /**
     * Clicks a save or close button, then waits for the loading view to be GONE, because the
     * tool's work ends asynchronously; NONE afterwards shows that the tool panel was left.
     */
    void apply(int id) {
        editor.findViewById(id).performClick();
        AppHost.settle(() -> editor.loadingView.getVisibility() == View.GONE);
        assertEquals(ToolType.NONE, editor.currentTool);
    }

    @Test
    public void filterThumbnailsPickIntensityCompareApplyAndClose() {
        tool(editor, 2);
        // One thumbnail for each entry in FilterUtils.FILTERS, each 100 pixels wide; entry 1 is
        // the grey filter.
        assertEquals(FilterUtils.FILTERS.length, editor.filterList.getAdapter().getItemCount());
        assertEquals(100, editor.filterBitmaps.get(1).getWidth());
        assertTrue(grey(editor.filterBitmaps.get(1).getPixel(20, 20)));
        // Picking entry 1 applies the grey filter to the preview at full strength.
        item(editor.filterList, 1).performClick();
        assertTrue(grey(preview().getPixel(100, 75)));
        editor.filterIntensityBar.setProgress(50);
        int half = preview().getPixel(100, 75);
        // At intensity 50 the pixel lies between the original and grey: no longer grey, yet red
        // has fallen below 200 and green has risen above 10.
        assertFalse(grey(half));
        assertTrue("half way to grey", Color.red(half) < 200 && Color.green(half) > 10);
        // Holding compare sets the GL view's alpha to 0 so the original shows; releasing restores
        // alpha 1.
        touch(editor.compareFilterButton, MotionEvent.ACTION_DOWN, 1, 1);
        assertEquals(0f, editor.photoEditor.getGLSurfaceView().getAlpha(), 0f);
        touch(editor.compareFilterButton, MotionEvent.ACTION_UP, 1, 1);
        assertEquals(1f, editor.photoEditor.getGLSurfaceView().getAlpha(), 0f);
        apply(R.id.imgSaveFilter);
        // Saving commits exactly the half-strength pixel and leaves preview and image as one
        // object.
        assertEquals(half, image().getPixel(100, 75));
        assertSame(image(), preview());

        Bitmap applied = image();
        tool(editor, 2);
        item(editor.filterList, 3).performClick();
        // Closing after picking another filter discards it: both the image and the preview stay
        // the object committed before.
        apply(R.id.imgCloseFilter);
        assertSame(applied, image());
        assertSame(applied, preview());
    }

    @Test
    public void overlayPickIntensityApplyAndClose() {
        // List position 6 opens the overlay tool; positions differ from the enum ordinals checked
        // in the rules tests.
        tool(editor, 6);
        assertEquals(ToolType.OVERLAY, editor.currentTool);
        assertEquals(FilterUtils.OVERLAYS.length, editor.overlayList.getAdapter().getItemCount());
        item(editor.overlayList, 1).performClick();
        int full = preview().getPixel(300, 150);
        assertNotEquals(before.getPixel(300, 150), full);
        editor.overlaySeekBar.setProgress(30);
        int light = preview().getPixel(300, 150);
        // At 30 the red channel moves less far from the original than at full strength.
        assertTrue(Math.abs(Color.red(light) - Color.red(before.getPixel(300, 150))) < Math.abs(Color.red(full) - Color.red(before.getPixel(300, 150))));
        apply(R.id.imgSaveOverlay);
        assertEquals(light, image().getPixel(300, 150));

        Bitmap applied = image();
        tool(editor, 6);
        item(editor.overlayList, 2).performClick();
        apply(R.id.imgCloseOverlay);
        // The overlay picked after reopening is dropped by close.
        assertSame(applied, preview());
    }

    @Test
    public void adjustPicksSetsBarReappliesAllFourApplyAndClose() {
        tool(editor, 5);
        assertEquals(4, editor.adjustList.getAdapter().getItemCount());
        item(editor.adjustList, 2).performClick();
        // Picking entry 2 puts the bar at its neutral 50; dragging to 0 removes all colour, so
        // entry 2 acts on saturation.
        assertEquals(50, editor.adjustSeekBar.getProgress());
        editor.adjustSeekBar.setProgress(0);
        assertTrue(grey(preview().getPixel(100, 75)));
        item(editor.adjustList, 0).performClick();
        // Raising entry 0 to 100 keeps the earlier greying, because every adjustment is reapplied
        // together, and lifts green by more than 60.
        editor.adjustSeekBar.setProgress(100);
        int adjusted = preview().getPixel(100, 75);
        assertTrue("still grey", grey(adjusted));
        assertTrue("brighter", Color.green(adjusted) > Color.green(before.getPixel(100, 75)) + 60);
        apply(R.id.imgSaveAdjust);
        assertEquals(adjusted, image().getPixel(100, 75));

        Bitmap applied = image();
        tool(editor, 5);
        editor.adjustSeekBar.setProgress(10);
        // The change to 10 made after reopening is discarded on close.
        apply(R.id.imgCloseAdjust);
        assertSame(applied, preview());
    }

    DialogFragment dialog(String tag) {
        // Waits until the tagged fragment exists and its view is laid out with a nonzero width;
        // brush needs real view sizes to map picture points.
        AppHost.settle(() -> {
            DialogFragment f = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag(tag);
            return f != null && f.getView() != null && f.getView().getWidth() > 0;
        });
        return (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag(tag);
    }

    void saved(DialogFragment dialog, int save) {
        dialog.getView().findViewById(save).performClick();
        // Done only once the dialog is dismissed and loading has ended, so image() already holds
        // the dialog's result.
        AppHost.settle(() -> dialog.getDialog() == null && editor.loadingView.getVisibility() == View.GONE);
        assertEquals(ToolType.NONE, editor.currentTool);
    }

    @Test
    public void instaFitsPhotoOnBlurredSquare() {
        tool(editor, 7);
        DialogFragment insta = dialog("InstaDialog");
        ((SeekBar) insta.getView().findViewById(R.id.insta_size)).setProgress(30);
        saved(insta, R.id.insta_save);
        assertEquals(400, image().getWidth());
        assertEquals(400, image().getHeight());
        // photo at 80% in the middle; above it the blurred background, not black
        assertEquals(Color.RED, dominant(image().getPixel(100, 140)));
        assertNotEquals(Color.BLACK, image().getPixel(200, 10));
        assertEquals(Color.BLUE, dominant(image().getPixel(300, 10)));
    }

    /** Brushes in a mask dialog at a point of the picture (its own pixels). */
    static void brush(DialogFragment dialog, float x, float y) {
        // Fits the 400x300 picture into the mask view with one uniform scale and centres it by
        // half the leftover space. In an 800x800 view the scale is 2 and the y offset (800-600)/2
        // = 100, so picture (100,75) lands at (200,250). Down, a one-pixel move and up make a
        // short stroke.
        View mask = ((ViewGroup) dialog.getView().findViewById(R.id.mask_container)).getChildAt(0);
        float scale = Math.min(mask.getWidth() / 400f, mask.getHeight() / 300f);
        float vx = (mask.getWidth() - 400 * scale) / 2 + x * scale, vy = (mask.getHeight() - 300 * scale) / 2 + y * scale;
        touch(mask, MotionEvent.ACTION_DOWN, vx, vy);
        touch(mask, MotionEvent.ACTION_MOVE, vx, vy + 1);
        touch(mask, MotionEvent.ACTION_UP, vx, vy + 1);
    }

    @Test
    public void greySplashBlurAndSplashBrushOnAndOff() {
        tool(editor, 8);
        DialogFragment grey = dialog("BlurSplashDialog");
        // Grey splash brings colour back where brushed; after switching to erase, the second
        // stroke is removed, so (100,225) stays grey.
        brush(grey, 100, 75);
        brush(grey, 100, 225);
        grey.getView().findViewById(R.id.mask_erase).performClick();
        brush(grey, 100, 225);
        saved(grey, R.id.mask_save);
        assertEquals(Color.RED, dominant(image().getPixel(100, 75)));
        assertTrue(grey(image().getPixel(100, 225)));
        assertTrue(grey(image().getPixel(300, 150)));

        tool(editor, 9);
        DialogFragment blur = dialog("BlurSplashDialog");
        // Blur brushed at (200,75) changes the neighbouring pixel (198,75) so red no longer
        // dominates; (198,225), unbrushed, keeps the grey committed before.
        brush(blur, 200, 75);
        saved(blur, R.id.mask_save);
        assertNotEquals(Color.RED, dominant(image().getPixel(198, 75)));
        assertTrue(grey(image().getPixel(198, 225)));

        tool(editor, 10);
        DialogFragment splash = dialog("SplashDialog");
        brush(splash, 100, 75);
        saved(splash, R.id.mask_save);
        assertEquals(Color.RED, dominant(image().getPixel(100, 75)));
        // Splash keeps the brushed point red and changes pixels away from the stroke.
        assertNotEquals(image().getPixel(200, 225), before.getPixel(200, 225));
    }

    @Test
    public void colourSplashResultReturnsToTheEditor() {
        tool(editor, 12);
        DialogFragment splash = dialog("ColorSplashDialog");
        brush(splash, 100, 75);
        saved(splash, R.id.mask_save);
        assertEquals(Color.RED, dominant(image().getPixel(100, 75)));
        // The brushed point keeps its red while the unbrushed (300,150) is grey.
        assertTrue(grey(image().getPixel(300, 150)));
    }

    @Test
    public void beautyDeformsWithTipsResetsAndSaves() {
        tool(editor, 11);
        DialogFragment beauty = dialog("BeautyDialog");
        View view = beauty.getView();
        SeekBar level = view.findViewById(R.id.deform_level);
        view.findViewById(R.id.deform_face).performClick();
        // The first choice of face shows a tip; confirming it records first_face as false in the
        // shared preferences.
        ShadowDialog.getLatestDialog().findViewById(R.id.tip_ok).performClick();
        assertFalse(editor.getSharedPreferences("PHOTO_EDITOR_PRO_2019", 0).getBoolean("first_face", true));
        Bitmap source = ((org.wysaid.view.ImageGLSurfaceView) view.findViewById(R.id.deform_render)).getImageHandler().getResultBitmap();
        // Reads the render's result before and after level 20 and expects the two to differ.
        level.setProgress(20);
        Bitmap bloated = ((org.wysaid.view.ImageGLSurfaceView) view.findViewById(R.id.deform_render)).getImageHandler().getResultBitmap();
        assertFalse(bloated.sameAs(source));
        view.findViewById(R.id.deform_reset).performClick();
        // After reset, hip brings its own tip, recorded as first_hip.
        view.findViewById(R.id.deform_hip).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tip_ok).performClick();
        assertFalse(editor.getSharedPreferences("PHOTO_EDITOR_PRO_2019", 0).getBoolean("first_hip", true));
        level.setProgress(0);
        view.findViewById(R.id.deform_slim).performClick();
        level.setProgress(18);
        saved(beauty, R.id.deform_save);
        // Deforming keeps the 400 width while changing pixels.
        assertEquals(400, image().getWidth());
        assertFalse(image().sameAs(before));
    }
}

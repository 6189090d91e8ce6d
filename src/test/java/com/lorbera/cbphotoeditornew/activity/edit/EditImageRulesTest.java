/*
 * Tests the rules the editor's jobs rest on: the difference between free and paid saving, purchase
 * results fed into the billing listener, EXIF orientation and size capping on load, failure on a
 * missing image, fixed tool ordinals with a discard prompt on back, and adjust values under a
 * comma-decimal locale. Each test opens its own editor, and a saved result is read back from the
 * path in the "image" extra of the intent the editor starts.
 */
package com.lorbera.cbphotoeditornew.activity.edit;

import static com.lorbera.cbphotoeditornew.activity.edit.EditImageActivityTest.click;
import static com.lorbera.cbphotoeditornew.activity.edit.EditImageActivityTest.dominant;
import static com.lorbera.cbphotoeditornew.activity.edit.EditImageActivityTest.item;
import static com.lorbera.cbphotoeditornew.activity.edit.EditImageActivityTest.open;
import static com.lorbera.cbphotoeditornew.activity.edit.EditImageActivityTest.photo;
import static com.lorbera.cbphotoeditornew.activity.edit.EditImageActivityTest.saved;
import static com.lorbera.cbphotoeditornew.activity.edit.EditImageActivityTest.tool;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;

import com.lorbera.cbphotoeditornew.AppHost;
import com.lorbera.cbphotoeditornew.R;
import com.lorbera.cbphotoeditornew.ServedPrefs;
import com.lorbera.cbphotoeditornew.activity.PlanSelectActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

import app.photo.editor.ui.edit.features.tools.ToolType;
import app.prefs.AppPrefs;
import c.e.a.a.g_2;
import c.e.a.a.h_2;
import c.e.a.a.o;

/** The rules and error paths the editor's jobs rest on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = EditImageActivityTest.MediaBitmap.class)
public class EditImageRulesTest {
    @Before
    public void host() throws Exception {
        ServedPrefs.install(false);
    }

    static Bitmap file(Intent preview) throws Exception {
        // Decodes the file named by the intent's "image" extra; try-with-resources closes the
        // stream.
        try (FileInputStream in = new FileInputStream(preview.getStringExtra("image"))) {
            return BitmapFactory.decodeStream(in);
        }
    }

    @Test
    public void freeUserSavesFreeContentWatermarkedButIsAskedToUpgradeForPremiumContent() throws Exception {
        EditImageActivity free = open(photo(400, 300, 1), false, "1");
        assertEquals(View.GONE, free.findViewById(R.id.tv_premium).getVisibility());
        click(free, R.id.save);
        // The free session finishes the editor as soon as save is clicked.
        assertTrue(free.isFinishing());
        Intent preview = saved(free);
        assertEquals("1", preview.getStringExtra("type"));
        Bitmap out = file(preview);
        assertNotEquals("watermark", Color.BLUE, dominant(out.getPixel(395, 295)));
        // The watermark sits in the bottom-right corner: (395,295) has lost its blue, yet
        // (395,250) above and (225,295) to the left stay blue.
        assertEquals(Color.BLUE, dominant(out.getPixel(395, 250)));
        assertEquals(Color.BLUE, dominant(out.getPixel(225, 295)));

        EditImageActivity paid = open(photo(400, 300, 1), true, "2");
        assertEquals(View.VISIBLE, paid.findViewById(R.id.tv_premium).getVisibility());
        click(paid, R.id.save);
        Dialog ask = ShadowDialog.getLatestDialog();
        // In this session save first asks; cancel closes the dialog, and go pro starts
        // PlanSelectActivity instead of saving.
        ask.findViewById(R.id.lnr_cancel).performClick();
        assertFalse(ask.isShowing());
        click(paid, R.id.save);
        ShadowDialog.getLatestDialog().findViewById(R.id.lnr_go_pro).performClick();
        assertEquals(PlanSelectActivity.class.getName(), shadowOf(paid).getNextStartedActivity().getComponent().getClassName());
        // Only the free user's file reached the media scanner; the interrupted saves added none.
        assertEquals(Collections.singleton(preview.getStringExtra("image")), ShadowMediaScannerConnection.getSavedPaths());
    }

    /** What Play billing tells the editor's purchases listener. */
    static void billing(EditImageActivity editor, int code, String purchase) throws Exception {
        // Goes through every bound service connection; for each of type o whose client.e is this
        // editor, builds a g_2 with the given code and passes it to client.listener.a with the
        // purchase in a one-element list, or null.
        for (ServiceConnection connection : shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections()) {
            if (connection instanceof o && ((o) connection).client.e == editor) {
                g_2 result = new g_2();
                result.a = code;
                ((o) connection).client.listener.a(result, purchase == null ? null : Arrays.asList(new h_2(purchase)));
            }
        }
    }

    @Test
    public void purchaseMadeInTheEditorMakesTheUserPremiumCancelledDoesNot() throws Exception {
        EditImageActivity paid = open(photo(400, 300, 1), true, "2");
        // Code 1 with no purchase leaves the user not premium; code 0 with a purchase marked
        // purchaseState 1 and acknowledged turns premium on.
        billing(paid, 1, null);
        assertFalse(new AppPrefs(paid).isPremium());
        billing(paid, 0, "{\"purchaseState\":1,\"acknowledged\":true}");
        assertTrue(new AppPrefs(paid).isPremium());
        click(paid, R.id.save);
        Bitmap out = file(saved(paid));
        assertEquals("no watermark", Color.BLUE, dominant(out.getPixel(395, 295)));
        // Saving now leaves no watermark and keeps the editor open.
        assertFalse(paid.isFinishing());
    }

    @Test
    public void loadTurnsEveryExifOrientationUprightAndCapsTheLongSideAt1280() throws Exception {
        // orientation, width, height, then the colours now at the corners left-top, right-top, left-bottom, right-bottom
        int r = Color.RED, g = Color.GREEN, b = Color.BLUE;
        // Orientation 2 mirrors the picture, 3 turns it upside down and 8 rotates it; the
        // 2560x1440 case also tests the cap.
        int[][] cases = {{1, 200, 100, r, b, g, b}, {2, 200, 100, b, r, b, g}, {3, 2560, 1440, b, g, b, r}, {8, 200, 100, b, b, r, g}};
        for (int[] c : cases) {
            Bitmap shown = open(photo(c[1], c[2], c[0]), true, "2").photoEditor.getCurrentBitmap();
            boolean turned = c[0] >= 5;
            // Scales the long side down to 1280 with integer division and never enlarges;
            // 2560x1440 becomes 1280 by 1280*1440/2560 = 720, while 200x100 stays as it is.
            int w = Math.min(c[1], 1280 * c[1] / Math.max(c[1], c[2])), h = Math.min(c[2], 1280 * c[2] / Math.max(c[1], c[2]));
            // Orientations 5 and up swap the sizes, so case 8 shows 200x100 as 100x200.
            assertEquals("orientation " + c[0], turned ? h : w, shown.getWidth());
            assertEquals(turned ? w : h, shown.getHeight());
            // Corners are sampled 4 to 5 pixels inside the edges.
            int x = shown.getWidth() - 5, y = shown.getHeight() - 5;
            assertArrayEquals("orientation " + c[0], Arrays.copyOfRange(c, 3, 7), new int[]{dominant(shown.getPixel(4, 4)),
                    dominant(shown.getPixel(x, 4)), dominant(shown.getPixel(4, y)), dominant(shown.getPixel(x, y))});
        }
    }

    @Test
    public void missingImageEndsLoadingAndSavingItFailsWithAMessage() throws Exception {
        // Installed with true here, unlike the other tests.
        ServedPrefs.install(true);
        EditImageActivity editor = open(new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.jpg"), true, "2");
        // The missing file leaves no bitmap, yet loading still ends.
        assertNull(editor.photoEditor.getCurrentBitmap());
        click(editor, R.id.save);
        AppHost.settle(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Oop! Something went wrong", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());
        File pictures = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES);
        // The Pictures folder is either absent or empty, so the failed save left no file behind.
        assertArrayEquals("no empty file left", new String[0], pictures.exists() ? pictures.list() : new String[0]);
    }

    @Test
    public void toolsKeepTheirOrdinalsAndBackAfterADialogToolOffersDiscard() throws Exception {
        ToolType[] tools = {ToolType.NONE, ToolType.BRUSH, ToolType.TEXT, ToolType.FILTER, ToolType.CROP, ToolType.STICKER,
                ToolType.ADJUST, ToolType.OVERLAY, ToolType.INSTA, ToolType.GREY_SPLASH, ToolType.BLUR, ToolType.SPLASH,
                ToolType.BEAUTY, ToolType.COLOR_SPLASH};
        // Ordinals have gaps, with FILTER at 4 and COLOR_SPLASH at 24; tools list positions
        // differ, e.g. crop is position 3.
        assertArrayEquals(new int[]{0, 1, 2, 4, 6, 7, 8, 9, 10, 11, 12, 13, 14, 24},
                Arrays.stream(tools).mapToInt(Enum::ordinal).toArray());
        EditImageActivity editor = open(photo(400, 300, 1), true, "2");
        tool(editor, 3);
        View crop = EditImageActivityTest.cropView(editor);
        crop.findViewById(R.id.imgClose).performClick();
        // After crop is closed, back shows the discard dialog instead of finishing.
        editor.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(editor.isFinishing());
        // insta (tool 7) and colour splash (tool 12) open dialogs too: closed, back offers the same
        for (int[] t : new int[][]{{7, R.id.insta_close}, {12, R.id.mask_close}}) {
            // btn_no first dismisses the previous discard dialog; then the dialog tool is opened,
            // its close button awaited and clicked, and back must prompt again.
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_no).performClick();
            tool(editor, t[0]);
            AppHost.settle(() -> ShadowDialog.getLatestDialog().findViewById(t[1]) != null);
            ShadowDialog.getLatestDialog().findViewById(t[1]).performClick();
            editor.onBackPressed();
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void adjustValuesSurviveACommaDecimalLocale() throws Exception {
        Locale locale = Locale.getDefault();
        // GERMANY writes decimals with a comma; the finally block restores the default so other
        // tests are unaffected.
        Locale.setDefault(Locale.GERMANY);
        try {
            EditImageActivity editor = open(photo(400, 300, 1), true, "2");
            tool(editor, 5);
            item(editor.adjustList, 2).performClick();
            // For entry 2, 25 is half of the neutral 50, giving saturation 0.5.
            editor.adjustSeekBar.setProgress(25);
            // saturation 0.5 (not "0,5", which the filter cannot read): red half way to grey
            int c = editor.photoEditor.getGLSurfaceView().getImageHandler().getResultBitmap().getPixel(100, 75);
            assertTrue(Color.green(c) > 15 && Color.red(c) < 200);
        } finally {
            Locale.setDefault(locale);
        }
    }
}

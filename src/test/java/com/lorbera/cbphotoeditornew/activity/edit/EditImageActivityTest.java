/*
 * Opens EditImageActivity on JPEGs drawn with known coloured areas and EXIF orientations, then
 * drives each tool by tapping views and sending touches. open() builds the activity visible so
 * that it is laid out and waits for the loading view to go; tool() and click() wait the same way
 * after each step, and item() scrolls a list until the holder exists. Pixels are checked with
 * dominant(), which absorbs JPEG noise, and MediaBitmap decodes real file bytes so that loaded
 * photos keep their content. Applying a tool replaces the editor's current bitmap, while closing
 * or cancelling one must leave the very same Bitmap object. Served settings decide ads and premium
 * before each editor is opened.
 */
package com.lorbera.cbphotoeditornew.activity.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lorbera.cbphotoeditornew.AppHost;
import com.lorbera.cbphotoeditornew.R;
import com.lorbera.cbphotoeditornew.ServedPrefs;
import com.lorbera.cbphotoeditornew.activity.PreviewFrameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

import app.editor.sticker.Sticker;
import app.photo.editor.ui.edit.features.sticker.TextSticker;
import app.photo.editor.ui.edit.features.tools.ToolType;
import app.photo.editor.ui.edit.layer.BrushDrawingView;

/** The photo editor's jobs, with EditImageActivity opened as the app opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = EditImageActivityTest.MediaBitmap.class)
public class EditImageActivityTest {
    /** MediaStore's getBitmap as the platform does it (Robolectric's own gives a blank 100x100). */
    @Implements(MediaStore.Images.Media.class)
    public static class MediaBitmap {
        /**
         * Decodes the bytes actually behind the URI so that the test photos' pixels and size
         * survive a gallery pick.
         */
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    /** A JPEG photo: red top-left, green bottom-left, blue right half; with the given EXIF orientation. */
    static File photo(int w, int h, int orientation) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLUE);
        canvas.clipRect(0, 0, w / 2, h);
        canvas.drawColor(Color.GREEN);
        canvas.clipRect(0, 0, w / 2, h / 2);
        canvas.drawColor(Color.RED);
        File file = File.createTempFile("pick", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        ExifInterface exif = new ExifInterface(file.getAbsolutePath());
        // The orientation is written into the saved file afterwards; 1 is upright, ROTATE_90 asks
        // for a quarter turn clockwise.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "" + orientation);
        exif.saveAttributes();
        return file;
    }

    /** EditImageActivity as MainActivity's gallery pick (or Edit_activity's Next) opens it, loaded. */
    static EditImageActivity open(File image, boolean isPremium, String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditImageActivity.class)
                .putExtra("image", image.getAbsolutePath()).putExtra("type", type).putExtra("isPremium", isPremium);
        // visible() attaches the window so that views are measured and laid out, which the fitting
        // and touch checks need.
        EditImageActivity editor = Robolectric.buildActivity(EditImageActivity.class, intent).setup().visible().get();
        AppHost.settle(() -> editor.loadingView.getVisibility() == View.GONE);
        return editor;
    }

    /**
     * Maps near-pure red, green or blue (one channel above 200, the others below 60) to that
     * colour, so JPEG noise does not break comparisons; any other colour is returned as is, and
     * the assertion then shows its value.
     */
    static int dominant(int color) {
        int r = Color.red(color), g = Color.green(color), b = Color.blue(color);
        return r > 200 && g < 60 && b < 60 ? Color.RED : g > 200 && r < 60 && b < 60 ? Color.GREEN
                : b > 200 && r < 60 && g < 60 ? Color.BLUE : color;
    }

    @Before
    public void host() throws Exception {
        ServedPrefs.install(false);
    }

    @Test
    public void loadsDownscaledUprightAndFits() throws Exception {
        EditImageActivity editor = open(photo(1600, 1200, ExifInterface.ORIENTATION_ROTATE_90), true, "2");
        Bitmap shown = editor.photoEditor.getCurrentBitmap();
        // 1600x1200 turned upright is 1200x1600, and it is shown downscaled by 0.8 to 960x1280.
        assertEquals(960, shown.getWidth());
        assertEquals(1280, shown.getHeight());
        // turned a quarter clockwise: the old bottom-left (green) is now top-left, blue at the bottom
        assertEquals(Color.GREEN, dominant(shown.getPixel(10, 10)));
        // After a clockwise quarter turn the photo's blue right half lies at the bottom, so a
        // point near the bottom middle is blue.
        assertEquals(Color.BLUE, dominant(shown.getPixel(480, 1270)));
        // fitted: as high as the wrapper, as wide as the photo's shape allows, shown
        assertEquals(editor.photoViewWrapper.getHeight() * 960 / 1280, editor.photoEditor.getLayoutParams().width, 1);
        assertEquals(View.VISIBLE, editor.photoEditor.getVisibility());
        // a photo picked through request 123 is turned upright too
        editor.onActivityResult(123, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(400, 300, ExifInterface.ORIENTATION_ROTATE_90))));
        shown = editor.photoEditor.getCurrentBitmap();
        // 400x300 turned upright is 300 wide, small enough to keep its size.
        assertEquals(300, shown.getWidth());
        assertEquals(Color.GREEN, dominant(shown.getPixel(10, 10)));
    }

    /** Taps the tool at this position of the tools list. */
    static void tool(EditImageActivity editor, int position) {
        // Tools sit at fixed positions in the list: 0 brush, 1 text, 3 crop, 4 sticker, 5 adjust.
        item(editor.toolsList, position).performClick();
        AppHost.settle(() -> editor.loadingView.getVisibility() == View.GONE);
    }

    static View item(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // A holder exists only once the scrolled-to row has been laid out.
        AppHost.settle(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void click(EditImageActivity editor, int id) {
        editor.findViewById(id).performClick();
        AppHost.settle(() -> editor.loadingView.getVisibility() == View.GONE);
    }

    static void touch(View view, int action, float x, float y) {
        // Down time and event time are both 0 and there are no meta keys; the event is recycled
        // after dispatch.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    static void drag(View view, float x1, float y1, float x2, float y2) {
        touch(view, MotionEvent.ACTION_DOWN, x1, y1);
        // A midway move is sent before the end point, so the path has more than one segment.
        touch(view, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2);
        touch(view, MotionEvent.ACTION_MOVE, x2, y2);
        touch(view, MotionEvent.ACTION_UP, x2, y2);
    }

    /** A tap on the handle at corner 0-3 (left-top, right-top, left-bottom, right-bottom) of the selected sticker. */
    static void handle(EditImageActivity editor, int corner) {
        // The corners come as x,y pairs in the order given above, so corner n has its x at index
        // 2n and its y at 2n+1.
        float[] c = editor.photoEditor.handlingSticker.getMappedCorners();
        touch(editor.photoEditor, MotionEvent.ACTION_DOWN, c[corner * 2], c[corner * 2 + 1]);
        touch(editor.photoEditor, MotionEvent.ACTION_UP, c[corner * 2], c[corner * 2 + 1]);
    }

    @Test
    public void toolsListSwitchesModesAndPanelsSaveOrClose() throws Exception {
        EditImageActivity editor = open(photo(400, 300, 1), true, "2");
        tool(editor, 0);
        assertEquals(ToolType.BRUSH, editor.currentTool);
        // The save control is hidden while a tool is open and comes back when the tool closes.
        assertEquals(View.GONE, editor.saveControl.getVisibility());
        click(editor, R.id.imgCloseBrush);
        assertEquals(ToolType.NONE, editor.currentTool);
        assertEquals(View.VISIBLE, editor.saveControl.getVisibility());
        tool(editor, 4);
        assertEquals(ToolType.STICKER, editor.currentTool);
        click(editor, R.id.imgSaveSticker);
        assertEquals(ToolType.NONE, editor.currentTool);
        tool(editor, 5);
        assertEquals(ToolType.ADJUST, editor.currentTool);
        click(editor, R.id.imgCloseAdjust);
        assertEquals(ToolType.NONE, editor.currentTool);
        assertEquals(View.VISIBLE, editor.saveControl.getVisibility());
    }

    @Test
    public void brushDrawsMagicSoftErasesUndoesAndFlattensOrCancels() throws Exception {
        EditImageActivity editor = open(photo(400, 300, 1), true, "2");
        tool(editor, 0);
        BrushDrawingView brush = editor.brushManager.brushDrawingView;
        // The brush view must have a size before stroke positions are worked out from it.
        AppHost.settle(() -> brush.getWidth() > 0);
        int w = brush.getWidth(), h = brush.getHeight();
        // Colour position 1 gives white and a size of 30 gives a stroke width of 30, as the two
        // assertions below show.
        item(editor.colorList, 1).performClick();
        editor.brushSizeBar.setProgress(30);
        drag(brush, 10, h / 2f, w - 10, h / 2f);
        assertEquals(1, brush.drawItems.size());
        assertEquals(Color.WHITE, brush.drawItems.peek().linePath.paint.getColor());
        assertEquals(30f, brush.drawItems.peek().linePath.paint.getStrokeWidth(), 0f);

        editor.magicTab.performClick();
        assertEquals(View.VISIBLE, editor.magicList.getVisibility());
        item(editor.magicList, 1).performClick();
        // A magic brush from list position 1 adds an item that carries a bitmap, even for a drag
        // of 2 px.
        drag(brush, 20, 20, 20, 22);
        assertNotNull(brush.drawItems.peek().bitmapItem);

        editor.blurTab.performClick();
        // A blur stroke adds a mask filter to its paint, which makes three items.
        drag(brush, w - 20, 20, w - 20, 40);
        assertNotNull(brush.drawItems.peek().linePath.paint.getMaskFilter());
        assertEquals(3, brush.drawItems.size());

        editor.undoButton.performClick();
        assertEquals(2, brush.drawItems.size());
        editor.redoButton.performClick();
        assertEquals(3, brush.drawItems.size());
        editor.eraseButton.performClick();
        assertEquals(View.VISIBLE, editor.eraseSizeBar.getVisibility());
        editor.eraseSizeBar.setProgress(60);
        // An eraser 60 wide dropped at (w-45, 30) reaches the blur stroke at x = w-20 and removes
        // it, leaving two items.
        drag(brush, w - 45, 30, w - 45, 30);
        assertEquals(2, brush.drawItems.size());
        // a diagonal stroke stays while the eraser rubs the empty corner of its box, and goes when it crosses the line
        editor.drawTab.performClick();
        drag(brush, w / 2f, h / 2f + 30, w - 10, h - 10);
        editor.eraseButton.performClick();
        // The diagonal runs from (w/2, h/2+30) to (w-10, h-10); rubbing along y = h-15 near x =
        // w/2 stays inside its box but far from the line, so the count stays at three.
        drag(brush, w / 2f + 5, h - 15, w / 2f + 15, h - 15);
        assertEquals(3, brush.drawItems.size());
        // The diagonal's midpoint is ((w/2 + w-10)/2, (h/2+30 + h-10)/2) = (0.75w - 5, 0.75h +
        // 10); the short cross stroke through it erases the line.
        float midX = w * 0.75f - 5, midY = h * 0.75f + 10;
        drag(brush, midX - 10, midY + 10, midX + 10, midY - 10);
        assertEquals(2, brush.drawItems.size());

        click(editor, R.id.imgSaveBrush);
        Bitmap flat = editor.photoEditor.getCurrentBitmap();
        // The flattened bitmap must be white where the test expects the first horizontal stroke;
        // OR-ing in 0x0F0F0F lets the low bits of each channel differ.
        assertEquals(Color.WHITE, flat.getPixel(w / 4, h / 2) | 0x0F0F0F);
        assertTrue(brush.drawItems.isEmpty());
        assertEquals(ToolType.NONE, editor.currentTool);

        tool(editor, 0);
        drag(brush, 10, 10, 100, 100);
        click(editor, R.id.imgCloseBrush);
        assertTrue(brush.drawItems.isEmpty());
        // Closing the brush leaves the exact same Bitmap object, which shows that nothing was
        // flattened.
        assertSame(flat, editor.photoEditor.getCurrentBitmap());
    }

    @Test
    public void textEditorAddsTextEditReopensApplyFlattensCancelClears() throws Exception {
        EditImageActivity editor = open(photo(400, 300, 1), true, "2");
        Bitmap before = editor.photoEditor.getCurrentBitmap();
        tool(editor, 1);
        assertEquals(ToolType.TEXT, editor.currentTool);
        // Colour position 2 in the text dialog gives #F44336, as the next assertions check.
        type(editor, "Hello", 2);
        TextSticker text = (TextSticker) editor.photoEditor.getStickers().get(0);
        assertEquals("Hello", text.text);
        assertEquals(Color.parseColor("#F44336"), text.color);

        // The right-top handle of the selected text reopens the dialog with the current text
        // filled in.
        handle(editor, 1);
        assertEquals("Hello", ((EditText) textDialog(editor).findViewById(R.id.text_input)).getText().toString());
        // Passing -1 skips the colour pick, so only the text changes and the same sticker is
        // edited rather than a new one added.
        type(editor, "Bye", -1);
        assertEquals(1, editor.photoEditor.getStickers().size());
        assertEquals("Bye", text.text);

        click(editor, R.id.imgSaveText);
        // Applying the text runs asynchronously; the wait lasts until a new bitmap replaces the
        // one held in before.
        AppHost.settle(() -> editor.photoEditor.getCurrentBitmap() != before);
        assertTrue(editor.photoEditor.getStickers().isEmpty());
        assertFalse(editor.photoEditor.getCurrentBitmap().sameAs(before));

        Bitmap applied = editor.photoEditor.getCurrentBitmap();
        tool(editor, 1);
        type(editor, "Gone", 0);
        click(editor, R.id.imgCloseText);
        assertTrue(editor.photoEditor.getStickers().isEmpty());
        // Cancelling text leaves the applied bitmap as the same object and removes the new
        // sticker.
        assertSame(applied, editor.photoEditor.getCurrentBitmap());
    }

    static Dialog textDialog(EditImageActivity editor) {
        // The dialog fragment is added asynchronously, so the wait lasts until it exists and its
        // dialog is showing.
        AppHost.settle(() -> {
            DialogFragment f = (DialogFragment) editor.getSupportFragmentManager()
                    .findFragmentByTag("TextEditorDialogFragment");
            return f != null && f.getDialog() != null && f.getDialog().isShowing();
        });
        return ((DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("TextEditorDialogFragment")).getDialog();
    }

    static void type(EditImageActivity editor, String text, int color) {
        Dialog dialog = textDialog(editor);
        ((EditText) dialog.findViewById(R.id.text_input)).setText(text);
        // A negative colour leaves the current colour unchanged.
        if (color >= 0) {
            item(dialog.findViewById(R.id.text_colors), color).performClick();
        }
        dialog.findViewById(R.id.text_done).performClick();
        // The fragment is gone once done has been handled, so the next step sees the sticker.
        AppHost.settle(() -> editor.getSupportFragmentManager().findFragmentByTag("TextEditorDialogFragment") == null);
    }

    /**
     * Waits until a page with the given number of stickers has laid-out rows.
     */
    static RecyclerView shownPage(ViewPager pager, int stickers) {
        AppHost.settle(() -> page(pager, stickers) != null);
        return page(pager, stickers);
    }

    static RecyclerView page(ViewPager pager, int stickers) {
        // The pager keeps neighbouring pages as children too, so the page is told apart by its
        // item count and by having rows; every child is assumed to be a RecyclerView.
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView page = (RecyclerView) pager.getChildAt(i);
            if (page.getAdapter().getItemCount() == stickers && page.getChildCount() > 0) {
                return page;
            }
        }
        return null;
    }

    @Test
    public void stickersFromPagerWithHandlesOpacityApplyAndBackRules() throws Exception {
        EditImageActivity editor = open(photo(400, 300, 1), true, "2");
        Bitmap before = editor.photoEditor.getCurrentBitmap();
        List<Sticker> stickers = editor.photoEditor.getStickers();
        tool(editor, 4);
        ViewPager pager = editor.findViewById(R.id.sticker_viewpaper);
        // Tab 1 switches the pager to page 1, whose list holds 4 stickers.
        item(editor.findViewById(R.id.recycler_tab_layout), 1).performClick();
        assertEquals(1, pager.getCurrentItem());
        item(shownPage(pager, 4), 0).performClick();
        assertEquals(1, stickers.size());
        assertEquals(View.VISIBLE, editor.addStickerButton.getVisibility());
        Sticker sticker = stickers.get(0);
        editor.stickerAlphaBar.setProgress(128);
        // An opacity bar value of 128 is copied as is into the sticker's alpha.
        assertEquals(128, sticker.alpha);

        handle(editor, 1);
        float[] c = sticker.getMappedCorners();
        // After the right-top handle, corner 0's x lies right of corner 1's x, so the sticker is
        // mirrored.
        assertTrue("flipped", c[0] > c[2]);
        float size = sticker.getSize();
        PointF mid = sticker.getMappedCenter();
        touch(editor.photoEditor, MotionEvent.ACTION_DOWN, c[6], c[7]);
        // Moves the right-bottom handle to centre + 1.2v + 0.5·(-vy, vx), where v runs from the
        // centre to the handle; that is sqrt(1.44 + 0.25) ≈ 1.3 times as far and about 22.6°
        // around, so the sticker both grows and turns.
        touch(editor.photoEditor, MotionEvent.ACTION_MOVE, mid.x + (c[6] - mid.x) * 1.2f - (c[7] - mid.y) * 0.5f,
                mid.y + (c[7] - mid.y) * 1.2f + (c[6] - mid.x) * 0.5f);
        touch(editor.photoEditor, MotionEvent.ACTION_UP, 0, 0);
        c = sticker.getMappedCorners();
        assertTrue("zoomed", sticker.getSize() > size);
        // A turned sticker's top edge is no longer level, so the two top corners' y values differ
        // by more than 1 px.
        assertNotEquals("turned", c[1], c[3], 1f);
        drag(editor.photoEditor, mid.x, mid.y, mid.x + 40, mid.y);
        // After a 40 px drag to the right, the left-bottom handle puts the sticker's centre back
        // at the middle of the editor's width.
        handle(editor, 2);
        assertEquals(editor.photoEditor.getWidth() / 2f, sticker.getMappedCenter().x, 1f);
        // The left-top handle deletes the sticker, and the opacity bar goes with it.
        handle(editor, 0);
        assertTrue(stickers.isEmpty());
        assertEquals(View.GONE, editor.stickerAlphaBar.getVisibility());

        editor.addStickerButton.performClick();
        item(shownPage(pager, 4), 2).performClick();
        click(editor, R.id.imgSaveSticker);
        // Saving stickers flattens them into a new bitmap and empties the sticker list.
        AppHost.settle(() -> editor.photoEditor.getCurrentBitmap() != before);
        assertFalse(editor.photoEditor.getCurrentBitmap().sameAs(before));
        assertTrue(stickers.isEmpty());

        // back: with the list open it only hides the list; with the add button shown it drops the stickers and leaves
        tool(editor, 4);
        item(shownPage(pager, 4), 0).performClick();
        editor.addStickerButton.performClick();
        editor.onBackPressed();
        assertEquals(ToolType.STICKER, editor.currentTool);
        assertEquals(View.VISIBLE, editor.addStickerButton.getVisibility());
        assertEquals(1, stickers.size());
        editor.onBackPressed();
        assertTrue(stickers.isEmpty());
        assertEquals(ToolType.NONE, editor.currentTool);
    }

    @Test
    public void cropDialogRatioRotateApplyAndClose() throws Exception {
        EditImageActivity editor = open(photo(400, 300, 1), true, "2");
        tool(editor, 3);
        // Crop works in a dialog fragment that has to exist before its views can be clicked.
        View crop = cropView(editor);
        item(crop.findViewById(R.id.fixed_ratio_list), 1).performClick();
        crop.findViewById(R.id.rotate).performClick();
        crop.findViewById(R.id.imgSave).performClick();
        AppHost.settle(() -> editor.getSupportFragmentManager().findFragmentByTag("CropDialogFragment") == null);
        Bitmap cropped = editor.photoEditor.getCurrentBitmap();
        // The ratio at position 1, followed by a rotation, turns the 400x300 photo into a 300x300
        // result here.
        assertEquals(300, cropped.getWidth());
        assertEquals(300, cropped.getHeight());
        // turned clockwise: green top-left, red top-right, blue below
        assertEquals(Color.GREEN, dominant(cropped.getPixel(10, 10)));
        assertEquals(Color.RED, dominant(cropped.getPixel(290, 10)));
        assertEquals(Color.BLUE, dominant(cropped.getPixel(150, 290)));
        assertEquals(ToolType.NONE, editor.currentTool);

        tool(editor, 3);
        cropView(editor).findViewById(R.id.imgClose).performClick();
        AppHost.settle(() -> editor.getSupportFragmentManager().findFragmentByTag("CropDialogFragment") == null);
        // Closing the crop dialog leaves the same Bitmap object.
        assertSame(cropped, editor.photoEditor.getCurrentBitmap());
    }

    /**
     * Waits until the crop fragment has created its view.
     */
    static View cropView(EditImageActivity editor) {
        AppHost.settle(() -> {
            DialogFragment f = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("CropDialogFragment");
            return f != null && f.getView() != null;
        });
        return editor.getSupportFragmentManager().findFragmentByTag("CropDialogFragment").getView();
    }

    static Intent saved(EditImageActivity editor) {
        // peekNextStartedActivity leaves the intent in the queue, so AppHost.next can still open
        // the preview afterwards.
        AppHost.settle(() -> shadowOf(editor).peekNextStartedActivity() != null);
        return shadowOf(editor).peekNextStartedActivity();
    }

    @Test
    public void premiumUserSavesFileScannedAndPreviewOpens() throws Exception {
        ServedPrefs.install(true);
        EditImageActivity editor = open(photo(400, 300, 1), true, "2");
        click(editor, R.id.save);
        Intent preview = saved(editor);
        File file = new File(preview.getStringExtra("image"));
        // Exactly one path, the saved file, was handed to the media scanner.
        assertEquals(Collections.singleton(file.getAbsolutePath()), ShadowMediaScannerConnection.getSavedPaths());
        Bitmap out = BitmapFactory.decodeStream(new FileInputStream(file));
        // The saved file keeps the photo's full 400 px width, and its bottom-right corner is still
        // blue.
        assertEquals(400, out.getWidth());
        assertEquals(Color.BLUE, dominant(out.getPixel(395, 295)));
        PreviewFrameActivity shown = AppHost.next(editor, PreviewFrameActivity.class);
        assertEquals("2", shown.getIntent().getStringExtra("type"));
        // Saving opens the preview but does not finish the editor.
        assertFalse(editor.isFinishing());
    }

    @Test
    public void backInNoModeAsksToDiscardNoStaysYesCloses() throws Exception {
        EditImageActivity editor = open(photo(400, 300, 1), true, "2");
        // With no tool open, the exit button asks before discarding; no only closes the dialog,
        // and back asks the same question.
        editor.findViewById(R.id.exitEditMode).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertTrue(editor.isFinishing());
    }

    /** An ad that loads (the stand-in's always fail, which empties the slot for everyone). */
    @Implements(AdView.class)
    public static class LoadedAd extends ShadowView {
        /**
         * Does nothing, so no load failure ever empties the slot and the AdView stays inside it.
         */
        @Implementation
        protected void loadAd(AdRequest request) {
        }
    }

    @Test
    @Config(shadows = {MediaBitmap.class, LoadedAd.class}, instrumentedPackages = "com.google.android.gms.ads")
    public void bannerSlotEmptyForPremiumFilledForFree() throws Exception {
        // Served settings are free here, from the @Before step, so the slot holds an AdView even
        // though the intent says isPremium true.
        FrameLayout slot = open(photo(40, 30, 1), true, "2").findViewById(R.id.admob_banner);
        assertTrue(slot.getChildAt(0) instanceof AdView);
        // Only the served premium setting empties the slot; the intent extra is the same as
        // before.
        ServedPrefs.install(true);
        slot = open(photo(40, 30, 1), true, "2").findViewById(R.id.admob_banner);
        assertEquals(0, slot.getChildCount());
    }
}

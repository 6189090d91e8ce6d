/*
 * Robolectric tests for Edit_activity. Each test opens it with an intent carrying a frame URL, a
 * thumb URL, a premium-frame flag and a type, waits for the frame to load, then drives its tools
 * with real clicks and synthesized multi-pointer touches. The helpers are shared with other tests:
 * touch builds multi-pointer events, drag does a one-finger stroke, halves makes two-colour
 * bitmaps whose colours reveal position and flips, and drawn renders a view to pixels. Gallery
 * serves the static photo file, which must be set before anything queries it. Results between the
 * picker, crop, erase and editor screens are fed back by hand.
 */
package com.lorbera.cbphotoeditornew.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lorbera.cbphotoeditornew.AppHost;
import com.lorbera.cbphotoeditornew.R;
import com.lorbera.cbphotoeditornew.ServedPrefs;
import com.lorbera.cbphotoeditornew.activity.edit.EditImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.time.Duration;

import app.prefs.sticker.StickerView;

/** The frame composer, opened as Story_activity (type "1") and FrameActivity (type "0") open it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditActivityTest {
    /**
     * Read by Gallery on every query and open; a test sets it before registering the provider, and
     * it stays set for later tests in the same class.
     */
    static File photo;

    @Before
    public void host() throws Exception {
        AppHost.install();
    }

    static Edit_activity open(String image, boolean premiumFrame, String type) {
        Edit_activity activity = start(image, premiumFrame, type);
        // Each wait also accepts a finishing activity, the outcome of a failed frame load, so open
        // returns for that case too.
        AppHost.settle(() -> activity.isFinishing() || activity.mainLayout.getVisibility() == View.VISIBLE);
        AppHost.settle(() -> activity.isFinishing() || activity.canvasLayout.getLayoutParams().width > 0);
        return activity;
    }

    static Edit_activity start(String image, boolean premiumFrame, String type) {
        // The thumb name swaps ".png" for "_thumb.png", so story_love_3.png gives
        // story_love_3_thumb.png. An empty name leaves the bare base URL, which the failed-load
        // test uses.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Edit_activity.class)
                .putExtra("imageUrl", "http://cdn.example/uploads/" + image)
                .putExtra("imageThumb", "http://cdn.example/uploads/" + image.replace(".png", "_thumb.png"))
                .putExtra("isPremium", premiumFrame).putExtra("type", type);
        return Robolectric.buildActivity(Edit_activity.class, intent).setup().get();
    }

    /** Sends one touch event to v; xy holds each pointer's x, y (view coordinates). */
    static void touch(View v, int action, float... xy) {
        // Pairs are read in order and pointer ids are 0 to n-1; an odd trailing value is ignored.
        // For example, (0, 0, 20, 0) gives pointer 0 at (0,0) and pointer 1 at (20,0).
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long t = SystemClock.uptimeMillis();
        // Down and event time are equal. The trailing arguments set meta and button state 0, x and
        // y precision 1, and device, edge flags, source and flags 0.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** A finger put down at (x0, y0), moved to (x1, y1) and lifted. */
    static void drag(View v, float x0, float y0, float x1, float y1) {
        touch(v, MotionEvent.ACTION_DOWN, x0, y0);
        touch(v, MotionEvent.ACTION_MOVE, x1, y1);
        // Lifting at the move's end point adds no further motion, so a one-finger drag moves by
        // exactly (x1 - x0, y1 - y0).
        touch(v, MotionEvent.ACTION_UP, x1, y1);
    }

    /** w x h, the left half red, the right half the given colour. */
    static Bitmap halves(int w, int h, int right) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        // Columns from w/2 on get the right colour. For w = 200 that is columns 100 to 199; an odd
        // width gives the right colour the extra column.
        for (int x = w / 2; x < w; x++) {
            for (int y = 0; y < h; y++) {
                bitmap.setPixel(x, y, right);
            }
        }
        return bitmap;
    }

    static Bitmap drawn(View v) {
        // The view must be laid out first, because createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The gallery as a content provider: one photo with its file path in the DATA column. */
    public static class Gallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{photo.getPath()});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(photo, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        /**
         * Every Uri is typed as a PNG image; the write operations change nothing and report no
         * rows.
         */
        public String getType(Uri uri) { return "image/png"; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void storyFrameLoadsSizedToImageWithPremiumBadge() {
        Edit_activity activity = open("story_love_3.png", true, "1");

        assertTrue(activity.bannerImage.getMeasuredWidth() > 0);
        // The canvas takes exactly the measured size of the loaded frame image.
        assertEquals(activity.bannerImage.getMeasuredWidth(), activity.canvasLayout.getLayoutParams().width);
        assertEquals(activity.bannerImage.getMeasuredHeight(), activity.canvasLayout.getLayoutParams().height);
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        // The badge appears because the intent's isPremium flag is true.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_premium).getVisibility());
    }

    @Test
    public void failedFrameLoadFinishesWithoutPrompt() {
        Edit_activity activity = open("", false, "0");
        // Two seconds of looper time give any delayed prompt its chance to appear before the
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertTrue(activity.isFinishing());
        assertTrue(activity.selectImageDialog == null || !activity.selectImageDialog.isShowing());
    }

    @Test
    public void promptPickCropEraseGivesDraggableCutOut() throws Exception {
        photo = File.createTempFile("pick", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 200 x 150 picture, red on the left and blue on the right.
            halves(200, 150, Color.BLUE).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        Edit_activity activity = open("frame_nature_1.png", false, "0");
        // With type "0", the image prompt is shown once the frame has loaded.
        AppHost.settle(() -> activity.selectImageDialog != null && activity.selectImageDialog.isShowing());

        activity.selectImageDialog.findViewById(R.id.select_image).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // The pick also sits in the plain started-activity queue, and taking it out here leaves
        // the crop screen as the next entry there.
        shadowOf(activity).getNextStartedActivity();
        assertFalse(activity.selectImageDialog.isShowing());
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(1012, pick.requestCode);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/1")));

        FreeCropActivity crop = AppHost.next(activity, FreeCropActivity.class);
        FreeCropActivityTest.outline(crop, 20, 20, 120, 120);
        crop.doneButton.performClick();
        AppHost.settle(() -> shadowOf(crop).peekNextStartedActivity() != null);
        EraseActivity erase = AppHost.next(crop, EraseActivity.class);
        AppHost.settle(() -> erase.editView != null);
        erase.saveButton.performClick();
        // Each result is delivered with a freshly built intent naming the child screen, then
        // passed up the chain: erase to crop, crop to the composer.
        shadowOf(crop).receiveResult(new Intent(crop, EraseActivity.class), shadowOf(erase).getResultCode(), shadowOf(erase).getResultIntent());
        assertTrue(crop.isFinishing());
        shadowOf(activity).receiveResult(new Intent(activity, FreeCropActivity.class), shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        // The cut-out is added as the last child of the sticker layout.
        View layer = activity.stickerLayout.getChildAt(activity.stickerLayout.getChildCount() - 1);
        ImageView image = layer.findViewById(R.id.photo_editor_sdk_image_iv);
        assertSame(erase.editView.getFinalBitmap(), ((BitmapDrawable) image.getDrawable()).getBitmap());
        // A drag from (5,5) to (45,25) moves the layer 40 px right.
        drag(layer, 5, 5, 45, 25);
        assertEquals(40, layer.getTranslationX(), 0.5);
        touch(layer, MotionEvent.ACTION_DOWN, 0, 0);
        // The second pointer goes down at (10,0), 10 px from the first, then moves to (20,0).
        // Doubling the span to 20 px must scale the layer by 2.
        touch(layer, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 0, 10, 0);
        touch(layer, MotionEvent.ACTION_MOVE, 0, 0, 20, 0);
        assertEquals(2, layer.getScaleX(), 0.05);
    }

    @Test
    public void textPopupAddsStyledDraggableText() {
        Edit_activity activity = open("frame_nature_1.png", false, "0");
        // The new text layer is expected at this index, just after the existing children.
        int before = activity.canvasLayout.getChildCount();
        activity.findViewById(R.id.imgText).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        EditText edit = content.findViewById(R.id.add_text_edit_text);
        edit.setText("Hello");
        // Picks a font, right alignment, and a colour from the middle of the colour bar.
        content.findViewById(R.id.tv_f3).performClick();
        content.findViewById(R.id.img_right).performClick();
        View bar = content.findViewById(R.id.colorseekbar);
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, 5);
        content.findViewById(R.id.add_text_done_tv).performClick();

        assertFalse(popup.isShowing());
        View layer = activity.canvasLayout.getChildAt(before);
        TextView text = layer.findViewById(R.id.photo_editor_sdk_text_tv);
        // The layer's text is expected to carry a trailing space after the typed text.
        assertEquals("Hello ", text.getText().toString());
        assertEquals(edit.getCurrentTextColor(), text.getCurrentTextColor());
        // Tapping the bar moved the colour away from white, and the layer copies the edit field's
        // colour and typeface.
        assertNotEquals(Color.WHITE, text.getCurrentTextColor());
        assertEquals(Gravity.RIGHT, text.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertSame(edit.getTypeface(), text.getTypeface());
        drag(layer, 5, 5, 25, 35);
        // The drag runs 20 px right and 30 px down; only the vertical move is checked here.
        assertEquals(30, layer.getTranslationY(), 0.5);
    }

    @Test
    public void tagDialogSetsThenHidesCaption() {
        Edit_activity activity = open("story_love_1.png", false, "1");
        TextView tag = activity.findViewById(R.id.text_tag);
        // A non-empty caption shows the tag; the following empty caption must hide it again.
        for (String caption : new String[]{"Summer", ""}) {
            activity.findViewById(R.id.imgTag).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.et_alert)).setText(caption);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(caption, tag.getText().toString());
            assertEquals(caption.isEmpty() ? View.GONE : View.VISIBLE, tag.getVisibility());
            assertEquals(Color.BLACK, tag.getCurrentTextColor());
        }
    }

    @Test
    public void stickerSelectsMovesScalesFlipsAndDeletes() {
        Edit_activity activity = open("story_love_1.png", false, "1");
        activity.addBitmapSticker(halves(120, 60, Color.BLUE));
        StickerView first = activity.currentSticker;
        activity.addBitmapSticker(halves(120, 60, Color.BLUE));
        // Adding a sticker makes it current, so the first one has to be reselected by touching it.
        assertNotEquals(first, activity.currentSticker);
        AppHost.settle(() -> first.getWidth() > 0);
        float cx = first.getWidth() / 2f, cy = first.getHeight() / 2f;
        drawn(first);

        touch(first, MotionEvent.ACTION_DOWN, cx, cy);
        assertSame(first, activity.currentSticker);
        touch(first, MotionEvent.ACTION_MOVE, cx + 10, cy);
        // cx follows the sticker's centre after the 10 px move.
        touch(first, MotionEvent.ACTION_UP, cx + 10, cy);
        cx += 10;
        // The 120 x 60 sticker has half-sizes 60 and 30, so this drag starts on its bottom-right
        // corner and pulls it outwards by the same amount, doubling it.
        drag(first, cx + 60, cy + 30, cx + 120, cy + 60);
        // 100 px left of centre lies past the old 60 px half-width, so red there shows the sticker
        // grew.
        assertEquals(Color.RED, drawn(first).getPixel((int) cx - 100, (int) cy));
        // A tap on the bottom-left corner at the doubled size (-120, +60) mirrors the sticker, so
        // the same spot turns blue.
        drag(first, cx - 120, cy + 60, cx - 120, cy + 60);
        assertEquals(Color.BLUE, drawn(first).getPixel((int) cx - 100, (int) cy));
        // A tap on the top-left corner removes the sticker from both the layout and the list.
        touch(first, MotionEvent.ACTION_DOWN, cx - 120, cy - 60);
        assertEquals(-1, activity.stickerLayout.indexOfChild(first));
        assertFalse(activity.stickerViews.contains(first));
    }

    @Test
    public void previewShowsThumbAndNoBannerForPremium() throws Exception {
        ServedPrefs.install(true);
        Edit_activity activity = open("story_love_1.png", false, "1");
        activity.findViewById(R.id.iv_preview).performClick();
        ImageView thumb = activity.findViewById(R.id.iv_thumb);
        AppHost.settle(() -> thumb.getDrawable() != null);

        assertEquals(View.VISIBLE, activity.previewLayout.getVisibility());
        // For a premium user the banner container stays empty.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.admob_banner)).getChildCount());
        activity.findViewById(R.id.iv_cancel).performClick();
        assertEquals(View.GONE, activity.previewLayout.getVisibility());
    }

    @Test
    public void nextSavesJpegOpensEditorAndItsResultCloses() throws Exception {
        ServedPrefs.install(true);
        Edit_activity activity = open("story_love_3.png", true, "1");
        activity.findViewById(R.id.text_preview).performClick();

        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(EditImageActivity.class.getName(), next.intent.getComponent().getClassName());
        // The request code must be 987 for the editor's answer to reach this activity.
        assertEquals(987, next.requestCode);
        assertTrue(next.intent.getBooleanExtra("isPremium", false));
        assertEquals("1", next.intent.getStringExtra("type"));
        try (FileInputStream in = new FileInputStream(next.intent.getStringExtra("image"))) {
            // 0xFF 0xD8 is the JPEG start-of-image marker, so the saved file is a JPEG.
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
        // The watermark is hidden because the user is premium.
        assertEquals(View.GONE, activity.watermark.getVisibility());
        // An OK result with no data is enough to close the composer.
        shadowOf(activity).receiveResult(next.intent, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void removeWatermarkOfferUpgradesOrCloses() {
        Edit_activity activity = open("story_love_1.png", false, "1");
        // No premium prefs are installed here, so the watermark shows.
        assertEquals(View.VISIBLE, activity.watermark.getVisibility());
        activity.findViewById(R.id.imgVideoad).performClick();
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.lnr_go_pro).performClick();
        assertFalse(offer.isShowing());
        // Go Pro closes the offer and opens the plan screen.
        assertEquals(PlanSelectActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.imgVideoad).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        // Closing the second offer starts nothing.
        again.findViewById(R.id.close_button).performClick();
        assertFalse(again.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backClosesPickerThenShowsExitCardOnceThenLeaves() throws Exception {
        ServedPrefs.install(false);
        Edit_activity activity = open("story_love_1.png", false, "1");
        // Opens the sticker picker, so the first back press has something to close.
        activity.onStickerClick(null);
        shadowOf(Looper.getMainLooper()).idle();
        View back = activity.findViewById(R.id.image_back);

        back.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The first back closes the picker and empties the fragment back stack, but the activity
        // stays open.
        assertEquals(View.GONE, activity.fragmentFrame.getVisibility());
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertFalse(activity.isFinishing());
        back.performClick();
        // The second back hides the editor and shows the exit card filled from the stored
        // campaigns.
        assertEquals(View.VISIBLE, activity.cardAds.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rootView).getVisibility());
        assertFalse(activity.adHeadline.getText().toString().isEmpty());
        activity.adCallToAction.performClick();
        // The call to action opens a view intent and leaves the activity open; only the next back
        // finishes it.
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void premiumUserLeavesOnBack() throws Exception {
        ServedPrefs.install(true);
        Edit_activity activity = open("story_love_1.png", false, "1");
        activity.findViewById(R.id.image_back).performClick();
        assertTrue(activity.isFinishing());
        // A premium user leaves at once, and the exit card is never set up.
        assertNull(activity.cardAds);
    }
}

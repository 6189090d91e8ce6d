/*
 * Robolectric tests of the ImageEdit screen, run with native graphics so that drawn pixels can be
 * checked. Before each test, open puts the suit and the cut-out photo into the static fields that
 * SelectsuitActivity and AppConstants hand over. It then builds the activity and keeps its
 * frame_main container. The tests click panels and list rows, draw views into bitmaps and compare
 * pixel colours. Helpers cover the gallery-then-cropper background flow, finding views by text,
 * and comparing colours with a tolerance. The MediaBitmap shadow from EditImageActivityTest
 * applies to all tests.
 */
package com.lorbera.cbphotoeditornew;

import static com.lorbera.cbphotoeditornew.SelectsuitActivityTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.MaskFilter;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.lorbera.cbphotoeditornew.activity.edit.EditImageActivityTest;
import com.lorbera.cbphotoeditornew.utils.AppConstants;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;
import java.util.List;

import app.prefs.sticker.StickerView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = EditImageActivityTest.MediaBitmap.class)
public class ImageEditTest {
    /**
     * The activity under test, built again before each test.
     */
    private ImageEdit edit;
    /**
     * A 40×40 bitmap filled with Color.RED, so every pixel of the photo reads pure red.
     */
    private Bitmap photo;
    /**
     * frame_main, the container to which stickers and text stickers are added as children.
     */
    private FrameLayout frame;

    /** ImageEdit as SelectsuitActivity opens it: suit e7 chosen, the cut-out photo handed over. */
    @Before
    public void open() throws Exception {
        // The statics are set before the activity is built; showsSuitAdAndDraggablePhoto finds
        // both on screen right after setup.
        AppHost.install();
        SelectsuitActivity.selectedsuit = R.drawable.e7;
        photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        AppConstants.bitmap = photo;
        edit = Robolectric.buildActivity(ImageEdit.class, new Intent(RuntimeEnvironment.getApplication(), ImageEdit.class)).setup().get();
        frame = edit.findViewById(R.id.frame_main);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each click is followed by an idle, so posted work finishes before the next assertion.
     */
    private void click(int id) {
        edit.findViewById(id).performClick();
        idle();
    }

    private int visibility(int id) {
        return edit.findViewById(id).getVisibility();
    }

    private static Bitmap snapshot(View view) {
        // Draws the view at its laid-out size; createBitmap throws for a zero width or height, so
        // the view must have been laid out.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static int centre(Bitmap bitmap) {
        // For the 40×40 photo this reads pixel (20, 20).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** The items of a HorizontalListView row. */
    private ViewGroup row(int id) {
        // The id must name a ViewGroup whose first child holds one view per item.
        return (ViewGroup) ((ViewGroup) edit.findViewById(id)).getChildAt(0);
    }

    private static View withText(View view, String text) {
        // A depth-first search that returns the first TextView whose text equals the given string,
        // EditText included, or null.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // The instanceof test in the loop condition keeps views that are not groups from being
        // cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void assertColor(int expected, int actual) {
        // Compares the blue, green and red bytes (shifts 0, 8 and 16) and ignores alpha; each may
        // differ by at most 23. For example, 0xFF0000FF against 0xFF0A0AF0 differs by 10, 10 and
        // 15, so it passes.
        for (int shift = 0; shift <= 16; shift += 8) {
            assertTrue(Integer.toHexString(actual), Math.abs((expected >> shift & 255) - (actual >> shift & 255)) < 24);
        }
    }

    /** Picks a picture in the gallery for the background; returns the cropper it opens. */
    private Intent pickBackground(Uri picture) {
        // The gallery button starts a chooser wrapping an ACTION_PICK intent; feeding back a
        // picked picture makes the activity start the cropper, which is returned.
        click(R.id.img_gallary);
        Intent chooser = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        shadowOf(edit).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picture));
        return shadowOf(edit).getNextStartedActivity();
    }

    private void returnFromCropper(Intent cropIntent) {
        // The cropper is built from the intent ImageEdit sent. If it has already finished by
        // itself, its result goes back as it is; otherwise its Crop button is pressed first.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().get();
        idle();
        if (!cropper.isFinishing()) {
            withText(cropper.getWindow().getDecorView(), "Crop").performClick();
        }
        // The cropper's result code and data are delivered to ImageEdit as the answer to the crop
        // intent.
        shadowOf(edit).receiveResult(cropIntent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    private Bitmap background() {
        // null when imgbg has no drawable, as after the none button.
        BitmapDrawable drawable = (BitmapDrawable) ((ImageView) edit.findViewById(R.id.imgbg)).getDrawable();
        return drawable == null ? null : drawable.getBitmap();
    }

    @Test
    public void showsSuitAdAndDraggablePhoto() {
        ImageView suit = edit.findViewById(R.id.setsuit);
        assertEquals(R.drawable.e7, shadowOf(suit.getDrawable()).getCreatedFromResId());
        assertTrue(((ViewGroup) edit.findViewById(R.id.adViewContainer)).getChildAt(0) instanceof AdView);
        ImageView photoView = edit.findViewById(R.id.imagestic);
        assertSame(photo, ((BitmapDrawable) photoView.getDrawable()).getBitmap());
        // The frame's centre pixel shows the photo's red.
        assertEquals(Color.RED, centre(snapshot(frame)));

        // A drag from (10, 10) to (40, 30) must move the photo by the difference: 30 across and 20
        // down.
        touch(photoView, MotionEvent.ACTION_DOWN, 10, 10);
        touch(photoView, MotionEvent.ACTION_MOVE, 40, 30);
        touch(photoView, MotionEvent.ACTION_UP, 40, 30);

        assertEquals(30f, photoView.getTranslationX(), 0.01f);
        assertEquals(20f, photoView.getTranslationY(), 0.01f);
    }

    @Test
    public void backgroundFromAssetsNoneOrCroppedGalleryPicture() throws Exception {
        click(R.id.backgrounds);
        assertEquals(View.VISIBLE, visibility(R.id.llbg));
        // One row item for each file in assets/bgs.
        assertEquals(edit.getAssets().list("bgs").length, row(R.id.HLbgs).getChildCount());
        row(R.id.HLbgs).getChildAt(1).performClick();
        // Item 1 is compared at pixel (5, 5) with the second file listed in bgs, decoded directly.
        Bitmap asset = BitmapFactory.decodeStream(edit.getAssets().open("bgs/" + edit.getAssets().list("bgs")[1]));
        assertEquals(asset.getPixel(5, 5), background().getPixel(5, 5));

        click(R.id.img_non);
        assertNull(background());

        // A 60×60 blue picture goes through the gallery and the cropper; assertColor's tolerance
        // is used because the cropped picture need not match exactly.
        returnFromCropper(pickBackground(SelectsuitActivityTest.photo(Color.BLUE, 60, 60)));
        assertColor(Color.BLUE, centre(background()));
    }

    @Test
    public void stickerListAddsSticker() {
        click(R.id.llsticker);
        assertEquals(View.VISIBLE, visibility(R.id.Sticker));
        // 89 sticker items; the assertion below shows that item 0 draws R.drawable.sticker_89.
        assertEquals(89, row(R.id.Sticker).getChildCount());
        int before = frame.getChildCount();

        row(R.id.Sticker).getChildAt(0).performClick();
        idle();

        // The new sticker is added as the last child of frame, at index before.
        assertEquals(before + 1, frame.getChildCount());
        View sticker = frame.getChildAt(before);
        assertTrue(sticker instanceof StickerView);
        // Pixel (24, 24) of the sticker art must appear at the centre of the sticker view's
        // drawing.
        int art = BitmapFactory.decodeResource(edit.getResources(), R.drawable.sticker_89).getPixel(24, 24);
        assertEquals(art, centre(snapshot(sticker)));
    }

    @Test
    public void textDialogAddsStyledTextAsSticker() {
        click(R.id.lltext);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.ET_text)).setText("Hi");
        // Done with text fills the preview and shows the styling panel setdata.
        dialog.findViewById(R.id.ed_done).performClick();
        TextView preview = dialog.findViewById(R.id.TV_Text);
        assertEquals("Hi", preview.getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.setdata).getVisibility());

        Spinner fonts = dialog.findViewById(R.id.spinnerFont);
        // Eight fonts; selecting index 3 must give the preview a different Typeface object.
        assertEquals(8, fonts.getCount());
        Typeface typeface = preview.getTypeface();
        fonts.setSelection(3);
        idle();
        assertNotSame(typeface, preview.getTypeface());
        ((SeekBar) dialog.findViewById(R.id.size)).setProgress(50);
        // Progress 50 sets the preview's text size to 50 pixels.
        assertEquals(50f, preview.getTextSize(), 0.01f);
        // btn puts a shader on the text paint; choosing a plain colour later clears it.
        dialog.findViewById(R.id.btn).performClick();
        assertNotNull(preview.getPaint().getShader());
        RadioGroup style = dialog.findViewById(R.id.rg);
        // Emboss and deboss each set an EmbossMaskFilter, but different instances; normal removes
        // the mask filter.
        style.check(R.id.rb_emboss);
        MaskFilter emboss = preview.getPaint().getMaskFilter();
        assertTrue(emboss instanceof EmbossMaskFilter);
        style.check(R.id.rb_deboss);
        assertTrue(preview.getPaint().getMaskFilter() instanceof EmbossMaskFilter);
        assertNotSame(emboss, preview.getPaint().getMaskFilter());
        style.check(R.id.rb_normal);
        assertNull(preview.getPaint().getMaskFilter());

        // The colour picker's hex field starts as #FFFFFFFF and is found by that text; entering
        // #FF00AA00 and confirming sets the text colour and drops the shader.
        dialog.findViewById(R.id.colorpic).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) withText(picker.getWindow().getDecorView(), "#FFFFFFFF")).setText("#FF00AA00");
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0xFF00AA00, preview.getCurrentTextColor());
        assertNull(preview.getPaint().getShader());

        int before = frame.getChildCount();
        // Closing the dialog adds the styled text to frame as a new child. At least one pixel of
        // exactly 0xFF00AA00 in its drawing shows that the chosen colour reached the sticker.
        dialog.findViewById(R.id.dailog_close).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(before + 1, frame.getChildCount());
        Bitmap sticker = snapshot(frame.getChildAt(before));
        int[] pixels = new int[sticker.getWidth() * sticker.getHeight()];
        sticker.getPixels(pixels, 0, sticker.getWidth(), 0, 0, sticker.getWidth(), sticker.getHeight());
        boolean text = false;
        for (int pixel : pixels) {
            text |= pixel == 0xFF00AA00;
        }
        assertTrue(text);
    }

    @Test
    public void effectListAppliesEffects() {
        click(R.id.lleffect);
        assertEquals(View.VISIBLE, visibility(R.id.HL_Effact));
        ImageView photoView = edit.findViewById(R.id.imagestic);
        // ef2 already carries a colour filter before it is clicked.
        assertNotNull(((ImageView) edit.findViewById(R.id.ef2)).getColorFilter());

        click(R.id.ef2);
        // Grey means red, green and blue are equal and above zero: the red photo is desaturated,
        // not blacked out.
        int grey = centre(snapshot(photoView));
        assertTrue(Color.red(grey) > 0);
        assertEquals(Color.red(grey), Color.green(grey));
        assertEquals(Color.red(grey), Color.blue(grey));
        // The effect also sets a colour filter on the background.
        assertNotNull(((ImageView) edit.findViewById(R.id.imgbg)).getColorFilter());

        // Original brings back the photo's pure red.
        click(R.id.ef_original);
        assertEquals(Color.RED, centre(snapshot(photoView)));
    }

    @Test
    public void brightnessBarLightensAndDarkensBackground() {
        // A uniform 0x80 grey background lets one pixel show the brightness change.
        Bitmap grey = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        grey.eraseColor(0xFF808080);
        ImageView background = edit.findViewById(R.id.imgbg);
        background.setImageBitmap(grey);
        click(R.id.seekbrightness);
        SeekBar bar = edit.findViewById(R.id.seek_bright);
        assertEquals(View.VISIBLE, bar.getVisibility());

        // Progress 100 leaves 0x80 as it is, 150 gives about 0xBF and 40 about 0x33, within
        // assertColor's tolerance of 23 per channel.
        bar.setProgress(150);
        assertColor(0xFFBFBFBF, centre(snapshot(background)));
        bar.setProgress(40);
        assertColor(0xFF333333, centre(snapshot(background)));
        bar.setProgress(100);
        assertEquals(0xFF808080, centre(snapshot(background)));
    }

    @Test
    public void saveWritesComposedPictureScansItAndOpensCreation() throws Exception {
        // Saving finishes the activity and leaves the file path in the static
        // ImageEdit.savedImagePath.
        click(R.id.save);

        assertTrue(edit.isFinishing());
        File saved = new File(ImageEdit.savedImagePath);
        Bitmap picture = BitmapFactory.decodeStream(new FileInputStream(saved));
        // The saved centre is the red photo, and pixel (2, 2) matches pixel (1, 1) of the suit
        // art.
        assertColor(Color.RED, centre(picture));
        int suit = BitmapFactory.decodeResource(edit.getResources(), R.drawable.e7).getPixel(1, 1);
        assertColor(suit, picture.getPixel(2, 2));
        assertEquals("Image Saved Successfully", ShadowToast.getTextOfLatestToast());
        // The last broadcast sent must be a media scan of the saved file's URI.
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved), scan.getData());

        // CreationActivity must be the activity started last, and the first child of its content
        // must hold the same pixels as the saved file.
        CreationActivity creation = AppHost.next(edit, CreationActivity.class);
        ImageView shown = (ImageView) ((ViewGroup) creation.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(((BitmapDrawable) shown.getDrawable()).getBitmap().sameAs(picture));
    }

    @Test
    public void saveThatCannotWriteStaysAndSaysSo() throws Exception {
        // A plain file is created where the picture folder goes, so saving cannot create that
        // folder.
        File folder = new File(edit.getExternalFilesDir(Environment.DIRECTORY_PICTURES), AppConstants.Picture_Name);
        assertTrue(folder.createNewFile());
        click(R.id.save);

        assertFalse(edit.isFinishing());
        assertNull(shadowOf(edit).getNextStartedActivity());
        assertNull(ImageEdit.savedImagePath);
        assertEquals("Image Not Saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backFinishes() {
        click(R.id.Back);
        assertTrue(edit.isFinishing());
    }

    private void assertPanel(int... shown) {
        // Every panel variant shows llbg. Of the five controls listed, exactly those passed in
        // must be VISIBLE and the rest GONE; the resource entry name is the failure message.
        assertEquals(View.VISIBLE, visibility(R.id.llbg));
        for (int id : new int[]{R.id.img_non, R.id.img_gallary, R.id.HLbgs, R.id.Sticker, R.id.seek_bright}) {
            boolean expected = Arrays.stream(shown).anyMatch(s -> s == id);
            assertEquals(edit.getResources().getResourceEntryName(id), expected ? View.VISIBLE : View.GONE, visibility(id));
        }
    }

    @Test
    public void eachPanelShowsOnlyItsOwnControlsAndItsButtonClosesIt() {
        // A second click on the same button closes llbg; the effect button hides llbg and shows
        // its own list instead.
        click(R.id.llsticker);
        assertPanel(R.id.Sticker);
        click(R.id.llsticker);
        assertEquals(View.GONE, visibility(R.id.llbg));
        click(R.id.backgrounds);
        assertPanel(R.id.img_non, R.id.img_gallary, R.id.HLbgs);
        click(R.id.backgrounds);
        click(R.id.seekbrightness);
        assertPanel(R.id.seek_bright);
        click(R.id.lleffect);
        assertEquals(View.GONE, visibility(R.id.llbg));
        assertEquals(View.VISIBLE, visibility(R.id.HL_Effact));
    }

    @Test
    public void cancelledOrFailedBackgroundPickKeepsBackground() throws Exception {
        click(R.id.backgrounds);
        row(R.id.HLbgs).getChildAt(0).performClick();
        // The chosen asset bitmap is kept to check afterwards that the same object is still shown.
        Bitmap chosen = background();
        click(R.id.img_gallary);
        // A cancelled pick must start no cropper.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(edit).getNextStartedActivity());

        // A file that is not a picture goes through the whole pick-and-crop flow, and the
        // background must stay the same bitmap object.
        File text = File.createTempFile("note", ".txt", edit.getCacheDir());
        java.nio.file.Files.writeString(text.toPath(), "no picture");
        returnFromCropper(pickBackground(Uri.fromFile(text)));
        assertSame(chosen, background());
    }

    @Test
    public void emptyTextIsRefused() {
        click(R.id.lltext);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Done with an empty field must set an error and keep the edit layer, without showing
        // setdata.
        dialog.findViewById(R.id.ed_done).performClick();

        assertEquals("Please Enter Text", ((EditText) dialog.findViewById(R.id.ET_text)).getError().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_Editlayer).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.setdata).getVisibility());
    }

    @Test
    public void stickerDeleteHandleRemovesItAndSavedPictureHasNoEditFrame() throws Exception {
        click(R.id.llsticker);
        row(R.id.Sticker).getChildAt(0).performClick();
        // Stickers are appended, so the last child is the one just added.
        View first = frame.getChildAt(frame.getChildCount() - 1);
        row(R.id.Sticker).getChildAt(1).performClick();
        idle();
        View second = frame.getChildAt(frame.getChildCount() - 1);
        snapshot(frame);
        // A touch at ((width − 48) / 2, (height − 48) / 2), which is x 76 for a 200-wide view,
        // lands on the second sticker's delete handle and takes it out of frame.
        touch(second, MotionEvent.ACTION_DOWN, (second.getWidth() - 48) / 2f, (second.getHeight() - 48) / 2f);
        assertEquals(-1, frame.indexOfChild(second));
        // A down and an up at its centre make the first sticker the last one touched before the
        // save.
        touch(first, MotionEvent.ACTION_DOWN, first.getWidth() / 2f, first.getHeight() / 2f);
        touch(first, MotionEvent.ACTION_UP, first.getWidth() / 2f, first.getHeight() / 2f);

        click(R.id.save);
        Bitmap picture = BitmapFactory.decodeStream(new FileInputStream(ImageEdit.savedImagePath));
        // just outside the sticker's top right corner, where its blue handle is drawn while editing
        assertColor(Color.RED, picture.getPixel(picture.getWidth() / 2 + 29, picture.getHeight() / 2 - 29));
    }

    @Test
    public void textStickerDeleteHandleRemovesThatSticker() {
        View[] texts = new View[2];
        // Two text stickers with the same text are added in turn, and each is taken as the last
        // child of frame.
        for (int i = 0; i < 2; i++) {
            click(R.id.lltext);
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.ET_text)).setText("Hi");
            dialog.findViewById(R.id.ed_done).performClick();
            dialog.findViewById(R.id.dailog_close).performClick();
            idle();
            texts[i] = frame.getChildAt(frame.getChildCount() - 1);
        }
        View first = texts[0];
        snapshot(frame);
        touch(first, MotionEvent.ACTION_DOWN, first.getWidth() / 2f, first.getHeight() / 2f);
        touch(first, MotionEvent.ACTION_UP, first.getWidth() / 2f, first.getHeight() / 2f);
        // finalBitmapText holds the bitmap of the last text made; both texts are "Hi", so its size
        // also fits the first sticker.
        Bitmap text = edit.finalBitmapText;
        // The scale fits the text into half the view and is capped at 1. For example, a 400×300
        // view and a 100×40 text give min(1, 2, 3.75) = 1, so the touch lands at (150, 130), the
        // top-left corner of the centred text.
        float scale = Math.min(1f, Math.min(first.getWidth() / 2f / text.getWidth(), first.getHeight() / 2f / text.getHeight()));
        touch(first, MotionEvent.ACTION_DOWN, (first.getWidth() - text.getWidth() * scale) / 2, (first.getHeight() - text.getHeight() * scale) / 2);

        // Only the touched sticker is removed; the second stays in frame.
        assertEquals(-1, frame.indexOfChild(first));
        assertTrue(frame.indexOfChild(texts[1]) >= 0);
    }
}

/*
 * Robolectric tests for the suit picker and the screens it starts. A grid click records the suit
 * drawable in SelectsuitActivity.selectedsuit and opens a gallery chooser. A returned picture then
 * passes through FreeCropActivity and EraseActivity, and the cut-out reaches ImageEdit. Results
 * between screens are handed back by hand with receiveResult, using the intents and result codes
 * the shadows recorded, so each delivery follows the start and finish that caused it. The tests
 * also check the static hand-offs AppPrefs.cachedBitmap and AppConstants.bitmap.
 */
package com.lorbera.cbphotoeditornew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.lorbera.cbphotoeditornew.activity.EraseActivity;
import com.lorbera.cbphotoeditornew.activity.FreeCropActivity;
import com.lorbera.cbphotoeditornew.activity.edit.EditImageActivityTest;
import com.lorbera.cbphotoeditornew.utils.AppConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.prefs.AppPrefs;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = EditImageActivityTest.MediaBitmap.class)
public class SelectsuitActivityTest {
    private SelectsuitActivity suits;
    private GridView grid;

    @Before
    public void open() throws Exception {
        // Installed before buildActivity, so everything the activity reads during setup sees the
        // host already in place.
        AppHost.install();
        // setup() runs create, start and resume, so the grid's adapter is filled before any test
        // reads it.
        suits = Robolectric.buildActivity(SelectsuitActivity.class, new Intent(RuntimeEnvironment.getApplication(), SelectsuitActivity.class)).setup().get();
        grid = suits.findViewById(R.id.gridview);
    }

    /** A picture file in the app's cache, as a gallery would hand it over. */
    static Uri photo(int color, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = File.createTempFile("photo", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so every pixel the picker decodes keeps the exact colour given, for
            // example Color.RED over the whole 120 x 160 image.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    private Intent pickSuit(int position) {
        // The clicked cell is a fresh view from getView with no convert view, and the position
        // doubles as the row id. getNextStartedActivity consumes the queue, so a second read
        // returns null unless something else was started.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        return shadowOf(suits).getNextStartedActivity();
    }

    static void touch(View view, int action, float x, float y) {
        // A single-pointer event with down and event time 0 and no meta state, enough for the crop
        // view's outline path.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void gridShowsSuitsAndPickRecordsItAndOpensGallery() {
        // Cell order maps position to drawable: position 5 shows e208 here, and position 0 gives
        // e213 in the flow test.
        assertEquals(213, grid.getAdapter().getCount());
        ImageView cell = (ImageView) grid.getAdapter().getView(5, null, grid);
        assertEquals(R.drawable.e208, shadowOf(cell.getDrawable()).getCreatedFromResId());

        Intent chooser = pickSuit(5);

        // The field keeps the drawable id of the picked cell, not its grid position.
        assertEquals(R.drawable.e208, SelectsuitActivity.selectedsuit);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real request in EXTRA_INTENT, a GET_CONTENT for any image type.
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
    }

    @Test
    public void pickedPhotoGoesThroughFreeCropAndEraseToImageEdit() throws Exception {
        Intent chooser = pickSuit(0);
        // Delivers the gallery answer for the chooser request. The picture is a real decodable
        // file, so the activity moves on to cropping.
        shadowOf(suits).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(photo(Color.RED, 120, 160)));

        Intent cropIntent = shadowOf(suits).getNextStartedActivity();
        FreeCropActivity crop = Robolectric.buildActivity(FreeCropActivity.class, cropIntent).setup().get();
        // Runs queued main-looper work so the crop view holds the picture before it is touched.
        shadowOf(Looper.getMainLooper()).idle();
        // Four points, down at (10,10), through (300,10) and (300,300), up at (10,300), trace a
        // closed outline for the crop.
        touch(crop.cropView, MotionEvent.ACTION_DOWN, 10, 10);
        touch(crop.cropView, MotionEvent.ACTION_MOVE, 300, 10);
        touch(crop.cropView, MotionEvent.ACTION_MOVE, 300, 300);
        touch(crop.cropView, MotionEvent.ACTION_UP, 10, 300);
        crop.findViewById(R.id.done).performClick();
        // Advances the looper clock 200 ms, so work queued after Done has run before the erase
        // intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        Intent eraseIntent = shadowOf(crop).getNextStartedActivity();
        EraseActivity erase = Robolectric.buildActivity(EraseActivity.class, eraseIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        erase.findViewById(R.id.iv_save).performClick();
        // Captured right after save: this is the bitmap object the rest of the chain must pass
        // along unchanged.
        Bitmap cutOut = AppPrefs.cachedBitmap;
        // Erase's result goes to crop first; crop finishing proves it forwards its own result,
        // which is then handed to the picker.
        shadowOf(crop).receiveResult(eraseIntent, shadowOf(erase).getResultCode(), shadowOf(erase).getResultIntent());
        assertTrue(crop.isFinishing());
        shadowOf(suits).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        ImageEdit edit = AppHost.next(suits, ImageEdit.class);
        assertSame(cutOut, AppConstants.bitmap);
        Bitmap shown = ((android.graphics.drawable.BitmapDrawable) ((ImageView) edit.findViewById(R.id.imagestic)).getDrawable()).getBitmap();
        assertSame(cutOut, shown);
        int centre = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        // The OR forces full alpha, so only the RGB of the centre pixel is compared with opaque
        // red.
        assertEquals(Color.RED, centre | 0xFF000000);
        // Position 0 was picked, so the suit shown in the editor is e213.
        assertEquals(R.drawable.e213, shadowOf(((ImageView) edit.findViewById(R.id.setsuit)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void cancelledOrUnreadablePickAndLeftCropOpenNothing() throws Exception {
        Intent chooser = pickSuit(0);
        // Three answers that must start nothing: a cancel, OK with no data, and OK with a file
        // that does not decode as an image.
        shadowOf(suits).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        shadowOf(suits).receiveResult(chooser, Activity.RESULT_OK, new Intent());
        File text = File.createTempFile("note", ".txt", suits.getCacheDir());
        java.nio.file.Files.writeString(text.toPath(), "no picture");
        shadowOf(suits).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(text)));
        // The queue was empty before these deliveries, so null proves none of the three started a
        // screen.
        assertNull(shadowOf(suits).getNextStartedActivity());

        shadowOf(suits).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(photo(Color.RED, 50, 50)));
        Intent cropIntent = shadowOf(suits).getNextStartedActivity();
        // A valid picture does reach crop, but a cancelled crop must not open the editor.
        shadowOf(suits).receiveResult(cropIntent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(suits).getNextStartedActivity());
    }
}

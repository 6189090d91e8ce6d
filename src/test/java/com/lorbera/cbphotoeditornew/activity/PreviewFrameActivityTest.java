/*
 * Drives the screen shown after a save, opened with a freshly written JPEG and a type extra, and
 * checks its rate, share, download and ad behaviour. open() points the public Pictures folder into
 * external storage, writes IMG_1.jpg there and builds the activity with that path. Downloads go
 * through the Scanner shadow, which records the scanned file and calls back on its own thread, so
 * a test must wait for the resulting toast rather than only run the main looper. shared() unwraps
 * each share chooser and checks the send intent every share button must produce.
 * ServedPrefs.install decides whether the user is premium before each screen is opened.
 */
package com.lorbera.cbphotoeditornew.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbera.cbphotoeditornew.AppHost;
import com.lorbera.cbphotoeditornew.R;
import com.lorbera.cbphotoeditornew.ServedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Every test in this class runs with Scanner in place of the platform's media scanner.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PreviewFrameActivityTest.Scanner.class)
public class PreviewFrameActivityTest {
    /** The media scanner as on a device: it reports each scanned file from its own thread. */
    @Implements(MediaScannerConnection.class)
    public static class Scanner {
        /**
         * The last file handed to the scanner; it is static and shared across tests, so open()
         * resets it to null.
         */
        static File scanned;

        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] types, MediaScannerConnection.OnScanCompletedListener done) {
            scanned = new File(paths[0]);
            // The completion callback runs on a new thread, the way a device reports it, so
            // anything that depends on it has to be awaited.
            new Thread(() -> done.onScanCompleted(paths[0], Uri.fromFile(scanned))).start();
        }
    }

    /** PreviewFrameActivity as EditImageActivity's save starts it, with the saved picture. */
    static PreviewFrameActivity open(String type) throws Exception {
        // as on a device, the public folders lie in the external storage
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // Cleared so that the failure test can tell that no scan took place.
        Scanner.scanned = null;
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // The fixed name IMG_1.jpg is what shared() expects at the end of the content URI.
        File saved = new File(dir, "IMG_1.jpg");
        try (FileOutputStream out = new FileOutputStream(saved)) {
            // A blank 40x30 bitmap compressed at quality 100 is enough for the preview to have
            // something to decode.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewFrameActivity.class)
                .putExtra("image", saved.getAbsolutePath()).putExtra("type", type);
        return Robolectric.buildActivity(PreviewFrameActivity.class, intent).setup().get();
    }

    static Intent shared(PreviewFrameActivity preview) {
        Intent chooser = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals("content://com.lorbera.cbphotoeditornew/external/Pictures/IMG_1.jpg", send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        return send;
    }

    @Test
    public void showsRatesSharesAndSavesWithAdSlot() throws Exception {
        ServedPrefs.install(false);
        PreviewFrameActivity preview = open("1");
        assertNotNull(((ImageView) preview.findViewById(R.id.iv_dis)).getDrawable());
        // A free user triggers an ad request; here it fails and leaves a log line under the
        // ContentValues tag, and that line is the evidence that the request was made.
        assertTrue(ShadowLog.getLogsForTag("ContentValues").stream().anyMatch(l -> l.msg.startsWith("The previous native ad failed to load")));

        preview.findViewById(R.id.tv_rate_us).performClick();
        assertEquals("market://details?id=com.lorbera.cbphotoeditornew", shadowOf(preview).getNextStartedActivity().getDataString());

        preview.findViewById(R.id.loutInsta).performClick();
        // The share buttons differ only in the package set on the send intent; the general share
        // button sets none and adds a store link as text.
        assertEquals("com.instagram.android", shared(preview).getPackage());
        preview.findViewById(R.id.loutfacebook).performClick();
        assertEquals("com.facebook.katana", shared(preview).getPackage());
        preview.findViewById(R.id.loutShare).performClick();
        assertTrue(shared(preview).getStringExtra(Intent.EXTRA_TEXT).startsWith("https://play.google.com/store/apps/details?id=com.lorbera.cbphotoeditornew"));

        preview.findViewById(R.id.loutDownload).performClick();
        // Waits for the toast because it is shown only after the scanner's callback, which arrives
        // on another thread.
        AppHost.settle(() -> ShadowToast.getLatestToast() != null);
        // The copy goes into an instamask folder directly under external storage, not into
        // Pictures, where the source file lies.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "instamask"), Scanner.scanned.getParentFile());
        // Equal byte lengths show that the whole file was copied.
        assertEquals(new File(preview.imagePath).length(), Scanner.scanned.length());
        assertEquals(preview.getString(R.string.image_saved),
                ((TextView) ((android.view.ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(0)).getText().toString());
    }

    @Test
    public void premiumUserGetsNoAdRequestAndOnlyStoriesArePadded() throws Exception {
        ServedPrefs.install(true);
        PreviewFrameActivity preview = open("0");
        // An empty ContentValues log shows that no ad request was made for the premium user.
        assertTrue(ShadowLog.getLogsForTag("ContentValues").isEmpty());
        // Type "0" is left without the left padding that the test name reserves for stories.
        assertEquals(0, preview.findViewById(R.id.lout_photo).getPaddingLeft());
    }

    @Test
    public void aCopyThatFailsIsNotReportedAsSaved() throws Exception {
        ServedPrefs.install(false);
        PreviewFrameActivity preview = open("1");
        // Removing the source makes the copy fail.
        new File(preview.imagePath).delete();
        preview.findViewById(R.id.loutDownload).performClick();
        // Running the main looper is enough here because the scanner is never reached, so no
        // thread is started.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(Scanner.scanned);
        assertEquals("Image Not Saved", ShadowToast.getTextOfLatestToast());
    }
}

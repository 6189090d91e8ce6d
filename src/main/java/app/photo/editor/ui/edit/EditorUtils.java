/*
 * Stateless static helpers: two read the display metrics of the given context, one turns an EXIF
 * orientation code into a matrix, and one writes a JPEG file.
 */
package app.photo.editor.ui.edit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Environment;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.FileOutputStream;

/** The photo editor's helpers for the screen shape, dp sizes, EXIF orientation and saving. */
public class EditorUtils {

    // True on tall screens (18:9 and longer), where the photo needs no extra top margin.
    public static boolean isTallScreen(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Example: 1080x2160 gives 2160 >= 2052, so it is tall; 1080x1920 gives 1920 < 2052, so it
        // is not. A landscape screen is never tall.
        return metrics.heightPixels >= 1.9f * metrics.widthPixels;
    }

    // Dp to pixels.
    public static int dpToPx(Context context, int dp) {
        // Rounds to the nearest pixel: 16 dp at density 2.75 is 44 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    // Turns a bitmap upright for its EXIF orientation (1-8); 1 or unknown returns the same bitmap.
    public static Bitmap rotateForExifOrientation(Bitmap bitmap, int orientation) {
        Matrix matrix = new Matrix();
        // Positive degrees rotate clockwise. Codes 5 and 7 rotate and then mirror horizontally;
        // codes 2 and 4 only mirror.
        switch (orientation) {
            case 2: matrix.setScale(-1, 1); break;
            case 3: matrix.setRotate(180); break;
            case 4: matrix.setScale(1, -1); break;
            case 5: matrix.setRotate(90); matrix.postScale(-1, 1); break;
            case 6: matrix.setRotate(90); break;
            case 7: matrix.setRotate(-90); matrix.postScale(-1, 1); break;
            case 8: matrix.setRotate(-90); break;
            // The input instance itself is returned here, so callers must not recycle it expecting
            // a separate copy.
            default: return bitmap;
        }
        // For codes 5 to 8, width and height swap in the result.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    // Writes the bitmap as a JPEG into the public Pictures folder; null (and no file) when that fails.
    public static File saveToPictures(Bitmap bitmap) {
        File file = null;
        try {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            dir.mkdirs();
            // The file name comes from the current time in milliseconds.
            file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
            // try-with-resources closes the stream before the file is returned or deleted.
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            // Only a file created before the failure is removed; file is still null if the
            // directory step threw.
            if (file != null) {
                file.delete();
            }
            return null;
        }
    }
}

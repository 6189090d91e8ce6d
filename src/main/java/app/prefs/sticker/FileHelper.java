/*
 * Wraps File.createTempFile with the application's cache directory; each getInstance call returns
 * a new helper.
 */
package app.prefs.sticker;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/** Makes new, uniquely named files in the app's cache folder. */
public class FileHelper {
    private final File folder;

    private FileHelper(Context context) {
        folder = context.getApplicationContext().getCacheDir();
    }

    public static FileHelper getInstance(Context context) {
        return new FileHelper(context);
    }

    public File createFile(String prefix, String suffix) throws IOException {
        // createTempFile puts a random part between prefix and suffix. It needs a prefix of at
        // least three characters and uses .tmp when the suffix is null.
        return File.createTempFile(prefix, suffix, folder);
    }
}

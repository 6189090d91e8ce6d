// Stand-in for the static helpers of Android-Image-Cropper's CropImage (not served), under the
// minified names the app writes: C = getPickImageResultUri, G =
// isReadExternalStoragePermissionsRequired, X = startPickImageActivity (request 200).
package c.o;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import java.io.InputStream;

public final class z4 {
    private z4() {
    }

    public static Uri C(Context context, Intent data) {
        return data != null ? data.getData() : null;
    }

    /** True when the uri can be read only with READ_EXTERNAL_STORAGE, which is not granted yet. */
    public static boolean G(Context context, Uri uri) {
        if (Build.VERSION.SDK_INT < 23
                || context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return false;
        } catch (Exception e) {
            return true;
        }
    }

    public static void X(Activity activity) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        activity.startActivityForResult(Intent.createChooser(pick, "Select source"), 200);
    }
}

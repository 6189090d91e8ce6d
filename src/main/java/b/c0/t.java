package b.c0;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import java.io.File;
import java.io.FileOutputStream;

/**
 * A class the minifier merged from several sources, kept under its minified name because the code
 * calls it so: precondition checks and Google Sign-In entry points of Play services (served here by
 * the stand-ins in stubs/), and the app's own helpers.
 */
public class t {

    // Preconditions.checkNotNull
    public static <T> T q(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    // Preconditions.checkNotNull with a message
    public static <T> T n(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    // Preconditions.checkNotEmpty
    public static String l(String string) {
        if (string == null || string.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return string;
    }

    // Preconditions.checkArgument
    public static void f(boolean expression, Object message) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    // GoogleSignIn.getClient
    public static GoogleSignInClient U(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    // GoogleSignIn.getSignedInAccountFromIntent: the account the host put in the sign-in result;
    // none means the user backed out (12501, SIGN_IN_CANCELLED).
    public static Task<GoogleSignInAccount> c0(Intent data) {
        Bundle account = data == null ? null : data.getBundleExtra("googleSignInAccount");
        if (account == null) {
            return new Task<>(null, new ApiException(12501));
        }
        return new Task<>(new GoogleSignInAccount(account.getString("id"), account.getString("idToken"),
                account.getString("email"), account.getString("displayName")), null);
    }

    // App helper: true on tall screens (18:9 and longer), where the photo needs no extra top margin.
    public static boolean r0(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels >= 1.9f * metrics.widthPixels;
    }

    // App helper: dp to pixels.
    public static int J(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    // App helper: turns a bitmap upright for its EXIF orientation (1-8); 1 or unknown returns the same bitmap.
    public static Bitmap S0(Bitmap bitmap, int orientation) {
        Matrix matrix = new Matrix();
        switch (orientation) {
            case 2: matrix.setScale(-1, 1); break;
            case 3: matrix.setRotate(180); break;
            case 4: matrix.setScale(1, -1); break;
            case 5: matrix.setRotate(90); matrix.postScale(-1, 1); break;
            case 6: matrix.setRotate(90); break;
            case 7: matrix.setRotate(-90); matrix.postScale(-1, 1); break;
            case 8: matrix.setRotate(-90); break;
            default: return bitmap;
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    // App helper: writes the bitmap as a JPEG into the public Pictures folder; null (and no file) when that fails.
    public static File T0(Bitmap bitmap) {
        File file = null;
        try {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            dir.mkdirs();
            file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            if (file != null) {
                file.delete();
            }
            return null;
        }
    }
}

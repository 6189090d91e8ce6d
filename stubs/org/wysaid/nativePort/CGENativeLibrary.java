// Stand-in for org.wysaid.nativePort.CGENativeLibrary of the wysaid CGE library (native, not served).
// filterImage_MultipleEffects does the work of the rule strings with android.graphics on the CPU:
//   @adjust brightness|contrast|saturation|exposure <value>   colour matrices, CGE value ranges
//   @colormul mat <9 values>                                  3x3 RGB colour matrix
//   @blend <mode> <image> <0-100>                             image from the LoadImageCallback, drawn over
//                                                             the whole picture with screen, overlay,
//                                                             multiply, lighten, darken or add
// A rule it does not know (or with a bad number) is skipped. The result is mixed with the source by
// the intensity (0..1).
package org.wysaid.nativePort;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import java.util.Arrays;

public class CGENativeLibrary {

    public interface LoadImageCallback {
        Bitmap loadImage(String name, Object arg);

        void loadImageOK(Bitmap bitmap, Object arg);
    }

    static LoadImageCallback loadImageCallback;
    static Object callbackArg;

    public static void setLoadImageCallback(LoadImageCallback callback, Object arg) {
        loadImageCallback = callback;
        callbackArg = arg;
    }

    public static Bitmap filterImage_MultipleEffects(Bitmap src, String config, float intensity) {
        Bitmap out = src.copy(Bitmap.Config.ARGB_8888, true);
        String[] t = config == null ? new String[0] : config.trim().split("\\s+");
        ColorMatrix pending = new ColorMatrix();
        int i = 0;
        while (i < t.length) {
            String rule = t[i++];
            int end = i;
            while (end < t.length && !t[end].startsWith("@")) {
                end++;
            }
            try {
                if (rule.equals("@adjust") && end - i >= 2) {
                    pending.postConcat(adjust(t[i], Float.parseFloat(t[i + 1])));
                } else if (rule.equals("@colormul") && end - i >= 10 && t[i].equals("mat")) {
                    float[] m = new float[20];
                    for (int k = 0; k < 9; k++) {
                        m[k / 3 * 5 + k % 3] = Float.parseFloat(t[i + 1 + k]);
                    }
                    m[18] = 1;
                    pending.postConcat(new ColorMatrix(m));
                } else if (rule.equals("@blend") && end - i >= 3) {
                    out = applyMatrix(out, pending);
                    pending.reset();
                    blend(out, t[i], t[i + 1], Float.parseFloat(t[i + 2]) / 100f);
                }
            } catch (NumberFormatException ignore) {
                // a rule with a value that is not a number is skipped
            }
            i = end;
        }
        out = applyMatrix(out, pending);
        if (intensity < 1f) {
            Bitmap mixed = src.copy(Bitmap.Config.ARGB_8888, true);
            Paint paint = new Paint();
            paint.setAlpha(Math.round(Math.max(0f, intensity) * 255));
            new Canvas(mixed).drawBitmap(out, 0, 0, paint);
            out = mixed;
        }
        return out;
    }

    static ColorMatrix adjust(String what, float v) {
        ColorMatrix m = new ColorMatrix();
        switch (what) {
            case "brightness": // -1..1
                m.set(new float[]{1, 0, 0, 0, v * 255, 0, 1, 0, 0, v * 255, 0, 0, 1, 0, v * 255, 0, 0, 0, 1, 0});
                break;
            case "contrast": // 1 = unchanged
                float o = 128 * (1 - v);
                m.set(new float[]{v, 0, 0, 0, o, 0, v, 0, 0, o, 0, 0, v, 0, o, 0, 0, 0, 1, 0});
                break;
            case "saturation": // 0 = grey, 1 = unchanged
                m.setSaturation(v);
                break;
            case "exposure": // stops, 0 = unchanged
                float s = (float) Math.pow(2, v);
                m.setScale(s, s, s, 1);
                break;
            default:
                break;
        }
        return m;
    }

    static Bitmap applyMatrix(Bitmap bitmap, ColorMatrix matrix) {
        if (Arrays.equals(matrix.getArray(), new ColorMatrix().getArray())) {
            return bitmap;
        }
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(out).drawBitmap(bitmap, 0, 0, paint);
        return out;
    }

    static void blend(Bitmap target, String mode, String image, float amount) {
        LoadImageCallback callback = loadImageCallback;
        Bitmap texture = callback == null ? null : callback.loadImage(image, callbackArg);
        if (texture == null) {
            return;
        }
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setAlpha(Math.round(Math.min(1f, Math.max(0f, amount)) * 255));
        paint.setXfermode(new PorterDuffXfermode(blendMode(mode)));
        new Canvas(target).drawBitmap(texture, null, new Rect(0, 0, target.getWidth(), target.getHeight()), paint);
        callback.loadImageOK(texture, callbackArg);
    }

    static PorterDuff.Mode blendMode(String mode) {
        switch (mode) {
            case "overlay":
            case "ol":
                return PorterDuff.Mode.OVERLAY;
            case "multiply":
            case "mp":
                return PorterDuff.Mode.MULTIPLY;
            case "lighten":
            case "lt":
                return PorterDuff.Mode.LIGHTEN;
            case "darken":
            case "dk":
                return PorterDuff.Mode.DARKEN;
            case "add":
                return PorterDuff.Mode.ADD;
            default:
                // Any other mode name, including CGE blend modes such as softlight, is drawn as
                // screen here.
                return PorterDuff.Mode.SCREEN;
        }
    }
}

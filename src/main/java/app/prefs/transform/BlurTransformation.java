/*
 * Downscales the input by SAMPLING, reads its pixels into an array, runs a horizontal and then a
 * vertical box blur over that array, and writes the result into a bitmap taken from Glide's pool.
 * The output has the downscaled size: 1000x600 becomes 250x150, so a radius of 4 small pixels
 * spans about 16 source pixels. Equality, hashCode and the disk cache key all come from the
 * constant ID alone, so all instances count as one transformation for caching.
 */
package app.prefs.transform;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation giving a blurred copy of an image (downscaled, then a box blur across and
 * down), used as the background of campaign cards.
 */
public class BlurTransformation extends BitmapTransformation {
    /**
     * Changing this string changes the disk cache key, so bitmaps cached under another ID are not
     * reused.
     */
    private static final String ID = "app.prefs.transform.BlurTransformation.1";
    private static final int SAMPLING = 4;
    private static final int RADIUS = 4;

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Clamped to 1, so very small images still give a valid bitmap.
        int width = Math.max(1, toTransform.getWidth() / SAMPLING);
        int height = Math.max(1, toTransform.getHeight() / SAMPLING);
        Bitmap small = Bitmap.createScaledBitmap(toTransform, width, height, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        // createScaledBitmap can return the input itself when the size is unchanged; that bitmap
        // is the caller's and is not recycled.
        if (small != toTransform) {
            small.recycle();
        }
        // Two one-dimensional passes give a 9x9 box blur with far fewer reads than summing a 9x9
        // window per pixel.
        blur(pixels, width, height, true);
        blur(pixels, width, height, false);
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /** One box-blur pass over the rows (horizontal) or the columns. */
    private static void blur(int[] pixels, int width, int height, boolean horizontal) {
        // Reads come from a copy, so values already blurred in this pass do not feed into later
        // pixels.
        int[] source = pixels.clone();
        int length = horizontal ? width : height;
        int lines = horizontal ? height : width;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is cut at the edges: n is 9 in the middle but 5 for the first pixel
                // (k from 0 to 4), so edge pixels average fewer neighbours.
                for (int k = Math.max(0, i - RADIUS); k <= Math.min(length - 1, i + RADIUS); k++, n++) {
                    int color = source[horizontal ? line * width + k : k * width + line];
                    // >>> keeps alpha unsigned; each sum stays at most 9 * 255, far inside int
                    // range.
                    a += color >>> 24;
                    r += (color >> 16) & 0xFF;
                    g += (color >> 8) & 0xFF;
                    b += color & 0xFF;
                }
                pixels[horizontal ? line * width + i : i * width + line] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}

/*
 * Builds ColorMatrix objects from three helpers: saturation, per-channel scaling and a
 * multiply-and-add matrix. It composes them with postConcat, so the later helper acts on the
 * earlier one's output. Each public method replaces the view's colour filter with one result, and
 * applyEffectNone clears it instead.
 */
package com.lorbera.cbphotoeditornew;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/** The colour effects of ImageEdit: each sets one ColorMatrix filter on an ImageView. */
public class EffectFilters {

    /**
     * Replaces any filter already on the view, so effects never stack.
     */
    private static void apply(ImageView view, ColorMatrix matrix) {
        view.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    /**
     * 0 gives grey, 1 leaves colours unchanged, and values above 1 strengthen them.
     */
    private static ColorMatrix saturation(float s) {
        ColorMatrix m = new ColorMatrix();
        m.setSaturation(s);
        return m;
    }

    /**
     * postConcat applies the scaling after m; sepia, for example, turns grey 200 into 200, 178,
     * 142.
     */
    private static ColorMatrix scale(ColorMatrix m, float r, float g, float b) {
        ColorMatrix s = new ColorMatrix();
        s.setScale(r, g, b, 1);
        m.postConcat(s);
        return m;
    }

    private static ColorMatrix scale(float r, float g, float b) {
        return scale(new ColorMatrix(), r, g, b);
    }

    /** Multiplies by c and adds t to each colour channel. */
    private static ColorMatrix contrast(ColorMatrix m, float c, float t) {
        // Rows give the red, green, blue and alpha outputs, each as four weights and then an
        // offset; alpha passes through. Examples: negative (-1, 255) turns 100 into 155; high
        // contrast (1.5, -64) turns 100 into 86 and 200 into 236; faded halves saturation first,
        // then turns 200 into 190.
        m.postConcat(new ColorMatrix(new float[]{c, 0, 0, 0, t, 0, c, 0, 0, t, 0, 0, c, 0, t, 0, 0, 0, 1, 0}));
        return m;
    }

    /**
     * Removes the filter so the original colours show.
     */
    public static void applyEffectNone(ImageView v) { v.clearColorFilter(); }
    // sepia
    public static void applyEffect1(ImageView v) { apply(v, scale(saturation(0), 1.0f, 0.89f, 0.71f)); }
    // black and white
    public static void applyEffect2(ImageView v) { apply(v, saturation(0)); }
    // negative
    public static void applyEffect3(ImageView v) { apply(v, contrast(new ColorMatrix(), -1, 255)); }
    // vivid
    public static void applyEffect4(ImageView v) { apply(v, saturation(2f)); }
    // faded
    public static void applyEffect5(ImageView v) { apply(v, contrast(saturation(0.5f), 0.8f, 30)); }
    // warm
    public static void applyEffect6(ImageView v) { apply(v, scale(1.2f, 1.0f, 0.8f)); }
    // cool
    public static void applyEffect7(ImageView v) { apply(v, scale(0.8f, 1.0f, 1.2f)); }
    // high contrast
    public static void applyEffect8(ImageView v) { apply(v, contrast(new ColorMatrix(), 1.5f, -64)); }
    // bright
    public static void applyEffect9(ImageView v) { apply(v, contrast(new ColorMatrix(), 1, 50)); }
    // dark
    public static void applyEffect10(ImageView v) { apply(v, scale(0.6f, 0.6f, 0.6f)); }
    // red tint
    public static void applyEffect11(ImageView v) { apply(v, scale(1.3f, 0.8f, 0.8f)); }
    // green tint
    public static void applyEffect12(ImageView v) { apply(v, scale(0.8f, 1.3f, 0.8f)); }
    // blue tint
    public static void applyEffect13(ImageView v) { apply(v, scale(0.8f, 0.8f, 1.3f)); }
    // purple
    public static void applyEffect14(ImageView v) { apply(v, scale(1.2f, 0.8f, 1.2f)); }
    // yellow
    public static void applyEffect15(ImageView v) { apply(v, scale(1.2f, 1.2f, 0.7f)); }
    // cyan
    public static void applyEffect16(ImageView v) { apply(v, scale(0.7f, 1.2f, 1.2f)); }
    // hard black and white
    public static void applyEffect17(ImageView v) { apply(v, contrast(saturation(0), 1.6f, -80)); }
    // red and blue swapped
    public static void applyEffect18(ImageView v) {
        // Rows in order red, green, blue, alpha: the new red reads blue, the new blue reads red,
        // and green and alpha pass through.
        apply(v, new ColorMatrix(new float[]{0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 1, 0}));
    }
    // polaroid
    public static void applyEffect19(ImageView v) {
        // Each output channel mixes all three inputs with the given weights and then adds the
        // offset in its fifth column.
        apply(v, new ColorMatrix(new float[]{1.438f, -0.062f, -0.062f, 0, -8, -0.122f, 1.378f, -0.122f, 0, 13,
                -0.016f, -0.016f, 1.483f, 0, -5, 0, 0, 0, 1, 0}));
    }
    // hue shift
    public static void applyEffect20(ImageView v) {
        ColorMatrix m = new ColorMatrix();
        // Axis 0 rotates the colour space about the red axis, here by 60 degrees, shifting hues.
        m.setRotate(0, 60);
        apply(v, m);
    }
    // vintage
    public static void applyEffect21(ImageView v) { apply(v, scale(saturation(0.6f), 1.1f, 1.0f, 0.85f)); }
    // night vision
    public static void applyEffect22(ImageView v) { apply(v, scale(saturation(0), 0.5f, 1.2f, 0.5f)); }
}

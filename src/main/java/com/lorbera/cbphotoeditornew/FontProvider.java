/*
 * Each method loads one font file from the fonts folder of the assets by name; nothing is cached,
 * so every call creates a new Typeface.
 */
package com.lorbera.cbphotoeditornew;

import android.content.Context;
import android.graphics.Typeface;

/** The text fonts of ImageEdit, from assets/fonts. */
public class FontProvider {
    private static Typeface font(Context context, String name) {
        // createFromAsset throws a RuntimeException when the asset is missing or is not a font, so
        // each file named below must exist under assets/fonts.
        return Typeface.createFromAsset(context.getAssets(), "fonts/" + name);
    }

    public static Typeface f3(Context context) { return font(context, "f3.otf"); }
    public static Typeface f4(Context context) { return font(context, "f4.ttf"); }
    public static Typeface f5(Context context) { return font(context, "f5.otf"); }
    public static Typeface f6(Context context) { return font(context, "f6.ttf"); }
    public static Typeface f16(Context context) { return font(context, "f16.ttf"); }
    public static Typeface f18(Context context) { return font(context, "f18.ttf"); }
    public static Typeface f19(Context context) { return font(context, "f19.ttf"); }
    public static Typeface f20(Context context) { return font(context, "f20.ttf"); }
}

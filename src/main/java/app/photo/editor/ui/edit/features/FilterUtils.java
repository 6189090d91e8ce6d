/*
 * Each FilterBean pairs a display name with a rule string. The two static arrays are fixed and
 * shared, and both helpers return new bitmaps rather than changing their input.
 */
package app.photo.editor.ui.edit.features;

import android.graphics.Bitmap;

/**
 * The filters and overlays the editor offers, as CGE rule strings (overlays blend an image from the
 * assets), and the bitmap helpers of the effect tools.
 */
public class FilterUtils {

    public static class FilterBean {
        public final String name;
        public final String config;

        public FilterBean(String name, String config) {
            this.name = name;
            this.config = config;
        }
    }

    /**
     * The first entry's empty rule stands for no filter; other entries may chain several rules in
     * one string.
     */
    public static final FilterBean[] FILTERS = {
            new FilterBean("Original", ""),
            new FilterBean("Mono", "@adjust saturation 0"),
            new FilterBean("Noir", "@adjust saturation 0 @adjust contrast 1.5"),
            new FilterBean("Sepia", "@colormul mat 0.393 0.769 0.189 0.349 0.686 0.168 0.272 0.534 0.131"),
            new FilterBean("Vivid", "@adjust saturation 1.6 @adjust contrast 1.15"),
            new FilterBean("Fade", "@adjust contrast 0.75 @adjust brightness 0.08"),
            new FilterBean("Bright", "@adjust exposure 0.4"),
            new FilterBean("Dusk", "@adjust exposure -0.5 @adjust contrast 1.2"),
            new FilterBean("Cool", "@colormul mat 0.9 0 0 0 1 0 0 0 1.15"),
            new FilterBean("Warm", "@colormul mat 1.15 0 0 0 1.02 0 0 0 0.85"),
    };

    /**
     * The first entry again has an empty rule. Each blend names a mode, an asset image path and a
     * trailing number.
     */
    public static final FilterBean[] OVERLAYS = {
            new FilterBean("None", ""),
            new FilterBean("Glow", "@blend screen overlays/glow.png 80"),
            new FilterBean("Sunset", "@blend overlay overlays/sunset.png 70"),
            new FilterBean("Shade", "@blend multiply overlays/shade.png 60"),
            new FilterBean("Mist", "@blend lighten overlays/mist.png 50"),
    };

    // The picture the splash tool brushes back over the blurred one: a drawable copy.
    public static Bitmap getSplashBitmap(Bitmap bitmap) {
        // A mutable ARGB_8888 copy, so later drawing on it never alters the source.
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    // Blurs by scaling down by twice the radius and back up with filtering.
    public static Bitmap getBlurBitmap(Bitmap bitmap, float radius) {
        // A radius of 0.5 or less gives factor 1, a same-size pass that does not blur.
        float factor = Math.max(1f, radius * 2);
        // Example: 1000x600 at radius 5 gives factor 10, which shrinks the image to 100x60 before
        // scaling it back. Each side keeps at least 1 pixel.
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() / factor)),
                Math.max(1, Math.round(bitmap.getHeight() / factor)), true);
        // Scaling back up with filtering spreads each small pixel over its neighbours, and that
        // spreading is the blur.
        return Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
    }
}

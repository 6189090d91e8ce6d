/*
 * Each getter picks three new random opaque colours and builds one shader over the fixed area; the
 * colours are spread evenly because positions are null.
 */
package com.lorbera.cbphotoeditornew;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Point;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;

import java.util.Random;

/** Gradients of three random colours spanning an area of the given size. */
public class GradientGenerator {
    private final Point size;
    private final Random random = new Random();

    public GradientGenerator(Context context, Point size) {
        this.size = size;
    }

    private int[] randomColors() {
        // Each channel is 0 to 255 inclusive, and Color.rgb always makes the colour opaque.
        int[] colors = new int[3];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256));
        }
        return colors;
    }

    public Shader getRandomLinearGradient() {
        // Runs along the diagonal from the top left to the bottom right corner; CLAMP repeats the
        // end colours beyond it.
        return new LinearGradient(0, 0, size.x, size.y, randomColors(), null, Shader.TileMode.CLAMP);
    }

    public Shader getRandomRadialGradient() {
        // Radius is half the longer side and at least 1, because RadialGradient rejects a radius
        // of zero, which a 0x0 size would give.
        return new RadialGradient(size.x / 2f, size.y / 2f, Math.max(1, Math.max(size.x, size.y) / 2f),
                randomColors(), null, Shader.TileMode.CLAMP);
    }

    public Shader getRandomSweepGradient() {
        return new SweepGradient(size.x / 2f, size.y / 2f, randomColors(), null);
    }
}

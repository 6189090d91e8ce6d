/*
 * Walks the app from Splash_Activity through each activity it starts, then draws the screen it
 * ends on to a PNG. The loop pumps the main looper in 100 ms steps. Whenever the current activity
 * starts another one, the loop builds it and pushes the old one on a stack. The walk ends once 5
 * seconds of wall time pass with no new start. Finished activities give way to the live one
 * beneath them, so the picture shows a screen that is still open.
 */
package com.lorbera.cbphotoeditornew;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.lorbera.cbphotoeditornew.activity.Splash_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The start (tools/start runs it): the app from its launcher activity, each screen it opens in
 * turn, until it settles; then a PNG of the screen it reached, target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        AppHost.install();
        // the user allows what the app asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
        Deque<Activity> screens = new ArrayDeque<>();
        Activity activity = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        // Each new activity restarts this 5-second quiet window.
        long quiet = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < quiet) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                // Only intents with a component are followed; implicit intents are ignored.
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                screens.push(activity);
                activity = Robolectric.buildActivity(type, next).setup().get();
                System.out.println("started " + type.getSimpleName());
                quiet = System.currentTimeMillis() + 5000;
            }
            // Drops back through the stack while the current activity is finishing and the one
            // beneath is live. If the one beneath is finishing too, the current one is kept.
            while (activity.isFinishing() && !screens.isEmpty() && !screens.peek().isFinishing()) {
                activity = screens.pop();
            }
        }
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, and native graphics mode makes draw
        // produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen of " + activity.getClass().getSimpleName() + " written to target/screen.png");
    }
}

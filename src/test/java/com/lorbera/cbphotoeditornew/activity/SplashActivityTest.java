/*
 * Launches the splash screen and checks where it leads in three cases: served settings that load,
 * no network, and a settings request that fails. In every case it must finish itself and start
 * MainActivity. In the normal case the settings it saves must be readable through AppPrefs on the
 * next screen; with no network nothing is saved, so the privacy page has no address. The @After
 * step answers calls still open, so no request outlives its test.
 */
package com.lorbera.cbphotoeditornew.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.lorbera.cbphotoeditornew.AppHost;
import com.lorbera.cbphotoeditornew.ServedPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.prefs.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Before
    public void host() throws Exception {
        // Installs the app host afresh before each test, ahead of any activity.
        AppHost.install();
    }

    @After
    public void answered() {
        // Runs after every test, including failed ones, so no pending call is left over for the
        // next test.
        AppHost.answerOpenCalls();
    }

    @Test
    public void launchSavesServedSettingsAndOpensHome() {
        Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        // The splash moves on asynchronously, so the test waits until it has started an activity.
        AppHost.settle(() -> shadowOf(splash).peekNextStartedActivity() != null);

        MainActivity main = AppHost.next(splash, MainActivity.class);
        AppPrefs prefs = new AppPrefs(main);
        // Both the privacy address and the payment key are values the splash saved from the served
        // settings; neither is set by the test.
        assertEquals("http://legal.example/privacy.html", prefs.getAdmobIds().getPrivacyUrl());
        assertEquals("rzp_test_STANDIN0000001", prefs.getRazorpayKey());
        // A launch with no subscription answer leaves premium false.
        assertFalse(prefs.isPremium());
        assertEquals(true, splash.isFinishing());
    }

    @Test
    public void withoutNetworkToastsThenOpensHomeWithAnEmptyPrivacyPage() {
        ConnectivityManager connectivity = (ConnectivityManager) org.robolectric.RuntimeEnvironment
                .getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the device counts as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        AppHost.settle(() -> shadowOf(splash).peekNextStartedActivity() != null);

        assertEquals("Check Your Internet Connection", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
        MainActivity main = AppHost.next(splash, MainActivity.class);
        // no settings were saved, so the privacy page has no address to load
        main.onPrivacyClick(null);
        Privacy_activity privacy = AppHost.next(main, Privacy_activity.class);
        // A null last URL means the web view was never asked to load anything.
        assertNull(shadowOf(privacy.webView).getLastLoadedUrl());
    }

    @Test
    public void settingsErrorStillOpensHome() throws Exception {
        // failing() returns an AutoCloseable, so the settings failure is undone when the block
        // ends, even when an assertion throws.
        try (AutoCloseable failing = ServedPrefs.failing()) {
            Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
            AppHost.settle(() -> shadowOf(splash).peekNextStartedActivity() != null);
            assertTrue(splash.isFinishing());
            assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        }
    }
}

package com.lorbera.cbphotoeditornew.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.lorbera.cbphotoeditornew.AppHost;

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
        AppHost.install();
    }

    @Test
    public void launchSavesServedSettingsAndOpensHome() {
        Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        AppHost.settle(() -> shadowOf(splash).peekNextStartedActivity() != null);

        MainActivity main = AppHost.next(splash, MainActivity.class);
        AppPrefs prefs = new AppPrefs(main);
        assertEquals("http://legal.example/privacy.html", prefs.getAdmobIds().getPrivacyUrl());
        assertEquals("rzp_test_STANDIN0000001", prefs.getRazorpayKey());
        assertFalse(prefs.isPremium());
        assertEquals(true, splash.isFinishing());
    }

    @Test
    public void withoutNetworkStaysWithToast() {
        ConnectivityManager connectivity = (ConnectivityManager) org.robolectric.RuntimeEnvironment
                .getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);

        Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        AppHost.settle(() -> ShadowToast.getLatestToast() != null);

        assertEquals("Check Your Internet Connection", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).peekNextStartedActivity());
    }
}

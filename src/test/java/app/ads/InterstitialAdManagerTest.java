/*
 * Builds the editor activity through QuoteCategoryFragmentTest's helper after
 * ServedPrefs.install(false), then checks the state of its ad managers under Robolectric.
 */
package app.ads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import app.fragments.QuoteCategoryFragmentTest;

import com.lorbera.cbphotoeditornew.ServedPrefs;
import com.lorbera.cbphotoeditornew.activity.Edit_activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdManagerTest {
    @Test
    public void noAdSoTheFallbacksRun() throws Exception {
        ServedPrefs.install(false);
        Edit_activity edit = QuoteCategoryFragmentTest.editor().get();
        InterstitialAdManager interstitial = edit.interstitialAdManager;
        // With nothing loaded, showInterstitial must answer false rather than show anything.
        assertNull(interstitial.admobInterstitial);
        assertNotNull(interstitial.facebookInterstitial);
        assertFalse(interstitial.showInterstitial());

        // A new rewarded manager on the same activity likewise has no AdMob ad, and its Facebook
        // ad is not loaded.
        RewardedAdManager rewarded = new RewardedAdManager(edit);
        assertNull(rewarded.admobReward);
        assertFalse(rewarded.facebookReward.isAdLoaded());
    }
}

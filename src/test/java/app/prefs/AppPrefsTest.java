/*
 * Checks AppPrefs.nextCampaign against a campaign list written straight through its preferences
 * editor. It checks that nothing comes back before any list exists, that the entries come a, b, c
 * in turn and wrap, and what a stale saved position larger than the list gives.
 */
package app.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The house campaigns rotate through the saved list. */
@RunWith(RobolectricTestRunner.class)
public class AppPrefsTest {
    @Test
    public void campaignsRotateAndWrap() {
        AppPrefs prefs = new AppPrefs(RuntimeEnvironment.getApplication());
        assertNull(prefs.nextCampaign());
        prefs.editor.putString("campaign", "[{\"app_url\":\"a\"},{\"app_url\":\"b\"},{\"app_url\":\"c\"}]").apply();
        StringBuilder order = new StringBuilder();
        // Four calls over three entries show the wrap: a, b, c, then a again.
        for (int i = 0; i < 4; i++) {
            order.append(prefs.nextCampaign().getAppUrl());
        }
        assertEquals("abca", order.toString());
        // a saved position past a shrunk list gives nothing once, then starts over
        prefs.editor.putInt("position", 5).apply();
        assertNull(prefs.nextCampaign());
        assertEquals("a", prefs.nextCampaign().getAppUrl());
    }
}

/*
 * Checks how the answers from the subscription server set or clear the premium flag in three
 * places: the splash screen, the home screen's login and the plan screen's login. Each test builds
 * the activity under Robolectric and feeds its response handler JSON strings made by row(). The
 * end dates in those strings come from ending(), counted from the current clock, so a test's
 * outcome does not depend on the day it runs. The @Before step installs the app host and signs out
 * of FirebaseAuth, so no signed-in user carries over between tests.
 */
package com.lorbera.cbphotoeditornew.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.firebase.auth.FirebaseAuth;
import com.lorbera.cbphotoeditornew.AppHost;
import com.lorbera.cbphotoeditornew.utils.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** How the server's subscription answers decide premium. */
@RunWith(RobolectricTestRunner.class)
public class PremiumRulesTest {
    /**
     * Formats the instant daysFromNow whole days away from now in MyApplication.DATE_FORMAT, using
     * 86400000 ms per day; for example ending(-2) is two days in the past, so an end date built
     * from it has already expired.
     */
    static String ending(long daysFromNow) {
        Date end = new Date(System.currentTimeMillis() + daysFromNow * 86400000L);
        // Locale.US is fixed so that month or day names, if the pattern has any, do not change
        // with the machine's locale.
        return new SimpleDateFormat(MyApplication.DATE_FORMAT, Locale.US).format(end);
    }

    /**
     * Builds the answer shape the handlers read: a top-level status and the end date nested under
     * the key "0"; for example row(1, "x") gives {"status":1,"0":{"subscription_end_date":"x"}}.
     */
    static String row(int status, String end) {
        return "{\"status\":" + status + ",\"0\":{\"subscription_end_date\":\"" + end + "\"}}";
    }

    @Before
    public void host() throws Exception {
        // Installs the app host before each test, ahead of any activity being built.
        AppHost.install();
        FirebaseAuth.getInstance().signOut();
    }

    @Test
    public void splashTrustsOnlyALiveSubscription() {
        Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class).get();
        // Only get() is called, so the activity's lifecycle has not run; prefs is assigned here
        // because the test calls handleSubscriptionResponse directly.
        splash.prefs = new app.prefs.AppPrefs(splash);
        splash.handleSubscriptionResponse(row(1, ending(30)));
        assertTrue(splash.prefs.isPremium());
        splash.handleSubscriptionResponse(row(1, ending(-2)));
        assertFalse(splash.prefs.isPremium());
        // Premium is set to true again first, so the following assertion shows that an answer that
        // cannot be parsed clears an existing true rather than merely leaving false alone.
        splash.handleSubscriptionResponse(row(1, ending(30)));
        splash.handleSubscriptionResponse("not json");
        assertFalse(splash.prefs.isPremium());
        // A month bought today is live; a year outlasts it.
        assertTrue(MyApplication.getDaysDifference(MyApplication.getDateAfterDays(true)) > 27);
        assertTrue(MyApplication.getDaysDifference(MyApplication.getDateAfterDays(false)) > 360);
    }

    @Test
    public void homeLoginReadsTheKnownUsersSubscription() {
        // setup() drives the activity through create, start and resume, so prefManager is ready
        // before the handler is called.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.handleLoginResponse(row(2, ending(10)));
        assertTrue(main.prefManager.isPremium());
        main.handleLoginResponse(row(2, ending(-10)));
        assertFalse(main.prefManager.isPremium());
        // A new user (status 1) changes nothing, and every answer restarts the app.
        main.handleLoginResponse(row(1, ending(10)));
        assertFalse(main.prefManager.isPremium());
        // The restart goes to Splash_Activity; getNextStartedActivity takes the intent out of the
        // queue, so only one started activity is checked here.
        assertEquals(Splash_Activity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void plansLoginKeepsPremium() {
        PlanSelectActivity plans = Robolectric.buildActivity(PlanSelectActivity.class).setup().get();
        plans.handleLoginResponse(row(2, ending(-10)));
        assertFalse(plans.premiumPrefs.isPremium());
        // Writes the flag through the prefs editor to show that this handler, unlike the home
        // screen's, leaves an existing true in place when the end date has passed.
        plans.premiumPrefs.editor.putBoolean("is_premium", true).apply();
        plans.handleLoginResponse(row(2, ending(-10)));
        assertTrue(plans.premiumPrefs.isPremium());
    }
}

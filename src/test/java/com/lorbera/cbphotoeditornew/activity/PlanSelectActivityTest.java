/*
 * Tests the plans screen with billing connected. Before each test, AppHost is installed, Firebase
 * is signed out, and an AppPrefs is opened for writing and reading the premium flag. plans()
 * builds the screen and waits for billing; card() reaches the card views; signIn() signs into
 * Firebase directly; and chooser() opens the payment chooser. The tests cover plan selection, the
 * privacy links, refusing a second purchase, signing in before paying, a payment read back as
 * premium after the splash, and the store flow, where only a reported purchase grants premium.
 */
package com.lorbera.cbphotoeditornew.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthCredential;
import com.lorbera.cbphotoeditornew.AppHost;
import com.lorbera.cbphotoeditornew.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import app.databinding.PricingBindingImpl;
import app.prefs.AppPrefs;
import c.e.a.a.h_2;
import c.e.a.a.p;

@RunWith(RobolectricTestRunner.class)
public class PlanSelectActivityTest {
    AppPrefs prefs;

    @Before
    public void host() throws Exception {
        AppHost.install();
        FirebaseAuth.getInstance().signOut();
        prefs = new AppPrefs(RuntimeEnvironment.getApplication());
    }

    /** The plans screen as the home screen's Go Pro opens it, billing connected. */
    static PlanSelectActivity plans() {
        PlanSelectActivity plans = Robolectric.buildActivity(PlanSelectActivity.class).setup().get();
        // The test waits until billingManager.connected is true, so every test starts from a
        // connected billing state with prices loaded.
        AppHost.settle(() -> plans.billingManager.connected);
        return plans;
    }

    static PricingBindingImpl card(PlanSelectActivity plans) {
        // The cast to PricingBindingImpl exposes monthCard, yearCard and buyText, which the tests
        // click.
        return (PricingBindingImpl) plans.binding;
    }

    static void signIn(String email, String name) {
        // The id token is taken from the "googleSignInAccount" bundle in AppHost's sign-in result
        // and exchanged for a GoogleAuthCredential with no access token. The returned Task is not
        // awaited here.
        String idToken = AppHost.signInResult(email, name).getBundleExtra("googleSignInAccount").getString("idToken");
        FirebaseAuth.getInstance().signInWithCredential(new GoogleAuthCredential(idToken, null));
    }

    static Dialog chooser(PlanSelectActivity plans) {
        plans.binding.buyButton.performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        // Checking for gPayLyt confirms that the latest dialog is the payment chooser, so the test
        // fails early if another dialog is on top.
        assertNotNull(chooser.findViewById(R.id.gPayLyt));
        return chooser;
    }

    @Test
    public void cardsSelectThePlan() {
        PlanSelectActivity plans = plans();
        // The prices come from connected billing, and productKey starts as yearly_product_key; the
        // month and year cards switch it back and forth.
        assertEquals("₹299", plans.binding.yearPriceText.getText().toString());
        assertEquals("₹49", plans.binding.monthPriceText.getText().toString());
        assertEquals(plans.getString(R.string.yearly_product_key), plans.productKey);
        card(plans).monthCard.performClick();
        assertEquals(plans.getString(R.string.monthly_product_key), plans.productKey);
        card(plans).yearCard.performClick();
        assertEquals(plans.getString(R.string.yearly_product_key), plans.productKey);
    }

    @Test
    public void termsAndYearPlanOpenThePrivacyPage() {
        PlanSelectActivity plans = plans();
        card(plans).buyText.performClick();
        assertEquals(Privacy_activity.class.getName(), shadowOf(plans).getNextStartedActivity().getComponent().getClassName());
        // yearPlanLayout also opens Privacy_activity, just as buyText does.
        plans.binding.yearPlanLayout.performClick();
        assertEquals(Privacy_activity.class.getName(), shadowOf(plans).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void premiumMembersCannotBuyAgain() {
        // Because is_premium is set before the build, both chooser routes must end in the
        // already-premium toast. chooser() is called again so the second route is clicked on a
        // freshly opened dialog.
        prefs.editor.putBoolean("is_premium", true).apply();
        PlanSelectActivity plans = plans();
        chooser(plans).findViewById(R.id.gPayLyt).performClick();
        assertEquals("You Already a Premium member", ShadowToast.getTextOfLatestToast());
        chooser(plans).findViewById(R.id.playStoreLyt).performClick();
        assertEquals("You Already a Premium member", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gPaySignsInFirst() {
        PlanSelectActivity plans = plans();
        // Signed out, the gPayText row must start sign-in for a result with request code 9001
        // before any payment.
        chooser(plans).findViewById(R.id.gPayText).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult signIn = shadowOf(plans).getNextStartedActivityForResult();
        assertEquals(9001, signIn.requestCode);

        shadowOf(plans).receiveResult(signIn.intent, Activity.RESULT_OK, AppHost.signInResult("bo@example.com", "Bo"));
        // Sign-in is done once progressDialog exists and is no longer showing. The Firebase user
        // is then set, but signing in alone must not make prefs premium.
        AppHost.settle(() -> plans.progressDialog != null && !plans.progressDialog.isShowing());
        assertEquals("bo@example.com", FirebaseAuth.getInstance().getCurrentUser().getEmail());
        assertFalse(prefs.isPremium());
    }

    @Test
    public void paidSubscriptionReadsBackAsPremium() {
        signIn("cy@example.com", "Cy");
        PlanSelectActivity plans = plans();
        card(plans).monthCard.performClick();
        // The month plan is chosen first; in the test, the payment started from gPayImg ends with
        // the "Payment cancelled" toast.
        chooser(plans).findViewById(R.id.gPayImg).performClick();
        AppHost.settle(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Payment cancelled", ShadowToast.getTextOfLatestToast());

        // Only the test can make Razorpay take the payment.
        plans.onPaymentSuccess("pay_test_1");
        // A successful payment shows its toast and restarts through Splash_Activity. isPremium is
        // checked only after that splash has run and started its next screen.
        AppHost.settle(() -> shadowOf(plans).peekNextStartedActivity() != null);
        assertEquals("Buying Subscription Successful", ShadowToast.getTextOfLatestToast());
        Intent restart = shadowOf(plans).getNextStartedActivity();
        assertEquals(Splash_Activity.class.getName(), restart.getComponent().getClassName());

        Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class, restart).setup().get();
        AppHost.settle(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertTrue(prefs.isPremium());
    }

    @Test
    public void signedInUserWithoutSubscriptionStaysFree() {
        signIn("di@example.com", "Di");
        // is_premium is reset to false, so a signed-in user with no subscription must stay free
        // after the splash and go on to MainActivity.
        prefs.editor.putBoolean("is_premium", false).apply();
        Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        AppHost.settle(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertFalse(prefs.isPremium());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void playStoreFlowEndsCancelledAndOnlyAPurchaseMakesYouPro() throws Exception {
        PlanSelectActivity plans = plans();
        chooser(plans).findViewById(R.id.playStoreImg).performClick();
        // After the store flow, the user must not be premium and the plans screen must stay open.
        AppHost.settle(() -> true);
        assertFalse(prefs.isPremium());
        assertFalse(plans.isFinishing());

        // The test's own purchase, as the store would report it.
        plans.billingManager.onPurchasesUpdated(plans.billingManager.listener, p.k,
                Collections.singletonList(new h_2("{\"purchaseState\":1,\"acknowledged\":true}")));
        assertTrue(prefs.isPremium());
        assertEquals(Splash_Activity.class.getName(), shadowOf(plans).getNextStartedActivity().getComponent().getClassName());
    }
}

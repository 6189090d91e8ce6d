/*
 * Covers the home screen and the screens it opens. Before each test, AppHost.install() runs and
 * Firebase is signed out; after each test, AppHost.answerOpenCalls() runs. home() opens
 * MainActivity the way the app does, through Splash_Activity, and pops the permission screen it
 * starts first, so each test's first nextStarted() sees only what its own action started. The
 * tests call click handlers directly, usually with a null View, read started intents from
 * Robolectric's shadow queue, and hand results back with receiveResult.
 */
package com.lorbera.cbphotoeditornew.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.firebase.auth.FirebaseAuth;
import com.gun0912.tedpermission.TedPermissionActivity;
import com.google.firebase.messaging.RemoteMessage;
import com.lorbera.cbphotoeditornew.AppHost;
import com.lorbera.cbphotoeditornew.R;
import com.lorbera.cbphotoeditornew.activity.edit.EditImageActivity;
import com.lorbera.cbphotoeditornew.firebase.MyFirebaseMessagingService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import app.fragments.StoryFragment;
import app.prefs.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void host() throws Exception {
        AppHost.install();
        // FirebaseAuth.getInstance() keeps its current user in a process-wide instance, so signing
        // out stops a user signed in by one test from leaking into the next.
        FirebaseAuth.getInstance().signOut();
    }

    @After
    public void answered() {
        AppHost.answerOpenCalls();
    }

    /** Home as the app opens it: through the splash screen. */
    static MainActivity home() {
        Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        // The splash starts MainActivity only after work that runs later, so the test waits for
        // the started intent before asking AppHost.next for the MainActivity.
        AppHost.settle(() -> shadowOf(splash).peekNextStartedActivity() != null);
        MainActivity main = AppHost.next(splash, MainActivity.class);
        // it asks for its permissions first
        assertEquals(TedPermissionActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        return main;
    }

    static Intent nextStarted(Activity activity) {
        // getNextStartedActivity removes the intent from the queue, unlike
        // peekNextStartedActivity; null means nothing was started, and the test fails at that
        // point.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    @Test
    public void storyTabListsCategoriesAndOpensAStory() {
        MainActivity main = home();
        StoryFragment stories = (StoryFragment) main.fragments.get(0);
        // Categories arrive after setup, so the test waits for the adapter and for at least one
        // laid-out child before clicking the first row.
        AppHost.settle(() -> stories.adapter != null && stories.recyclerView.getChildCount() > 0);

        stories.recyclerView.getChildAt(0).performClick();
        Intent story = nextStarted(main);
        assertEquals(Story_activity.class.getName(), story.getComponent().getClassName());
        // Any story intent must carry both an id and a name extra, the extras the frame screen is
        // opened with.
        assertNotNull(story.getStringExtra("id"));
        assertNotNull(story.getStringExtra("name"));
    }

    @Test
    public void storyTabShowsNoNetworkPanelAndRetries() {
        MainActivity main = home();
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        // The original network info is saved first so it can be restored before the retry. A fresh
        // MainActivity is then built while offline, so its story fragment shows noNetworkLayout.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
        StoryFragment stories = (StoryFragment) offline.fragments.get(0);
        AppHost.settle(() -> stories.noNetworkLayout != null);
        assertEquals(View.VISIBLE, stories.noNetworkLayout.getVisibility());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Retry checks connectivity again; with the network back, the panel must hide and the
        // adapter must fill with at least one category.
        stories.retryButton.performClick();
        AppHost.settle(() -> stories.adapter != null);
        assertEquals(View.GONE, stories.noNetworkLayout.getVisibility());
        assertTrue(stories.adapter.getItemCount() > 0);
    }

    @Test
    public void freeUserSeesGoProAndTheUpsellDialog() {
        MainActivity main = home();
        assertEquals("Go Pro", ((TextView) main.findViewById(R.id.tv_title)).getText().toString());
        // remove_lay opens PlanSelectActivity directly. The upsell dialog that home shows to free
        // users leads there too, through lnr_go_pro, which also dismisses the dialog.
        main.findViewById(R.id.remove_lay).performClick();
        assertEquals(PlanSelectActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        Dialog upsell = ShadowDialog.getLatestDialog();
        upsell.findViewById(R.id.lnr_go_pro).performClick();
        assertFalse(upsell.isShowing());
        assertEquals(PlanSelectActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void premiumUserIsProWithoutUpsell() {
        AppPrefs prefs = new AppPrefs(RuntimeEnvironment.getApplication());
        // is_premium is written before home() so MainActivity sees the premium state on create:
        // the title reads "You Are Pro", lay_hot is gone and no dialog is shown.
        prefs.editor.putBoolean("is_premium", true).apply();
        MainActivity main = home();
        assertEquals("You Are Pro", ((TextView) main.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.lay_hot).getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void upsellCloseDismisses() {
        home();
        Dialog upsell = ShadowDialog.getLatestDialog();
        upsell.findViewById(R.id.lnr_cancel).performClick();
        assertFalse(upsell.isShowing());
    }

    @Test
    public void drawerOpensAndBackClosesItFirst() {
        MainActivity main = home();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        main.findViewById(R.id.img_munu).performClick();
        // the drawer slides during draws
        AppHost.settle(() -> {
            // Nothing draws in the test, so computeScroll steps the drawer animation by hand on
            // each check until the drawer is open.
            drawer.computeScroll();
            return drawer.isDrawerOpen(Gravity.START);
        });

        // With the drawer open, back closes only the drawer; exitDialog staying null shows that no
        // exit dialog was made.
        main.onBackPressed();
        AppHost.settle(() -> {
            drawer.computeScroll();
            return !drawer.isDrawerVisible(Gravity.START);
        });
        assertNull(main.exitDialog);
    }

    @Test
    public void privacyRowOpensThePrivacyPage() {
        MainActivity main = home();
        // Handlers are called with a null View, so they must not read their argument.
        main.onPrivacyClick(null);
        Privacy_activity privacy = AppHost.next(main, Privacy_activity.class);
        // The privacy page must load its fixed URL into the WebView, and the back image must
        // finish it.
        assertEquals("http://legal.example/privacy.html", shadowOf((WebView) privacy.findViewById(R.id.webview)).getLastLoadedUrl());
        privacy.findViewById(R.id.img_back).performClick();
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void moreAppsAndRateUsOpenTheirPages() {
        MainActivity main = home();
        main.onMoreClick(null);
        // More apps opens the developer's store page, sent as the intent data.
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer", nextStarted(main).getDataString());

        // No store app: rate us falls back to the web listing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checkActivities(true), startActivity throws when no activity resolves an intent.
        // Only this web listing, built from the package name, gets a resolver, so rate us has to
        // fall back to it.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + main.getPackageName()));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(web, browser);
        main.onRateUsClick(null);
        // Only the data is compared, so the fallback may use any action or flags as long as it
        // carries the web listing URI.
        assertEquals(web.getData(), nextStarted(main).getData());
    }

    @Test
    public void backAsksBeforeLeaving() {
        MainActivity main = home();
        main.onBackPressed();
        // btn_no dismisses the dialog and keeps home running; btn_yes on the next back press
        // finishes home.
        main.exitDialog.findViewById(R.id.btn_no).performClick();
        assertFalse(main.exitDialog.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        main.exitDialog.findViewById(R.id.btn_yes).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void signInRegistersTheUserAndRestarts() {
        MainActivity main = home();
        // Signed out, the log-out row starts sign-in for a result; the request code must be 1000,
        // the code the result is matched against.
        main.onLogOutClick(null);
        org.robolectric.shadows.ShadowActivity.IntentForResult signIn = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1000, signIn.requestCode);
        // This clears the plain started queue, so the next nextStarted reads only the restart
        // caused by the sign-in result.
        shadowOf(main).getNextStartedActivity();

        // On RESULT_OK the activity signs the account into Firebase and restarts through
        // Splash_Activity; the Firebase user's email must match the one passed to signInResult.
        shadowOf(main).receiveResult(signIn.intent, Activity.RESULT_OK, AppHost.signInResult("ana@example.com", "Ana"));
        AppHost.settle(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(Splash_Activity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertEquals("ana@example.com", FirebaseAuth.getInstance().getCurrentUser().getEmail());

        // A fresh MainActivity shows the signed-in user's name and a "Logout" label. Logging out
        // then clears the Firebase user and restarts through the splash.
        MainActivity signedIn = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Ana", ((TextView) signedIn.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("Logout", signedIn.loginText.getText().toString());
        signedIn.onLogOutClick(null);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(Splash_Activity.class.getName(), nextStarted(signedIn).getComponent().getClassName());
    }

    @Test
    public void walletNeedsALoginThenOpensThePlansUntilLogout() {
        MainActivity main = home();
        // Signed out, the wallet row shows a dialog. The first one is closed with btn_close; on
        // the second, btn_login dismisses it and starts sign-in with the same request code as
        // log-out.
        main.onWalletClick(null);
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.btn_close).performClick();
        assertFalse(again.isShowing());

        main.onWalletClick(null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.btn_login).performClick();
        assertFalse(sheet.isShowing());
        org.robolectric.shadows.ShadowActivity.IntentForResult signIn = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1000, signIn.requestCode);
        shadowOf(main).getNextStartedActivity();
        shadowOf(main).receiveResult(signIn.intent, Activity.RESULT_OK, AppHost.signInResult("wallet@example.com", "Wil"));
        AppHost.settle(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(Splash_Activity.class.getName(), nextStarted(main).getComponent().getClassName());

        // After the restart, a signed-in home's wallet row goes straight to PlanSelectActivity.
        MainActivity signedIn = home();
        signedIn.onWalletClick(null);
        assertEquals(PlanSelectActivity.class.getName(), nextStarted(signedIn).getComponent().getClassName());

        signedIn.onLogOutClick(null);
        assertEquals(Splash_Activity.class.getName(), nextStarted(signedIn).getComponent().getClassName());
        MainActivity signedOut = home();
        signedOut.onWalletClick(null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // home() already popped the permission intent, so null here proves the wallet row started
        // nothing while signed out.
        assertNull(shadowOf(signedOut).getNextStartedActivity());
    }

    @Test
    public void pickedPhotoOpensThePhotoEditor() {
        // The storage and camera permissions are granted before home(), so onEditClick can start
        // the picker for a result with request code 1012.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
        MainActivity main = home();
        main.onEditClick(null);
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1012, pick.requestCode);

        // a gallery app that answers with its own content uri
        Uri photo = Uri.parse("content://gallery.example/images/7");
        // The content resolver is stubbed for that URI. The path in the DATA column is passed on
        // as the "image" extra, with type "2" and isPremium true.
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(Collections.singletonList(MediaStore.Images.Media.DATA));
        cursor.setResults(new Object[][]{{"/sdcard/DCIM/photo.jpg"}});
        shadowOf(main.getContentResolver()).setCursor(photo, cursor);
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        Intent editor = nextStarted(main);
        assertEquals(EditImageActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("/sdcard/DCIM/photo.jpg", editor.getStringExtra("image"));
        assertEquals("2", editor.getStringExtra("type"));
        assertTrue(editor.getBooleanExtra("isPremium", false));

        RoboCursor empty = new RoboCursor();
        empty.setColumnNames(Collections.singletonList(MediaStore.Images.Media.DATA));
        // An empty DATA path sends the activity down its retry path, which shows the retry toast.
        empty.setResults(new Object[][]{{""}});
        shadowOf(main.getContentResolver()).setCursor(photo, empty);
        main.onEditClick(null);
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals("Please try again with new picture\uD83D\uDE07...!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void campaignsAreSaved() {
        MainActivity main = home();
        // The only check is that prefManager.nextCampaign() becomes non-null, meaning home has
        // saved the campaigns it received.
        AppHost.settle(() -> main.prefManager.nextCampaign() != null);
    }

    @Test
    public void drawerShowsAHouseAdToFreeUsersOnly() {
        MainActivity main = home();
        // once home has stored the house campaigns
        AppHost.settle(() -> main.getSharedPreferences("com.lorbera.cbphotoeditornew", 0).contains("campaign"));
        // A second MainActivity, built after the campaigns are stored, must add at least one ad
        // view to ads_container.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        android.widget.LinearLayout ads = again.findViewById(R.id.ads_container);
        AppHost.settle(() -> ads.getChildCount() > 0);

        // Once is_premium is set through prefManager, a newly built MainActivity must leave
        // ads_container empty.
        again.prefManager.editor.putBoolean("is_premium", true).apply();
        MainActivity pro = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.settle(() -> true);
        assertEquals(0, ((android.widget.LinearLayout) pro.findViewById(R.id.ads_container)).getChildCount());
    }

    @Test
    public void deniedPermissionsCloseHome() {
        // Home is built here without the splash, and the permission screen is built from the
        // intent home started, so the permission request is the real one.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TedPermissionActivity ask = Robolectric.buildActivity(TedPermissionActivity.class, nextStarted(main)).setup().get();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(ask).getLastRequestedPermission();
        assertEquals(3, request.requestedPermissions.length);
        // -1 is PackageManager.PERMISSION_DENIED for each of the three permissions; denying them
        // must finish both the permission screen and home.
        ask.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{-1, -1, -1});
        assertTrue(ask.isFinishing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void pushMessageIsNotified() {
        // The Bundle takes the shape of a push message, with the title and body under the
        // gcm.notification keys and picture_url as data. The posted notification must carry that
        // title and body, and a content intent to MainActivity that keeps picture_url.
        Bundle message = new Bundle();
        message.putString("from", "news");
        message.putString("gcm.notification.title", "New frames");
        message.putString("gcm.notification.body", "Fifty new frames");
        message.putString("picture_url", "http://photo-backend.example/uploads/news.png");
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(message));

        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        android.app.Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("New frames", shadowOf(notification).getContentTitle().toString());
        assertEquals("Fifty new frames", shadowOf(notification).getContentText().toString());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("http://photo-backend.example/uploads/news.png", open.getStringExtra("picture_url"));

        // a message with a data payload alone, a minute later, is notified too, beside the first
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMinutes(1));
        Bundle data = new Bundle();
        data.putString("from", "news");
        data.putString("picture_url", "http://photo-backend.example/uploads/sale.png");
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
        // The data-only message must add a second notification rather than replace the first, so
        // the count is 2.
        assertEquals(2, shadowOf(notifications).size());
    }
}

/*
 * Checks buying an Instacoins package and the purchase history for a user logged in through the
 * real login call. The @Before step registers a new user by email and saves the returned data the
 * way the login callback does, so WalletActivity starts from an empty wallet. Clicking buy records
 * the package's coin amount; onPaymentSuccess then credits it and resets coinAmount to "0", which
 * the test uses as its signal that crediting is done. The purchase must then appear in
 * PurchaseHistoryActivity, and no log line may contain the user's token.
 */
package com.lorbera.cbphotoeditornew.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.lorbera.cbphotoeditornew.AppHost;
import com.lorbera.cbphotoeditornew.R;
import com.lorbera.cbphotoeditornew.Retrofit.RetrofitClient;
import com.lorbera.cbphotoeditornew.model.user.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import app.prefs.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {
    @Before
    public void loggedIn() throws Exception {
        AppHost.install();
        // what LoginCallback leaves after the editor's login: the registered user, saved
        HashMap<String, Object> form = new HashMap<>();
        // nanoTime makes each run's email new, so the server creates a new user whose wallet
        // starts at 0.
        form.put("user_email", "eve" + System.nanoTime() + "@example.com");
        form.put("user_name", "eve");
        form.put("identity", "eve");
        form.put("login_type", "goodle");
        form.put("device_type", "android");
        // execute() runs the call synchronously on the test thread; the test fails with a
        // NullPointerException if the body is null.
        User user = RetrofitClient.getService().loginUser("YOUR_API_KEY", form).execute().body();
        // WalletActivity reads the user from these prefs, so this must happen before it is built.
        new AppPrefs(RuntimeEnvironment.getApplication()).saveUser(user.getData());
    }

    @Test
    public void paidPackageAddsCoinsAndIsInTheHistory() {
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        // The package list loads asynchronously; the first row is needed before it can be clicked.
        AppHost.settle(() -> wallet.binding.packagesList.getChildCount() > 0);
        // A newly registered user starts at "0 Instacoins".
        assertEquals("0 Instacoins", wallet.binding.coinText.getText().toString());

        // Buying a package opens Razorpay, which takes no payment here.
        View row = wallet.binding.packagesList.getChildAt(0);
        row.findViewById(R.id.btn_buy).performClick();
        // The buy click stores the package's coin amount; the test keeps a copy because crediting
        // resets the field to "0".
        String coins = wallet.coinAmount;
        AppHost.settle(() -> wallet.binding.packagesList.getAdapter().getItemCount() > 0);

        // Only the test can make Razorpay take it.
        wallet.onPaymentSuccess("pay_test_2");
        // Crediting ends by setting coinAmount back to "0", so that value marks completion.
        AppHost.settle(() -> "0".equals(wallet.coinAmount));
        assertEquals("Coin Add Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(coins + " Instacoins", wallet.binding.coinText.getText().toString());
        // The saved user's wallet is updated too, not just the label on screen.
        assertEquals(coins, new AppPrefs(wallet).getUser().getMyWallet());

        wallet.binding.historyImage.performClick();
        PurchaseHistoryActivity history = AppHost.next(wallet, PurchaseHistoryActivity.class);
        AppHost.settle(() -> history.adapter.getItemCount() > 0);
        assertEquals(View.GONE, history.binding.loadingIndicator.getVisibility());
        assertEquals(View.VISIBLE, history.binding.purchaseList.getVisibility());
        // The user is new, so this purchase is the only one in the history.
        assertEquals(1, history.adapter.getItemCount());
        assertTrue(history.adapter.purchases.get(0).getCoin().equals(coins));

        // the request log leaves out the answers that carry the user's token
        String token = new AppPrefs(wallet).getUser().getToken();
        // Every log line is scanned, and the line's own text is used as the failure message so the
        // offending line is shown.
        for (ShadowLog.LogItem line : ShadowLog.getLogs()) {
            assertFalse(line.msg, line.msg.contains(token));
        }
    }
}

/*
 * Coin wallet screen that lists coin packages, takes payment through Razorpay Checkout and credits
 * the coins. loadPackages sets up native ads, the checkout key and the balance label, then fetches
 * packages into packagesAdapter through WalletPackagesCallback. Picking a package stores
 * coinAmount and priceAmount and opens checkout. onPaymentSuccess then calls addCoin with those
 * values, and on a true status records the purchase through makePurchase2 and updates the stored
 * user's balance. The two amount fields carry the choice from the click to the payment callbacks,
 * so they must be set before checkout opens.
 */
package com.lorbera.cbphotoeditornew.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.adapter.PackageAdapter;
import app.databinding.HistoryBinding;
import app.listeners.WalletPackagesCallback;
import app.listeners.WalletResetCallback;
import app.prefs.AppPrefs;
import app.ads.RewardedAdManager;

import com.lorbera.cbphotoeditornew.R;
import com.lorbera.cbphotoeditornew.Retrofit.RetrofitClient;
import com.lorbera.cbphotoeditornew.model.RestResponse;
import com.lorbera.cbphotoeditornew.model.packages.Packages;
import com.lorbera.cbphotoeditornew.model.user.User;
import com.lorbera.cbphotoeditornew.utils.ads.CustomNativeAds;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WalletActivity extends AppCompatActivity implements PaymentResultListener {

    /**
     * Hold the chosen package's coin count and price as strings, starting at "0". They are parsed
     * to numbers when the wallet is updated and when the checkout amount is built.
     */
    public String coinAmount = "0", priceAmount = "0";
    public HistoryBinding binding;
    public AppPrefs prefs;
    public PackageAdapter packagesAdapter = new PackageAdapter();
    public Checkout razorpayCheckout;
    public CustomNativeAds nativeAds;

    /**
     * Runs in onCreate and again after a payment error. Each run builds new native ads and a new
     * Checkout, and fetches the package list again.
     */
    public final void loadPackages() {

        nativeAds = new CustomNativeAds(this, binding.containerLayout, R.layout.admob_native_new, R.layout.native_ad_unit_small, R.layout.custom_sticker);

        binding.packagesList.setAdapter(packagesAdapter);

        Checkout.preload(this);
        razorpayCheckout = new Checkout();
        // Prefers the Razorpay key saved in preferences and falls back to the built-in key ID when
        // none is stored.
        razorpayCheckout.setKeyID(prefs.getRazorpayKey().isEmpty() ? "YOUR_RAZORPAY_KEY_ID" : prefs.getRazorpayKey());

        binding.coinText.setText(prefs.getUser().getMyWallet() + " Instacoins");

        Call<Packages> packgs = RetrofitClient.getService().getPackagesList("YOUR_API_KEY");
        packgs.enqueue(new WalletPackagesCallback(WalletActivity.this));

    }

    @Override
    public void onPaymentSuccess(final String paymentId) {
        Log.i("TAG", "onPaymentSuccess: " + paymentId);

        // Captured before the request so that the same user object is credited and saved in the
        // response.
        final User.Data user = prefs.getUser();


        final Dialog dialog;
        final View dialogLayout = LayoutInflater.from(this).inflate(R.layout.item_loader, null, false);
        dialog = new Dialog(this);
        // ColorDrawable(0) is fully transparent, so only the loader layout shows around the
        // request.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(dialogLayout);
        dialog.show();


        RetrofitClient.getService().addCoin("YOUR_API_KEY", user.getToken(), coinAmount).enqueue(new Callback<RestResponse>() {



            @Override
            public void onResponse(Call<RestResponse> call, Response<RestResponse> retrofitResponse) {
                RestResponse response = retrofitResponse.body();
                if (response != null) {
                    dialog.dismiss();
                    // On a true status the purchase is recorded first, then coins are added
                    // locally. A wallet of "120" with coinAmount "50" becomes "170" and is saved
                    // before the label is refreshed from prefs.
                    if (response.getStatus()) {
                        startPurchaseFor(WalletActivity.this, user, paymentId);

                        int coin = Integer.parseInt(user.getMyWallet());
                        user.setMyWallet(String.valueOf(Integer.parseInt(coinAmount) + coin));
                        prefs.saveUser(user);
                        binding.coinText.setText(prefs.getUser().getMyWallet() + " Instacoins");
                        Toast.makeText(WalletActivity.this, "Coin Add Successfully", Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void onFailure(Call<RestResponse> call, Throwable t) {

            }
        });

    }

    public static void startPurchaseFor(final WalletActivity activity, final User.Data user, String paymentId) {

        activity.makePurchase2(user);

    }

    /**
     * Records the purchase with the price, a description such as "Play Console  Purchase 50
     * Instacoins in 4.99 USD." (two spaces come from the concatenation), the type "InAppPurchase"
     * and the coin count. WalletResetCallback handles the reply.
     */
    public final void makePurchase2(User.Data user) {

        Call<RestResponse> pay = RetrofitClient.getService().makePurchase(
                "YOUR_API_KEY",
                user.getToken(),
                priceAmount,
                "Play Console "
                        .concat(new StringBuilder(" Purchase ").append(coinAmount).append(" Instacoins in ")
                        .append(priceAmount)
                        .append(" USD.").toString()),
                "InAppPurchase",
                coinAmount);

        WalletResetCallback callback = new WalletResetCallback(WalletActivity.this);

        pay.enqueue(callback);
    }

    @Override
    public void onPaymentError(int i, String s) {

        // A failed or cancelled payment reloads the screen state through loadPackages.
        loadPackages();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null)
            getSupportActionBar().hide();

        binding = DataBindingUtil.setContentView(this, R.layout.activity_coin);

        prefs = new AppPrefs(this);

        loadPackages();

        binding.backImage.setOnClickListener(v -> onBackPressed());
        binding.historyImage.setOnClickListener(v -> startActivity(new Intent(this, PurchaseHistoryActivity.class)));

        binding.cardReward.setOnClickListener(v -> {
        });

        // Checkout expects the amount in the smallest currency unit, so a price of "4.99" becomes
        // 499. Math.round avoids truncating a product like 498.999... down to 498.
        packagesAdapter.listener = data -> {
            coinAmount = data.getCoin();
            priceAmount = data.getPrice();
            // The package is paid through Razorpay; its result comes back to onPayment*.
            try {
                razorpayCheckout.open(this, new JSONObject().put("name", getString(R.string.app_name))
                        .put("description", coinAmount + " Instacoins").put("currency", "USD")
                        .put("amount", Math.round(Double.parseDouble(priceAmount) * 100)));
            } catch (JSONException e) {
                Log.e("TAG", "Razorpay checkout", e);
            }

        };

        new RewardedAdManager(this);


    }

    @Override
    public void onDestroy() {
        if (nativeAds != null) nativeAds.isEnabledAds = false;
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}

/*
 * Runs the subscription purchase screen: the user picks a monthly or yearly plan, then pays either
 * through a Razorpay checkout (after a Google/Firebase sign-in when none is active) or through the
 * Play billing path in querySkuDetails. The chosen plan lives in productKey, which sets both the
 * shown price and the subscription end date. A Razorpay success stores the payment id, then
 * addPayment and createSubscription post the purchase to the backend and restart the app at the
 * splash screen once the backend answers status 1. Google sign-in results come back through
 * onActivityResult under request code 9001.
 */
package com.lorbera.cbphotoeditornew.activity;

import android.accounts.Account;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.common.internal.Preconditions;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import app.databinding.PricingBinding;
import app.prefs.AppPrefs;
import app.billing.PurchaseHelper;
import app.billing.PurchaseUpdateForwarder;
import app.listeners.PlanPremiumListener;
import app.listeners.PlanSelectSignInListener;
import c.e.a.a.c_2;
import c.e.a.a.d_2;
import c.e.a.a.q;
import c.e.a.a.w;
import c.e.a.a.y;

import com.lorbera.cbphotoeditornew.R;
import com.lorbera.cbphotoeditornew.utils.MyApplication;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.Scopes;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.auth.internal.zzx;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Future;

import org.json.JSONException;
import org.json.JSONObject;

public class PlanSelectActivity extends AppCompatActivity implements PaymentResultListener {
    /**
     * productKey holds either the monthly or yearly product key resource string and defaults to
     * yearly in onCreate; paymentId is only set by onPaymentSuccess and is sent as payment_id by
     * createSubscription.
     */
    public String productKey, paymentId;
    public PricingBinding binding;
    public AppPrefs premiumPrefs;
    /**
     * Created lazily by showProgress and reused for every later show and hide.
     */
    public ProgressDialog progressDialog;
    public GoogleSignInClient mGoogleSignInClient;
    public FirebaseAuth mAuth;
    /**
     * Built last in onCreate, so querySkuDetails can only run after onCreate has finished.
     */
    public PurchaseHelper billingManager;

    public static void updateUi(PlanSelectActivity activity, FirebaseUser user) {


    }

    /**
     * Picks the end date and label from productKey: a key equal to the monthly key, ignoring case,
     * means monthly, and anything else is treated as yearly.
     */
    public final void addPayment() {
        String end_date;
        String subscription;

        if (productKey.equalsIgnoreCase(getResources().getString(R.string.monthly_product_key))) {
            end_date = MyApplication.getDateAfterDays(true);
            Log.e("GoogleActivity", "addPayment: monthly" + end_date);
            subscription = "Monthly Subscription";

        } else {

            end_date = MyApplication.getDateAfterDays(false);
            Log.e("GoogleActivity", "addPayment: yearly" + end_date);

            subscription = "Yearly Subscription";
        }
        if (end_date == null) {
            addPayment();
            return;
        }

        // The progress dialog opens with the "Buying" title and stays up until createSubscription
        // sees status 1.
        showProgress(true);
        createSubscription(end_date, subscription);


    }

    /**
     * Posts the purchase to the backend as form parameters; end_date and subscription are captured
     * by the request's callbacks, so every resend uses the same values.
     */
    public final void createSubscription(final String end_date, final String subscription) {
        String url = "https://backend.example/create_subscription.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                response -> {


                    if (response != null) {
                        Log.e("TAG", "socialLogin: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            // Only a JSON body whose status is 1 counts as success; the progress
                            // dialog is dismissed only on this branch.
                            if (jsonObject.getInt("status") == 1) {

                                hideProgress();

                                Toast.makeText(this, "Buying Subscription Successful", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(this, Splash_Activity.class);
                                // CLEAR_TASK with NEW_TASK semantics removes this screen and
                                // everything under it, so the splash activity becomes the only
                                // entry and Back cannot return to the plan screen.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();
                            } else {

                                createSubscription(end_date, subscription);
                            }
                        } catch (JSONException e) {

                            e.printStackTrace();

                            createSubscription(end_date, subscription);

                        }


                    }
                }, error -> {

            Log.e("error is ", "" + error);
            createSubscription(end_date, subscription);


        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The email is read through the field chain on mAuth, so a signed-in Firebase
                // session must exist before this request is sent.
                params.put("email", ((zzx) mAuth.f).b_4.e);
                params.put("end_date", end_date);
                params.put("payment_id", paymentId);
                params.put("subscription_start_date", MyApplication.getCurrentDateTime());
                params.put("subscription_type", subscription);
                params.put("subscription", "subscription");


                return params;

            }
        };

        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        // Volley waits 60000 ms, retries once, and with a backoff multiplier of 1.0 the retry also
        // gets a 60000 ms timeout.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000,
                1,
                1.0f));
        queue.add(stringRequest);

    }

    /**
     * Registers the signed-in user with the backend, sending the current date-time as end_date,
     * and passes any body to handleLoginResponse.
     */
    public final void createUser() {
        String url = "https://backend.example/create_user.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                response -> {
                    handleLoginResponse(response);


                }, error -> {

            createUser();
            Log.e("error is ", "" + error);


        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("email", ((zzx) mAuth.f).b_4.e);
                params.put("name", ((zzx) mAuth.f).b_4.c);
                params.put("end_date", MyApplication.getCurrentDateTime());
                params.put("users", "users");


                return params;

            }
        };

        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000,
                1,
                1.0f));
        queue.add(stringRequest);

    }

    /**
     * Starts the Play billing lookup for the single productKey; every outcome, including the early
     * errors below, is reported to a PurchaseUpdateForwarder built around billingManager.
     */
    public void querySkuDetails() {

        // Returns silently, with no message, while billingManager reports no connection.
        if (!billingManager.connected) {
            return;
        }

        List<String> skuList = new ArrayList<>();
        skuList.add(productKey);

        ArrayList<String> skuType = new ArrayList<>(skuList);
        final c_2 mBillingClient = billingManager.billingClient;
        final PurchaseUpdateForwarder purchaseUpdateForwarder = new PurchaseUpdateForwarder(billingManager);
        d_2 billingClientImpl = (d_2) mBillingClient;
        if (!billingClientImpl.b()) {
            purchaseUpdateForwarder.a(c.e.a.a.p.l, null);
            return;
        }

        if (TextUtils.isEmpty("subs")) {
            c.i.b.d.i.m.a_2.g("BillingClient", "Please fix the input params. SKU type can't be empty.");
            purchaseUpdateForwarder.a(c.e.a.a.p.f, null);
            return;
        }

        ArrayList<q> arrayList = new ArrayList<>();
        for (String item : skuType) {
            if (TextUtils.isEmpty(item)) {
                // An empty product key aborts with an exception instead of a forwarded error;
                // productKey comes from string resources, so it is empty only if the resource is.
                throw new IllegalArgumentException("SKU must be set.");
            }
            arrayList.add(new q(item));
        }

        Future future = billingClientImpl.f(new w(billingClientImpl, "subs", arrayList, purchaseUpdateForwarder), 30000L, new y(purchaseUpdateForwarder), billingClientImpl.c());
        // A null future is reported to the forwarder with the code from billingClientImpl.e(), so
        // the forwarder sees a result even when nothing was scheduled.
        if (future == null) {

            purchaseUpdateForwarder.a(billingClientImpl.e(), null);
        }


    }

    /**
     * Only the first call sets the "Login!" title; once a call passes buying=true the title stays
     * "Buying" for later calls, because nothing resets it.
     */
    public final void showProgress(boolean buying) {

        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setTitle("Login!");
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
        }


        if (buying) {
            progressDialog.setTitle("Buying");

        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public final void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {

            progressDialog.dismiss();
        }
    }

    /**
     * For any status other than 1, reads the object under key "0" and stores the is_premium flag
     * in premiumPrefs.
     */
    public void handleLoginResponse(String response) {

        if (response != null) {
            Log.e("TAG", "socialLogin: " + response);
            try {
                JSONObject jsonObject = new JSONObject(response);

                if (jsonObject.getInt("status") == 1) {

                } else {
                    JSONObject obj = jsonObject.getJSONObject("0");


                    // A user already marked premium stays premium; the backend end date is only
                    // checked when the local flag is false.
                    if (premiumPrefs.isPremium()) {
                        premiumPrefs.editor.putBoolean("is_premium", true);
                        premiumPrefs.editor.apply();
                    } else {

                        boolean premium;
                        String date = obj.getString("subscription_end_date");

                        long date1 = MyApplication.getDaysDifference(date);

                        // The user counts as premium only when getDaysDifference on
                        // subscription_end_date is above zero, so a difference of 0 or less stores
                        // false.
                        if (date1 > 0) {
                            premium = true;
                        } else {
                            premium = false;
                        }


                        premiumPrefs.editor.putBoolean("is_premium", premium);
                        premiumPrefs.editor.apply();
                    }

                    Toast.makeText(PlanSelectActivity.this, "Login Successfully", Toast.LENGTH_SHORT).show();

                }
            } catch (JSONException ee) {

            }
            hideProgress();

        } else {

            createUser();


        }
    }

    /**
     * Shows a dialog whose three Google Pay views lead to Razorpay and whose three Play Store
     * views lead to querySkuDetails; the price shown to Razorpay follows productKey.
     */
    public void showPlanChooser(View view) {
        String price;

        if (productKey.equalsIgnoreCase(getResources().getString(R.string.monthly_product_key))) {
            price = "₹49";
        } else {
            price = "₹299";
        }

        int width = getResources().getDisplayMetrics().widthPixels;


        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.subscription_layout_chooser);
        // The dialog takes six sevenths of the screen width, for example 1080 px gives 6480 / 7 =
        // 925 px after integer division.
        dialog.getWindow().setLayout(width * 6 / 7, WindowManager.LayoutParams.WRAP_CONTENT);

        ImageView ckGooglepay = dialog.findViewById(R.id.gPayImg);
        ImageView ckPlayStore = dialog.findViewById(R.id.playStoreImg);

        LinearLayout gPayLay = dialog.findViewById(R.id.gPayLyt);
        LinearLayout playStoreLay = dialog.findViewById(R.id.playStoreLyt);

        TextView gPayTxt = dialog.findViewById(R.id.gPayText);
        TextView playStoreTxt = dialog.findViewById(R.id.playStoreText);

        ckGooglepay.setOnClickListener(view1 -> onGPayImageClick(dialog, price, view1));

        // Each Play Store view closes the dialog first and starts billing only for a user not yet
        // premium in premiumPrefs.
        ckPlayStore.setOnClickListener(view12 -> {

            dialog.dismiss();

            if (!premiumPrefs.isPremium()) {
                querySkuDetails();

            } else {
                Toast.makeText(PlanSelectActivity.this, "You Already a Premium member", Toast.LENGTH_SHORT).show();
            }

        });
        gPayLay.setOnClickListener(view13 -> onGPayLayoutClick(dialog, price, view13));

        playStoreLay.setOnClickListener(view14 -> {

            dialog.dismiss();

            if (!premiumPrefs.isPremium()) {
                querySkuDetails();

            } else {
                Toast.makeText(PlanSelectActivity.this, "You Already a Premium member", Toast.LENGTH_SHORT).show();
            }
        });

        gPayTxt.setOnClickListener(view15 -> onGPayTextClick(dialog, price, view15));

        playStoreTxt.setOnClickListener(view16 -> {

            dialog.dismiss();

            if (!premiumPrefs.isPremium()) {
                querySkuDetails();

            } else {
                Toast.makeText(PlanSelectActivity.this, "You Already a Premium member", Toast.LENGTH_SHORT).show();
            }

        });

        dialog.show();


    }

    /**
     * The three Google Pay handlers are identical: close the dialog, stop premium users, then
     * either pay now or sign in first.
     */
    public void onGPayTextClick(Dialog dialog, String price, View view24) {

        dialog.dismiss();


        if (!premiumPrefs.isPremium()) {

            // A null value here means no Firebase session, so the user is sent to Google sign-in;
            // the purchase is not resumed by itself after sign-in, and the buy button must be
            // pressed again.
            if (mAuth.f != null) {
                startRazorpayCheckout("Buying Subscription", price);
            } else {
                startGoogleSignIn();
            }

        } else {
            Toast.makeText(PlanSelectActivity.this, "You Already a Premium member", Toast.LENGTH_SHORT).show();
        }
    }

    public void onGPayImageClick(Dialog dialog, String price, View view22) {

        dialog.dismiss();


        if (!premiumPrefs.isPremium()) {

            if (mAuth.f != null) {
                startRazorpayCheckout("Buying Subscription", price);
            } else {
                startGoogleSignIn();
            }

        } else {
            Toast.makeText(PlanSelectActivity.this, "You Already a Premium member", Toast.LENGTH_SHORT).show();
        }
    }

    public void onGPayLayoutClick(Dialog dialog, String price, View view21) {
        dialog.dismiss();
        if (!premiumPrefs.isPremium()) {

            if (mAuth.f != null) {
                startRazorpayCheckout("Buying Subscription", price);
            } else {
                startGoogleSignIn();
            }

        } else {
            Toast.makeText(PlanSelectActivity.this, "You Already a Premium member", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Request code 9001 must match the case in onActivityResult that finishes the Firebase
     * sign-in.
     */
    public final void startGoogleSignIn() {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, 9001);
    }

    /**
     * Opens the Razorpay checkout with the app name, the product text as description and the plan
     * price; the result comes back through onPaymentSuccess or onPaymentError.
     */
    public void startRazorpayCheckout(String product, String p) {
        final Activity activity = this;
        Checkout co = new Checkout();
        co.setKeyID(getResources().getString(R.string.razor_pay_key));
        co.setImage(R.drawable.splash_logo);

        // Removes the rupee sign so parseDouble gets a plain number, for example "₹49" becomes
        // "49"; without it parseDouble throws, the catch below logs it, and no checkout opens.
        if (p.contains("₹")) {
            p = p.replace("₹", "");
        }
        try {
            JSONObject options = new JSONObject();
            options.put("name", getResources().getString(R.string.app_name));
            options.put("description", product);
            options.put("image", "https://s3.amazonaws.com/rzp-mobile/images/rzp.png");
            options.put("theme.color", "#3399cc");
            options.put("currency", "INR");
            options.put("amount", String.valueOf(Double.parseDouble(p) * 100));//pass amount in currency subunits
            // Reads the email the same way as the backend requests, so this needs an active
            // Firebase session, which the Google Pay handlers check first.
            options.put("prefill.email", ((zzx) mAuth.f).b_4.e);
            options.put("send_sms_hash", true);
            options.put("prefill.contact", "0000000000");
            JSONObject retryObj = new JSONObject();
            retryObj.put("enabled", true);
            retryObj.put("max_count", 4);
            options.put("retry", retryObj);

            co.open(activity, options);
        } catch (Exception e) {
            Log.e("ERRORInRazorPay", "Error in starting Razorpay Checkout", e);
        }
    }

    /**
     * Reads the first element of data as a UPI result string of key=value pairs and starts
     * addPayment only when the Status value is success; callers always pass a one-element list.
     */
    public final void handleUpiResponse(ArrayList<String> data) {
        boolean isInternetAvailable = false;
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        if (conMgr != null) {
            NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnected()
                    && netInfo.isConnectedOrConnecting()
                    && netInfo.isAvailable()) {
                isInternetAvailable = true;
            }
        }

        // Without a connected and available active network, the response is not parsed at all and
        // only a toast is shown.
        if (isInternetAvailable) {
            String response = data.get(0);

            Log.e("UPIPAY", "upiPaymentDataOperation: " + response);
            String payment_cancel = "";
            // A null response becomes "discard", which has no '=' and so is treated as a user
            // cancellation below.
            if (response == null) response = "discard";

            String status = "";
            String approvalRefNo = "";

            // The UPI response is a list of key=value pairs joined by '&'
            String[] response_array = response.split("&");

            for (int i = 0; i < response_array.length; i++) {
                String equalStr = "=";

                String[] equalStrArray = response_array[i].split(equalStr);

                // Keys are matched ignoring case and the status value is lowercased, so
                // "Status=SUCCESS" gives "success"; any piece without '=' marks a cancellation, so
                // "nothing" and "discard" are reported as cancelled.
                if (equalStrArray.length >= 2) {
                    if (equalStrArray[0].toLowerCase().equals("Status".toLowerCase())) {
                        status = equalStrArray[1].toLowerCase();
                    } else if (equalStrArray[0].toLowerCase().equals("ApprovalRefNo".toLowerCase()) || equalStrArray[0].toLowerCase().equals("txnRef".toLowerCase())) {
                        approvalRefNo = equalStrArray[1];
                    }

                } else {
                    payment_cancel = "Payment cancelled by user.";
                }

            }

            // Success wins over cancellation: "Status=SUCCESS&junk" still calls addPayment,
            // because the status check comes first.
            if (status.equals("success")) {
                //Code to handle successful transaction here.
                Toast.makeText(PlanSelectActivity.this, "Transaction successful.", Toast.LENGTH_SHORT).show();
                addPayment();

                Log.e("UPI", "payment successfull: " + approvalRefNo);
            } else if ("Payment cancelled by user.".equals(payment_cancel)) {
                Toast.makeText(PlanSelectActivity.this, "Payment cancelled by user.", Toast.LENGTH_SHORT).show();
                Log.e("UPI", "Cancelled by user: " + approvalRefNo);
            } else {
                Toast.makeText(PlanSelectActivity.this, "Transaction failed.Please try again", Toast.LENGTH_SHORT).show();
                Log.e("UPI", "failed payment: " + approvalRefNo);
            }
        } else {
            Log.e("UPI", "Internet issue: ");
            Toast.makeText(PlanSelectActivity.this, "Internet connection is not available. Please check and try again", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Two request codes are handled: 100 turns the returned data into one string for
     * handleUpiResponse, and 9001 turns a Google sign-in into a Firebase credential sign-in; other
     * codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("main ", "response " + resultCode);
        switch (requestCode) {

            case 100:
                // Only RESULT_OK or result code 11 with data passes the "response" extra on; every
                // other case passes "nothing", which handleUpiResponse reports as cancelled.
                if ((RESULT_OK == resultCode) || (resultCode == 11)) {
                    if (data != null) {
                        String trxt = data.getStringExtra("response");
                        Log.e("UPI", "onActivityResult: " + trxt);
                        ArrayList<String> dataList = new ArrayList<>();
                        dataList.add(trxt);
                        handleUpiResponse(dataList);
                    } else {
                        Log.e("UPI", "onActivityResult: " + "Return data is null");
                        ArrayList<String> dataList = new ArrayList<>();
                        dataList.add("nothing");
                        handleUpiResponse(dataList);
                    }
                } else {
                    Log.e("UPI", "onActivityResult: " + "Return data is null");
                    ArrayList<String> dataList = new ArrayList<>();
                    dataList.add("nothing");
                    handleUpiResponse(dataList);
                }
                break;
            case 9001:
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                try {
                    // Google Sign In was successful, authenticate with Firebase
                    GoogleSignInAccount account = task.getResult(ApiException.class);
                    Log.d("GoogleActivity", "firebaseAuthWithGoogle:" + account.getId());

                    // Only the Google ID token is passed, so the sign-in options built in onCreate
                    // must request an ID token for this credential to work; the outcome goes to
                    // PlanSelectSignInListener.
                    AuthCredential credential = GoogleAuthProvider.getCredential(account.getIdToken(), null);
                    mAuth.signInWithCredential(credential)
                            .addOnCompleteListener(this, new PlanSelectSignInListener(PlanSelectActivity.this));
                } catch (ApiException e) {
                    // Google Sign In failed
                    Log.w("GoogleActivity", "Google sign in failed", e);
                }
                break;
        }
    }

    /**
     * Sets up a full-screen, title-less layout, the Google sign-in client, Firebase auth, the plan
     * card listeners and the billing helper, in that order.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_plan_select);
        premiumPrefs = new AppPrefs(this);
        // Yearly is the default plan until the monthly card is tapped.
        productKey = getResources().getString(R.string.yearly_product_key);


        // Sign-in options based on the default ones, requesting an ID token for the web client
        GoogleSignInOptions defaultOptions = GoogleSignInOptions.DEFAULT_SIGN_IN;
        Preconditions.checkNotNull(defaultOptions);
        // Copies every setting of the default sign-in options so that only the email scope, the ID
        // token request and the web client id are changed.
        Set scopes = new HashSet<>(defaultOptions.getScopes());
        boolean serverAuthCodeRequested = defaultOptions.isServerAuthCodeRequested();
        boolean forceCodeForRefreshToken = defaultOptions.isForceCodeForRefreshToken();
        boolean idTokenRequested = defaultOptions.isIdTokenRequested();
        String existingClientId = defaultOptions.getServerClientId();
        Account account = defaultOptions.getAccount();
        String hostedDomain = defaultOptions.getHostedDomain();
        Map<Integer, GoogleSignInOptionsExtensionParcelable> extensions = GoogleSignInOptions.extensionsByType(defaultOptions.getExtensions());
        String logSessionId = defaultOptions.getLogSessionId();
        String serverClientId = getString(R.string.default_web_client_id);
        Preconditions.checkNotEmpty(serverClientId);
        // Fails fast when the default options already carry a different server client id than the
        // app's web client id.
        Preconditions.checkArgument(existingClientId == null || existingClientId.equals(serverClientId), "two different server client ids provided");
        scopes.add(Scopes.EMAIL);
        if (scopes.contains(Scopes.GAMES) && scopes.contains(Scopes.GAMES_LITE)) {
            scopes.remove(Scopes.GAMES_LITE);
        }
        // The email scope was just added, so scopes is never empty here and openid is always
        // added.
        if (account == null || !scopes.isEmpty()) {
            scopes.add(Scopes.OPEN_ID);
        }
        mGoogleSignInClient = GoogleSignIn.getClient(this,
                new GoogleSignInOptions(3, new ArrayList<>(scopes), account, true, serverAuthCodeRequested, forceCodeForRefreshToken, serverClientId, hostedDomain, extensions, logSessionId));

        mAuth = FirebaseAuth.getInstance();

        binding.setOnBuyTextClickListener(view -> {
            Intent intent = new Intent(PlanSelectActivity.this, Privacy_activity.class);
            intent.putExtra("title", "Terms & Condition");
            intent.putExtra("url", "http://legal.example/terms&conditions.html");
            startActivity(intent);
        });
        // The yearly and monthly card listeners swap the highlight colours and set productKey; the
        // monthly card's highlighted view is bannerLayout.
        binding.setOnYearCardClickListener(view -> {

            binding.bannerLayout.setBackgroundColor(getResources().getColor(R.color.very_light_grey));
            binding.monthlyTitleText.setTextColor(getResources().getColor(R.color.theme_black));

            binding.yearLayout.setBackgroundColor(getResources().getColor(R.color.theme));
            binding.yearlyTitleText.setTextColor(getResources().getColor(R.color.white));

            productKey = getResources().getString(R.string.yearly_product_key);
        });

        binding.setOnMonthCardClickListener(view -> {
            binding.bannerLayout.setBackgroundColor(getResources().getColor(R.color.theme));
            binding.monthlyTitleText.setTextColor(getResources().getColor(R.color.white));

            binding.yearLayout.setBackgroundColor(getResources().getColor(R.color.very_light_grey));
            binding.yearlyTitleText.setTextColor(getResources().getColor(R.color.theme_black));

            productKey = getResources().getString(R.string.monthly_product_key);
        });

        // The year-plan view opens Privacy_activity with no title or url extras, and the
        // month-plan view just goes back.
        binding.setOnYearPlanClickListener(view -> {

            Intent intent = new Intent(PlanSelectActivity.this, Privacy_activity.class);
            startActivity(intent);
        });
        binding.setOnMonthPlanClickListener(view -> onBackPressed());
        binding.setOnBuyButtonClickListener(this::showPlanChooser);
        billingManager = new PurchaseHelper(this, new PlanPremiumListener(this));

        // With the support action bar hidden, the layout fills the screen together with the
        // fullscreen flag set above.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    /**
     * Every Razorpay error code is shown to the user as a cancellation; only the log keeps the
     * code and response.
     */
    @Override
    public void onPaymentError(int errorCode, String response) {
        Toast.makeText(this, "Payment cancelled", Toast.LENGTH_SHORT).show();
        Log.e("ERROR", "onPaymentError: " + response.toString() + " code " + errorCode);
    }

    /**
     * The payment id must be stored before addPayment, because createSubscription reads it when
     * Volley builds the request parameters.
     */
    @Override
    public void onPaymentSuccess(String razorpayPaymentID) {
        Log.e("ON_SUCCESS", "onPaymentSuccess: " + razorpayPaymentID);
        this.paymentId = razorpayPaymentID;
        addPayment();

    }

    @Override
    public void onStart() {
        super.onStart();
        FirebaseUser currentUser = mAuth.f;
    }
}

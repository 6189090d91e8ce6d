/*
 * Gates app start behind a Play in-app update check, then loads the ad configuration and the
 * subscription status before opening MainActivity. onCreate calls checkForUpdate, and
 * handleUpdateInfo either starts an immediate update flow, whose outcome comes back in
 * onActivityResult, or goes straight to fetchAdmobList. fetchAdmobList stores the ad IDs, then
 * PurchaseHelper's acknowledgement decides whether the local subscription is enough or the server
 * is asked through handleSubscriptionResponse and onSubscriptionError. These steps share the
 * is_premium preference, and each finished branch posts this activity on handler, so run() is the
 * single exit to MainActivity.
 */
package com.lorbera.cbphotoeditornew.activity;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowInsets;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import app.listeners.SplashSubscriptionRequest;
import app.prefs.AppPrefs;
import app.billing.PurchaseHelper;
import com.google.gson.Gson;

import com.lorbera.cbphotoeditornew.R;
import com.lorbera.cbphotoeditornew.Retrofit.RetrofitClient;
import com.lorbera.cbphotoeditornew.model.admobe.AdmobIDS;
import com.lorbera.cbphotoeditornew.utils.MyApplication;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnFailureListener;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.TaskExecutors;
import com.google.firebase.auth.FirebaseAuth;

import retrofit2.Call;
import retrofit2.Callback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Runnable so that every startup branch can hand this activity itself to
 * handler.postDelayed, which funnels all of them into run().
 */
public class Splash_Activity extends AppCompatActivity implements Runnable {

    /**
     * Created while the activity is constructed on the main thread, so it uses the main looper and
     * run() executes on the UI thread.
     */
    public Handler handler = new Handler();
    /**
     * Stays null until the ad list request succeeds, which is why run() checks it before ending
     * the billing connection.
     */
    public PurchaseHelper subscriptionHelper;
    public AppPrefs prefs;
    public AppUpdateManager appUpdateManager;
    public FirebaseAuth firebaseAuth;

    /**
     * Both listeners are registered on the main-thread executor, so handleUpdateInfo and
     * fetchAdmobList run on the UI thread. A failed lookup does not block startup and continues
     * with the ad list.
     */
    public void checkForUpdate(){
        try
        {
            Task<AppUpdateInfo> task = appUpdateManager.getAppUpdateInfo();

            OnSuccessListener<AppUpdateInfo> successListener= appUpdateInfo -> {
                handleUpdateInfo(appUpdateInfo);
            };
            task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, successListener);

            OnFailureListener failureListener= exception -> {
                exception.printStackTrace();
                Log.e("TAG", "onCreate:addOnFailureListener else part activarte ");
                fetchAdmobList();
            };
            task.addOnFailureListener(TaskExecutors.MAIN_THREAD, failureListener);

        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    public void handleUpdateInfo(AppUpdateInfo appUpdateInfo) {

        // The immediate flow is started only when an update exists and the immediate type is
        // allowed. Request code 101 is the value onActivityResult checks for the result.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&  appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            try {
                appUpdateManager.startUpdateFlowForResult(appUpdateInfo,AppUpdateType.IMMEDIATE,Splash_Activity.this,101);
                Log.e("TAG", "onCreate:startUpdateFlowForResult part activarte ");
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
        // 3: an update flow is already in progress
        else if(appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS){
            // Resumes the running flow with the same type and request code, so its result arrives
            // in onActivityResult exactly like a freshly started flow.
            try {
                appUpdateManager.startUpdateFlowForResult(appUpdateInfo,AppUpdateType.IMMEDIATE,Splash_Activity.this,101);
                Log.e("TAG", "onCreate:startUpdateFlowForResult part activarte ");
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
        else {
            // Covers no update being available, or an update that does not allow the immediate
            // type, so startup continues without updating.
            Log.e("TAG", "onCreate:startUpdateFlowForResult else part activarte ");
            fetchAdmobList();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // go full screen
        View decorView = getWindow().getDecorView();
        // Lets the default handling compute the insets, then sets only the top inset to zero so
        // that content draws under the transparent status bar. For example, insets of 0, 24, 0, 48
        // become 0, 0, 0, 48.
        decorView.setOnApplyWindowInsetsListener((v, insets) ->
        {
            WindowInsets defaultInsets = v.onApplyWindowInsets(insets);
            return defaultInsets.replaceSystemWindowInsets(defaultInsets.getSystemWindowInsetLeft(), 0, defaultInsets.getSystemWindowInsetRight(), defaultInsets.getSystemWindowInsetBottom());
        });
        // Forces a new insets pass so that the listener above takes effect at once rather than on
        // the next layout change.
        ViewCompat.requestApplyInsets(decorView);
        getWindow().setStatusBarColor(ContextCompat.getColor(this,android.R.color.transparent));
        setContentView(R.layout.activity_splash_);
        getSupportActionBar().hide();

        // Must exist before checkForUpdate, because every later callback writes to prefs.editor.
        prefs = new AppPrefs(this);
        firebaseAuth = FirebaseAuth.getInstance();

        appUpdateManager = AppUpdateManagerFactory.create(this);
        checkForUpdate();
    }

    /**
     * Status 1 means the subscription record is under key "0". is_premium becomes true only when
     * getDaysDifference of subscription_end_date is above 0, so 5 gives true while 0 or -3 gives
     * false. Other statuses leave the flag as stored, and malformed JSON forces it to false. Both
     * paths continue after one second.
     */
    public void handleSubscriptionResponse(String response)
    {
        if(response!=null){
            Log.e("TAG", "socialLogin: "+ response);
            try {
                JSONObject jsonObject = new JSONObject(response);
                int status = jsonObject.getInt("status");

                if (status == 1) {
                    JSONObject user = jsonObject.getJSONObject("0");
                    prefs.editor.putBoolean("is_premium", MyApplication.getDaysDifference(user.getString("subscription_end_date")) > 0);
                    prefs.editor.apply();
                }
                handler.postDelayed(this, 1000);
            } catch (JSONException e) {
                prefs.editor.putBoolean("is_premium", false);
                prefs.editor.apply();
                handler.postDelayed(this, 1000);
            }
        }
    }

    /**
     * Any Volley failure, reached after the retry below, counts the user as not premium and still
     * continues startup.
     */
    public void onSubscriptionError(VolleyError volleyError)
    {
        Log.e("error is ", "" + volleyError);
        prefs.editor.putBoolean("is_premium", false);
        prefs.editor.apply();
        handler.postDelayed(this, 1000);
    }

    /**
     * Offline, startup skips the ad config and subscription checks and moves on after two seconds.
     * A Retrofit failure or an empty body does the same, leaving any previously stored admob value
     * in place.
     */
    public final void fetchAdmobList()
    {
        if (MyApplication.isNetworkConnected(this)) {
            RetrofitClient.getService().getAdmobList("YOUR_API_KEY").enqueue(new Callback<AdmobIDS>() {
                @Override
                public void onFailure(Call<AdmobIDS> call, Throwable t) {
                    handler.postDelayed(Splash_Activity.this, 2000);
                }

                @Override
                public void onResponse(Call<AdmobIDS> call, retrofit2.Response<AdmobIDS> response) {
                    if (response.body() != null) {
                        AdmobIDS admob = response.body();
                        // Gson turns the ad ID data into one JSON string so that it fits in a
                        // single preference.
                        prefs.editor.putString("admob", new Gson().toJson(admob.getData()));
                        prefs.editor.apply();
                        // Startup continues only from onAcknowledged, so MainActivity opens after
                        // the billing helper reports back. onPurchaseResult has no role here.
                        subscriptionHelper = new PurchaseHelper(Splash_Activity.this, new PurchaseHelper.PurchaseCallback() {
                            @Override
                            public void onPurchaseResult(boolean status) {
                            }

                            @Override
                            public void onAcknowledged(boolean status) {
                                // Without a local subscription, the server is asked only when
                                // firebaseAuth.f is non-null. Otherwise startup continues with
                                // is_premium unchanged.
                                if (!subscriptionHelper.hasSubscriptions()) {
                                    if (firebaseAuth.f != null) {
                                        Request request = new SplashSubscriptionRequest(Splash_Activity.this, 1, "https://cdn-server.example/get_subscrition.php", (Response.Listener<String>) body -> handleSubscriptionResponse(body), error -> onSubscriptionError(error));
                                        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
                                        // Timeout of 60 s with one retry. Volley adds timeout
                                        // times multiplier to the timeout, so the retry waits 120
                                        // s, and the splash can hold for about three minutes
                                        // before onSubscriptionError.
                                        request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
                                        requestQueue.add(request);
                                    } else {
                                        handler.postDelayed(Splash_Activity.this, 1000);
                                    }
                                } else {
                                    // hasSubscriptions() is true in this branch, so this always
                                    // stores true.
                                    prefs.editor.putBoolean("is_premium", subscriptionHelper.hasSubscriptions());
                                    prefs.editor.apply();
                                    handler.postDelayed(Splash_Activity.this, 1000);
                                }
                            }
                        });
                    } else {
                        handler.postDelayed(Splash_Activity.this, 2000);
                    }
                }
            });
        } else {
            Toast.makeText(this, "Check Your Internet Connection", Toast.LENGTH_SHORT).show();
            handler.postDelayed(this, 2000);
        }

    }

    /**
     * Starts MainActivity before finishing. It then releases the billing connection if one was
     * made, and finishAffinity closes this activity and those below it in the task so Back cannot
     * return to the splash.
     */
    @Override
    public void run() {
        startActivity(new Intent(this, MainActivity.class));
        try {
            if (subscriptionHelper != null) {
                subscriptionHelper.endConnection();
            }
            finishAffinity();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both cancel and success continue startup. Any other result code runs the update check again,
     * which repeats until the flow succeeds, is cancelled or is no longer offered.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 101) {
            if (resultCode == RESULT_CANCELED) {
                Toast.makeText(getApplicationContext(), "Update canceled by user! Result Code: ", Toast.LENGTH_LONG).show();

                fetchAdmobList();

            } else if (resultCode == RESULT_OK) {
                Toast.makeText(getApplicationContext(), "Update success! Result Code: ", Toast.LENGTH_LONG).show();
                fetchAdmobList();

            } else {
                Toast.makeText(getApplicationContext(), "Update Failed! Result Code: ", Toast.LENGTH_LONG).show();
                checkForUpdate();

            }
        }
    }
}

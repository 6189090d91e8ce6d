/*
 * Connects one Activity to the billing service, starts a purchase for a product and acknowledges
 * finished purchases. The constructor creates the client with onPurchasesUpdated as its purchase
 * listener, then binds to the Play Store billing service directly. A successful setup is reported
 * through PurchaseCallback.onAcknowledged and sets connected. launchBillingFlow depends on that
 * connection: it checks the client's capability flags, builds a request Bundle, runs the
 * buy-intent call on the client's executor with a five-second limit and opens
 * ProxyBillingActivity. endConnection removes the receiver, the binding and the executor, and
 * leaves the client in state 3, which the constructor's checks treat as closed.
 */
package app.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import c.e.a.a.a0;
import c.e.a.a.c_2;
import c.e.a.a.d_2;
import c.e.a.a.e_2;
import c.e.a.a.f_2;
import c.e.a.a.g_2;
import c.e.a.a.h_2;
import c.e.a.a.i_2;
import c.e.a.a.j_2;
import c.e.a.a.o;
import c.e.a.a.p;
import c.e.a.a.r;
import c.e.a.a.s;
import c.e.a.a.t;
import c.e.a.a.u;
import c.e.a.a.v;
import c.i.b.d.i.m.a_2;

import com.android.billingclient.api.ProxyBillingActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance serves one Activity, which has three roles: it is the client's Context, its intent
 * supplies PROXY_PACKAGE, and it starts ProxyBillingActivity.
 */
public class PurchaseHelper {
    /**
     * Always created as a d_2, and every method casts it back to d_2 to reach its fields.
     */
    public final c_2 billingClient;
    public final Activity activity;
    public final PurchaseCallback listener;
    /**
     * Becomes true only when the setup listener receives result code 0. endConnection does nothing
     * while it is false, so a helper whose setup never succeeded never closes its client.
     */
    public boolean connected = false;

    public PurchaseHelper(Activity activity, final PurchaseCallback listener) {
        // Sends every purchase update to onPurchasesUpdated together with the constructor's
        // listener, which is the same object later stored in this.listener.
        i_2 purchasesUpdatedListener =
                (billingResult, purchases) -> {
                    onPurchasesUpdated(listener, billingResult, purchases);
                };

        // The Activity must be non-null because it becomes the client's Context and is later used
        // to read its intent and start activities.
        if (activity == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        this.billingClient = new d_2(null, true, activity, purchasesUpdatedListener);

        this.activity = activity;
        this.listener = listener;

        // Every exit path below uses this setup listener. Only result code 0 sets connected and
        // calls onAcknowledged(true). Any other code is dropped silently, so the host never gets a
        // setup failure callback.
        e_2 listener1 = new e_2() {
            @Override
            public void a(g_2 billingResult) {
                if (billingResult.a == 0) {
                    connected = true;
                    listener.onAcknowledged(true);
                }
            }
        };

        // If client.b() already holds, p.k goes to the setup listener at once and no new binding
        // is made.
        if (((d_2) billingClient).b()) {
            a_2.f("BillingClient", "Service connection is valid. No need to re-initialize.");
            listener1.a(p.k);
            return;
        }

        // This class uses field a of the client as a state: it sets 1 before binding, resets it to
        // 0 after a failed bind and sets 3 in endConnection. Here state 1 or 3 ends setup early,
        // each with its own fixed result.
        int i = ((d_2) billingClient).a;
        if (i == 1) {
            a_2.g("BillingClient", "Client is already in the process of connecting to billing service.");
            listener1.a(p.d);
            return;
        }
        if (i == 3) {
            a_2.g("BillingClient",
                    "Client was already closed and can't be reused. Please create another instance.");
            listener1.a(p.l);
            return;
        }

        ((d_2) billingClient).a = 1;
        s broadcastManager = ((d_2) billingClient).d;
        r receiverState = broadcastManager.b;
        Context context = broadcastManager.a;
        IntentFilter intentFilter =
                new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
        // The flag b on the receiver state makes sure the purchases-updated receiver is registered
        // only once for that state object.
        if (!receiverState.b) {
            context.registerReceiver(receiverState.c_4.b, intentFilter);
            receiverState.b = true;
        }

        a_2.f("BillingClient", "Starting in-app billing setup.");
        ((d_2) billingClient).g =
                new o((d_2) billingClient, listener1);
        // The connection object o, built around listener1, is stored on the client before binding.
        // That way bindService, endConnection's unbindService and its lock all use the same
        // object. The bind intent is limited to the com.android.vending package.
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        List<ResolveInfo> queryIntentServices =
                ((d_2) billingClient).e.getPackageManager().queryIntentServices(serviceIntent, 0);
        // Only the first resolved service is tried. It must belong to com.android.vending and have
        // a class name; otherwise setup falls through to the unavailable path below.
        if (queryIntentServices != null && !queryIntentServices.isEmpty()) {
            ServiceInfo serviceInfo = queryIntentServices.get(0).serviceInfo;
            if (serviceInfo != null) {
                String packageName = serviceInfo.packageName;
                String serviceName = serviceInfo.name;
                if ("com.android.vending".equals(packageName) && serviceName != null) {
                    ComponentName componentName = new ComponentName(packageName, serviceName);
                    Intent intent =
                            new Intent(serviceIntent);
                    intent.setComponent(componentName);
                    // The version string from the client's b field travels with the bind intent.
                    intent.putExtra("playBillingLibraryVersion", ((d_2) billingClient).b);
                    // Flag 1 is Context.BIND_AUTO_CREATE. When the bind succeeds, the constructor
                    // returns without calling the setup listener itself; listener1 was passed to o
                    // above.
                    if (((d_2) billingClient)
                            .e.bindService(
                                    intent, ((d_2) billingClient).g, 1)) {
                        a_2.f("BillingClient", "Service was bonded successfully.");
                        return;
                    }
                    a_2.g("BillingClient", "Connection to Billing service is blocked.");
                } else {
                    a_2.g("BillingClient", "The device doesn't have valid Play Store.");
                }
            }
        }

        ((d_2) billingClient).a = 0;
        // Every failure path ends here: no resolvable service, a wrong package, a missing class
        // name or a refused bind. The state is reset to 0, so neither the state-1 nor the state-3
        // check blocks a later attempt, and p.c goes to the setup listener.
        a_2.f("BillingClient", "Billing service unavailable on device.");
        listener1.a(p.c);
    }


    /**
     * Shared sink for every acknowledgement outcome. It only logs the result's b field, so
     * acknowledgement failures never reach PurchaseCallback.
     */
    public static void logAcknowledgement(g_2 billingResult) {
        Log.d("TAG", "acknowledgePurchase: " + billingResult.b);
    }

    /**
     * Calls billingClient.a("subs") twice and reports true only when the a list of the returned
     * value is non-null and non-empty.
     */
    public boolean hasSubscriptions() {
        return billingClient.a("subs").a != null && !billingClient.a("subs").a.isEmpty();
    }


    /**
     * With result code 0 and a non-null list, each purchase is processed. Code 1 is logged as a
     * user cancel and reported as failure. Any other code, or code 0 with a null list, is also
     * reported as failure.
     */
    public void onPurchasesUpdated(PurchaseCallback listener, g_2 billingResult, List< h_2 > purchases) {

        int val;
        if (billingResult.a == 0 && purchases != null) {
            for (h_2 purchase : purchases) {
                Log.d("TAG", "onPurchasesUpdated: " + purchase);
                // Reads purchaseState from the purchase JSON in c, defaulting to 1. Only 4 maps to
                // val 2, which skips both acknowledgement and the success callback; for example,
                // state 0 or a missing key gives val 1.
                int purchaseState = purchase.c.optInt("purchaseState", 1);
                switch (purchaseState) {
                    case 4:
                        val = 2;
                        break;
                    default:
                        val = 1;
                        break;
                }

                if (val == 1) {
                    // acknowledge the purchase if it has not been acknowledged yet
                    if (!purchase.c.optBoolean("acknowledged", true)) {
                        // Reached only when acknowledged is explicitly false, since a missing key
                        // defaults to true. The token comes from "token", or from "purchaseToken"
                        // if that is missing. optString returns an empty string for an absent key,
                        // so a purchase with neither key reaches the isEmpty check below.
                        JSONObject purchaseJson = purchase.c;
                        String purchaseToken =
                                purchaseJson.optString("token", purchaseJson.optString("purchaseToken"));
                        if (purchaseToken == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        c.e.a.a.a_2 acknowledgeParams = new c.e.a.a.a_2();
                        acknowledgeParams.a = purchaseToken;

                        // Three cases log a fixed result instead of calling the service:
                        // client.b() false, an empty token, or client flag l false.
                        d_2 client = (d_2) this.billingClient;
                        if (!client.b()) {
                            logAcknowledgement(p.l);
                        } else if (TextUtils.isEmpty(acknowledgeParams.a)) {
                            a_2.g("BillingClient", "Please provide a valid purchase token.");
                            logAcknowledgement(p.i);
                        } else if (!client.l) {
                            logAcknowledgement(p.b);
                        } else
                        {
                            // The u task goes to the client's f together with a 30000 ms limit,
                            // the t handler and client.c(). Both u and t end in
                            // logAcknowledgement. If f returns null, client.e() is logged instead.
                            if (client
                                    .f(new u(client, acknowledgeParams, PurchaseHelper::logAcknowledgement),
                                            30000L,
                                            new t(PurchaseHelper::logAcknowledgement),
                                            client.c())
                                    == null) {
                                logAcknowledgement(client.e());
                            }
                        }
                    }
                    // Success is reported for every purchase with val 1, whether or not an
                    // acknowledgement was sent or succeeded. A list of three such purchases fires
                    // the callback three times.
                    this.listener.onPurchaseResult(true);
                }
            }
        } else if (billingResult.a == 1) {
            Log.d("TAG", "USER_CANCELED: ");
            listener.onPurchaseResult(false);
        } else {
            listener.onPurchaseResult(false);
            Log.d("TAG", "Error: ");
        }
    }


    /**
     * billingResult is never read. From skuDetails only the first element is used, so an empty
     * list throws IndexOutOfBoundsException at get(0). A null list leaves build null, and the
     * method then throws if client.b() holds.
     */
    public void launchBillingFlow(g_2 billingResult, List<j_2> skuDetails) {
        c_2 billingClient1 = billingClient;
        f_2 build = null;


        if (skuDetails != null) {
            ArrayList<j_2> selectedProducts = new ArrayList<j_2>();
            selectedProducts.add(skuDetails.get(0));
            // validation of the billing flow parameters
            if (selectedProducts.isEmpty()) {
                throw new IllegalArgumentException("SkuDetails must be provided.");
            }
            int size = selectedProducts.size();
            for (int i = 0; i < size; i++) {
                if (selectedProducts.get(i) == null) {
                    throw new IllegalArgumentException("SKU cannot be null.");
                }
            }
            if (selectedProducts.size() > 1) {
                j_2 firstProduct = selectedProducts.get(0);
                String firstType = firstProduct.b();
                int typeCount = selectedProducts.size();
                for (int i = 0; i < typeCount; i++) {
                    j_2 product = selectedProducts.get(i);
                    if (!firstType.equals("play_pass_subs") && !product.b().equals("play_pass_subs")
                            && !firstType.equals(product.b())) {
                        throw new IllegalArgumentException("SKUs should have the same type.");
                    }
                }
                String firstPackage = firstProduct.c();
                int packageCount = selectedProducts.size();
                for (int i = 0; i < packageCount; i++) {
                    j_2 product = selectedProducts.get(i);
                    if (!firstType.equals("play_pass_subs") && !product.b().equals("play_pass_subs")
                            && !firstPackage.equals(product.c())) {
                        throw new IllegalArgumentException("All SKUs must have the same package name.");
                    }
                }
            }
            // Flow parameters: a is true when the first product's c() is non-empty. The account,
            // profile and old-token fields are null, proration mode e is 0 and g is false. Because
            // a can be true, a product with a package name is rejected by the extra-params check
            // below on clients without flag k.
            build = new f_2();
            build.a = !selectedProducts.get(0).c().isEmpty();
            build.b = null;
            build.d = null;
            build.c = null;
            build.e = 0;
            build.f = selectedProducts;
            build.g = false;
        }

        Activity activity1 = activity;
        final d_2 billingClient2 = (d_2) billingClient1;

        g_2 result = null;
        // Outcomes are never returned: every success or failure path reports through
        // billingClient2.d or by starting an activity.
        if (!billingClient2.b()) {
            result = p.l;
            billingClient2.d(result);
        } else {
            String skuIds;
            String skuType;
            if (build == null) {
                throw null;
            }
            ArrayList list = new ArrayList();
            list.addAll(build.f);
            j_2 firstSku = (j_2) list.get(0);
            skuType = firstSku.b();

            // Three capability checks: subscriptions need flag h, any extra parameter needs flag
            // k, and more than one product needs flag p_2. Each failure logs and passes its own
            // fixed result to d.
            if (!skuType.equals("subs") || billingClient2.h) {

                if (!(build.g || build.b != null || build.d != null || build.e != 0 || build.a) || billingClient2.k) {

                    if (list.size() <= 1 || billingClient2.p_2) {

                        // Joins each detail's toString with ", " for log lines only; two items
                        // give "A, B".
                        skuIds = "";
                        for (int i = 0; i < list.size(); i++) {
                            skuIds = skuIds + list.get(i);
                            if (i < list.size() - 1) {
                                skuIds = skuIds + ", ";
                            }
                        }

                        a_2.f("BillingClient",
                                "Constructing buy intent for " + skuIds + ", item type: " + skuType);
                        Future f2 = null;

                        // Clients with flag k send the full request Bundle through a0. Others use
                        // v with only the first product and its type.
                        if (billingClient2.k) {
                            boolean supportsApi9 = billingClient2.l;

                            boolean pendingPurchasesEnabled = billingClient2.q;
                            String libraryVersion = billingClient2.b;
                            boolean hasSkuPackageName = false;

                            final Bundle bundle = new Bundle();
                            // Optional keys are added only when they carry a value, so zero or
                            // empty fields are left out of the Bundle instead of being sent.
                            bundle.putString("playBillingLibraryVersion", libraryVersion);

                            int prorationMode = build.e;
                            if (prorationMode != 0)
                                bundle.putInt("prorationMode", prorationMode);

                            if (!TextUtils.isEmpty(build.b))
                                bundle.putString("accountId", build.b);

                            if (!TextUtils.isEmpty(build.d)) {
                                bundle.putString("obfuscatedProfileId", build.d);
                            }

                            if (build.g)
                                bundle.putBoolean("vr", true);

                            if (!TextUtils.isEmpty(null)) {
                                bundle.putStringArrayList("skusToReplace",
                                        new ArrayList<String>(Arrays.asList(new String[]{null})));
                            }

                            if (!TextUtils.isEmpty(build.c))
                                bundle.putString("oldSkuPurchaseToken", build.c);

                            if (!TextUtils.isEmpty(null))
                                bundle.putString("oldSkuPurchaseId", null);

                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("paymentsPurchaseParams", null);
                            }

                            // enablePendingPurchases is sent only when both flag l and flag q are
                            // set.
                            if (supportsApi9 && pendingPurchasesEnabled) {
                                bundle.putBoolean("enablePendingPurchases", true);
                            }


                            // Lists that run parallel to the products. Each offer list gets one
                            // entry per product, even an empty one, so index i always matches
                            // product i. skuDetailsTokens keeps only non-empty tokens.
                            ArrayList<String> skuDetailsTokens = new ArrayList<>();
                            ArrayList<String> offerIdTokens = new ArrayList<>();
                            ArrayList<String> offerIds = new ArrayList<>();
                            ArrayList<Integer> offerTypes = new ArrayList<>();
                            ArrayList<String> serializedDocIds = new ArrayList<>();

                            int size = list.size();
                            boolean hasOfferId = false;
                            boolean hasOfferIdToken = false;
                            boolean hasSerializedDocId = false;
                            boolean hasOfferType = false;
                            for (int i3 = 0; i3 < size; i3++) {

                                j_2 skuDetail = (j_2) list.get(i3);


                                if (!skuDetail.b.optString("skuDetailsToken").isEmpty()) {
                                    skuDetailsTokens.add(skuDetail.b.optString("skuDetailsToken"));
                                }


                                String offerIdToken = "";
                                // offer_id_token is read by parsing the raw string a again.
                                // Unparseable JSON gives an empty token instead of failing the
                                // launch.
                                try {
                                    offerIdToken = new JSONObject(skuDetail.a)
                                            .optString("offer_id_token");
                                } catch (JSONException unused) {
                                    offerIdToken = "";
                                }


                                String offerId = skuDetail.b.optString("offer_id");
                                int offerType = skuDetail.b.optInt("offer_type");
                                String serializedDocId = skuDetail.b.optString("serializedDocid");

                                offerIdTokens.add(offerIdToken);
                                // Each has flag records whether any product had a non-empty or
                                // nonzero value, and its list is sent only if the flag is set. For
                                // example, offer types [0, 2] set hasOfferType, and both entries
                                // are sent.
                                hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                offerIds.add(offerId);
                                boolean offer = hasOfferId;
                                hasOfferId = offer | !TextUtils.isEmpty(offerId);
                                offerTypes.add(offerType);
                                hasOfferType |= offerType != 0;
                                hasSerializedDocId |= !TextUtils.isEmpty(serializedDocId);
                                serializedDocIds.add(serializedDocId);
                            }
                            if (!skuDetailsTokens.isEmpty()) {
                                bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                            }

                            // A non-empty offer token on a client without flag n stops the launch
                            // with p.h before any request is made.
                            if (hasOfferIdToken) {
                                if (billingClient2.n) {
                                    bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                } else {
                                    billingClient2.d(p.h);

                                    return;
                                }
                            }

                            if (hasOfferId)
                                bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);

                            if (hasOfferType)
                                bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);

                            if (hasSerializedDocId)
                                bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);


                            // Only the first product's package name is sent. It also sets
                            // hasSkuPackageName, which the API version choice below uses.
                            if (!TextUtils.isEmpty(firstSku.c())) {
                                bundle.putString("skuPackageName", firstSku.c());

                                hasSkuPackageName = true;
                            }

                            if (!TextUtils.isEmpty(null))
                                bundle.putString("accountName", null);


                            // The first product travels as firstSku in the a0 task. The rest go as
                            // index-matched additionalSkus and additionalSkuTypes lists; three
                            // products give two entries in each.
                            if (list.size() > 1) {
                                ArrayList<String> additionalSkus = new ArrayList<>(list.size() - 1);
                                ArrayList<String> additionalSkuTypes = new ArrayList<>(list.size() - 1);
                                for (int i2 = 1; i2 < list.size(); i2++) {
                                    additionalSkus.add(((j_2) list.get(i2)).a());
                                    additionalSkuTypes.add(((j_2) list.get(i2)).b());
                                }
                                bundle.putStringArrayList("additionalSkus", additionalSkus);
                                bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                            }


                            // If the host Activity was started with a PROXY_PACKAGE extra, that
                            // package and its version name are passed on. A package that is not
                            // installed sends the literal "package not found" as its version.
                            if (!TextUtils.isEmpty(activity1.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                                String proxyPackage = activity1.getIntent().getStringExtra("PROXY_PACKAGE");
                                bundle.putString("proxyPackage", proxyPackage);
                                try {
                                    bundle.putString(
                                            "proxyPackageVersion",
                                            billingClient2
                                                    .e.getPackageManager()
                                                    .getPackageInfo(proxyPackage, 0)
                                                    .versionName);
                                } catch (PackageManager.NameNotFoundException unused) {
                                    bundle.putString("proxyPackageVersion", "package not found");
                                }
                            }


                            // Chooses the highest version the flags allow: 15 with flag o and a
                            // package name, else 9 with flag l, else 7 when g is set, else 6. For
                            // example, o false and l true gives 9.
                            final int apiVersion = billingClient2.o && hasSkuPackageName ? 15 : billingClient2.l ? 9 : build.g ? 7 : 6;


                            // The request runs through the client's f with a 5000 ms limit, no
                            // extra handler and the client's c_4 field.
                            f2 = billingClient2
                                    .f(
                                            new a0(billingClient2, apiVersion, firstSku, skuType, build, bundle),
                                            5000L,
                                            null,
                                            billingClient2.c_4);
                        } else {
                            f2 = billingClient2
                                    .f(
                                            new v(billingClient2, firstSku, skuType),
                                            5000L,
                                            null,
                                            billingClient2.c_4);
                        }

                        // Blocks the calling thread for up to 5000 ms. If f returned a null
                        // Future, get throws NullPointerException, which the generic handler
                        // reports as p.l.
                        try {
                            Bundle bundle = (Bundle) f2.get(5000L, TimeUnit.MILLISECONDS);
                            int responseCode = a_2.a(bundle, "BillingClient");
                            String debugMessage = a_2.e(bundle, "BillingClient");
                            // A nonzero response code from the Bundle is copied into a new result,
                            // together with its debug message, before going to d.
                            if (responseCode != 0) {
                                a_2.g(
                                        "BillingClient",
                                        new StringBuilder(52)
                                                .append("Unable to buy item, Error response code: ")
                                                .append(responseCode)
                                                .toString());
                                g_2 errorResult = new g_2();
                                errorResult.a = responseCode;
                                errorResult.b = debugMessage;
                                billingClient2.d(errorResult);
                            } else {
                                // On success, the PendingIntent stored under BUY_INTENT is handed
                                // to ProxyBillingActivity, which the host Activity starts.
                                // Purchase results reach this class only through
                                // onPurchasesUpdated.
                                Intent intent =
                                        new Intent(activity1, ProxyBillingActivity.class);
                                intent.putExtra("BUY_INTENT", (PendingIntent) bundle.getParcelable("BUY_INTENT"));
                                activity1.startActivity(intent);
                            }
                        } catch (TimeoutException | CancellationException e) {
                            // A timeout or cancellation is reported to d as p.m; any other
                            // exception is reported as p.l.
                            int length = String.valueOf(skuIds).length();
                            a_2.g(
                                    "BillingClient",
                                    new StringBuilder(length + 68)
                                            .append("Time out while launching billing flow: ; for sku: ")
                                            .append(skuIds)
                                            .append("; try to reconnect")
                                            .toString());

                            billingClient2.d(p.m);
                        } catch (Exception e) {
                            int length2 = String.valueOf(skuIds).length();
                            a_2.g(
                                    "BillingClient",
                                    new StringBuilder(length2 + 69)
                                            .append("Exception while launching billing flow: ; for sku: ")
                                            .append(skuIds)
                                            .append("; try to reconnect")
                                            .toString());
                            billingClient2.d(p.l);
                        }
                    } else {
                        a_2.g("BillingClient", "Current client doesn't support multi-item purchases.");
                        billingClient2.d(p.o);
                    }
                } else {
                    a_2.g("BillingClient", "Current client doesn't support extra params for buy intent.");
                    billingClient2.d(p.g);
                }
            } else {
                a_2.g("BillingClient", "Current client doesn't support subscriptions.");
                billingClient2.d(p.n);
            }
        }
    }

    /**
     * Runs only after a successful setup, and connected is never reset, so a second call repeats
     * the teardown. Order: release the receiver, detach the connection object under the lock on
     * its a field, unbind, then stop the executor.
     */
    public void endConnection() {
        if (connected) {
            d_2 client = (d_2) billingClient;
            if (client == null) {
                throw null;
            }
            try {
                client.d.a();
                if (client.g != null) {
                    o serviceConnection = client.g;
                    synchronized (serviceConnection.a) {
                        serviceConnection.c_4 = null;
                        serviceConnection.b = true;
                    }
                }
                // Unbinds only when both g and f are set, but f is cleared in every case.
                if (client.g != null && client.f != null) {
                    a_2.f("BillingClient", "Unbinding from service.");
                    client.e.unbindService(client.g);
                    client.g = null;
                }
                client.f = null;
                ExecutorService executorService = client.r;
                if (executorService != null) {
                    // shutdownNow interrupts running tasks, including any pending acknowledgement
                    // or buy request.
                    executorService.shutdownNow();
                    client.r = null;
                }
            } catch (Exception e) {
                // An exception is logged, not rethrown, and the finally block still sets state 3,
                // the value the constructor treats as closed.
                String valueOf = String.valueOf(e);
                a_2.g(
                        "BillingClient",
                        new StringBuilder(valueOf.length() + 48)
                                .append("There was an exception while ending connection: ")
                                .append(valueOf)
                                .toString());
            } finally {
                client.a = 3;
            }
        }
    }

    /**
     * Implemented by the host. onAcknowledged is only ever called with true, after a successful
     * setup. onPurchaseResult reports success per purchase, or failure on a cancel or error.
     */
    public interface PurchaseCallback {
        void onPurchaseResult(boolean success);

        void onAcknowledged(boolean success);

    }
}

// Stand-in for Play Billing's ProxyBillingActivity (not served). The stand-in store never hands out
// a buy intent, so nothing starts it.
package com.android.billingclient.api;

import android.app.Activity;

/**
 * Empty: the library activity launches the buy intent and returns its result.
 */
public class ProxyBillingActivity extends Activity {
}

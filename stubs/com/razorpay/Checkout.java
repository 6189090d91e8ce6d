// Stand-in for Razorpay Checkout (the payment service is not rebuilt): no payment can be made, so
// open() reports the payment as cancelled to the activity, as Razorpay does when the user closes
// its form.
package com.razorpay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Checkout {
    public static final int PAYMENT_CANCELED = 0;

    public String keyId;
    public int image;

    /**
     * Does nothing in this stub; Razorpay's preload loads its checkout resources ahead of time.
     */
    public static void preload(Context context) {
    }

    public void setKeyID(String keyId) {
        this.keyId = keyId;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public void open(Activity activity, JSONObject options) {
        new Handler(Looper.getMainLooper()).post(() -> ((PaymentResultListener) activity)
                .onPaymentError(PAYMENT_CANCELED, "Payment processing cancelled by user"));
    }
}

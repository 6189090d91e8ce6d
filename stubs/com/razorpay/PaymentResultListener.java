// Stand-in for Razorpay Checkout's result callback (the payment service is not rebuilt).
package com.razorpay;

public interface PaymentResultListener {
    void onPaymentSuccess(String razorpayPaymentID);

    void onPaymentError(int code, String response);
}

/*
 * Stand-in for the payment gateways behind "Razor Pay" (pays in rupees) and "PayPal" (pays in
 * dollars) that MyWallet pays through: billing, whose SDKs and merchant accounts can't be had here.
 * It answers unpaid: every payment fails. Only code among the tests may set PAID to true; then a
 * positive sum through one of the two gateways is answered paid with a new payment id. The answer
 * comes later on the main thread, as a gateway's checkout screen returns.
 */
package com.dorviRio.payment;

import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public final class PaymentGateway {

    /** false: the payer never completes a payment. Set to true by test code only. */
    public static boolean PAID = false;

    public interface Listener {
        void onPaymentSuccess(String paymentId);

        void onPaymentError(String reason);
    }

    private PaymentGateway() {
    }

    /** method: the gateway's label as ShowGSTDialog passes it; sum: in that gateway's currency. */
    public static void pay(final String method, final float sum, final Listener listener) {
        final String currency = "Razor Pay".equalsIgnoreCase(method) ? "INR" : "PayPal".equalsIgnoreCase(method) ? "USD" : null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (currency == null || !(sum > 0)) {
                    listener.onPaymentError("No payment of " + sum + " can be made through " + method + ".");
                } else if (!PAID) {
                    listener.onPaymentError("The payment of " + currency + " " + String.format("%.2f", sum) + " through " + method + " was not completed.");
                } else {
                    listener.onPaymentSuccess(currency.toLowerCase() + "_" + UUID.randomUUID().toString().replace("-", ""));
                }
            }
        });
    }
}

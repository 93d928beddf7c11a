// Stand-in for the Amazon Pay (pay with Amazon in-app, com.amazon.pwain.sdk) SDK, which no registry here serves.
// Minified name e_2: the SDK entry point; g(...) starts a payment. Payment stand-in: the payment
// is never made, and the callback hears that the payer cancelled (unpaid).
package com.amazon.pwain.sdk;

import android.app.Activity;
import android.content.Intent;

public class e_2 {
    private e_2() {
    }

    public static void g(PWAINMerchantBackend backend, Activity activity, PWAINCallback callback,
                         b_2 processor, Intent intent) {
        callback.onCancel();
    }
}

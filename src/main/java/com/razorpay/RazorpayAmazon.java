/*
 * Payment plugin for Amazon Pay wallet payloads. It accepts payloads whose method is "wallet" and
 * whose wallet is "amazonpay", and it gates itself on the host SDK's version code. processPayment
 * converts the order to a map and builds a PWAINMerchantBackend from two backend routes. It passes
 * that backend to e_2.g along with a fresh RzpAmazonCallback and an AmazonResponseProcessor
 * wrapping that same callback, so verify results recorded by the processor are visible to the
 * PWAIN callbacks.
 */
package com.razorpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.amazon.pwain.sdk.PWAINMerchantBackend;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class RazorpayAmazon implements RzpPlugin {

    private final String baseApi = "https://api.paygate.example";
    private final String signAndEncryptRoute = "/v1/payments/create/ajax";
    private final String verifyRoute = "/v1/gateway/wallet_amazonpay/callback/ajax";
    /**
     * Replaced on every processPayment call, so only the latest payment's callback is kept.
     */
    private RzpAmazonCallback rzpAmazonCallback;

    @Override
    public boolean doesHandlePayload(String sdk, JSONObject payload, Activity context) {
        try {
            if (payload != null) {
                // Both comparisons ignore case, so "Wallet"/"AmazonPay" also match.
                if (payload.has("method") && payload.getString("method").equalsIgnoreCase("wallet")) {
                    if (payload.has("wallet") && payload.getString("wallet").equalsIgnoreCase("amazonpay")) {
                        return true;
                    }
                }
            }
        } catch (JSONException e) {
            // A JSON error while reading the fields makes the plugin decline the payload.
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public RzpPluginCompatibilityResponse isCompatible(String sdk, int versionCode, String versionName) {
        String failureReason = "Incompatible paygate sdk version. Please update the base sdk";
        // The comparisons are strict, e.g. customui needs versionCode 28 or more and checkout
        // needs 13 or more.
        if (sdk.equalsIgnoreCase("customui") && versionCode > 27) {
            return new RzpPluginCompatibilityResponse(true, null);
        }
        if (sdk.equalsIgnoreCase("checkout") && versionCode > 12) {
            return new RzpPluginCompatibilityResponse(true, null);
        }
        // Any sdk other than customui or checkout keeps the generic message.
        if (sdk.equalsIgnoreCase("customui")) {
            failureReason = "Paygate's Amazon plugin requires a min SDK Version 3.8.8 Please update.";
        } else if (sdk.equalsIgnoreCase("checkout")) {
            failureReason = "Paygate's Amazon plugin requires a min SDK Version 1.5.0 Please update.";
        }
        return new RzpPluginCompatibilityResponse(false, failureReason);
    }

    @Override
    public void isRegistered(Context context) {
    }

    @Override
    public void isRegistered(Context context, RzpPluginRegisterCallback callback) {
        // Always reports the plugin as registered
        callback.onResponse(true);
    }

    @Override
    public void processPayment(String razorPayApiKey, JSONObject order, Activity context, RzpInternalCallback internalCallback) {
        final HashMap orderMap = BaseUtils.getMapFromJSONObject(order);
        AnalyticsUtil.trackEvent(AnalyticsEvent.AMAZON_PROCESS_PAYMENT_CALLED);

        // This one instance serves as the PWAIN callback and as the processor's internal callback;
        // see RzpAmazonCallback.
        rzpAmazonCallback = new RzpAmazonCallback(internalCallback);

        PWAINMerchantBackend merchantBackend = new PWAINMerchantBackend(
                Uri.parse(baseApi + signAndEncryptRoute + "?key_id=" + razorPayApiKey), // API that signs and encrypts the request
                orderMap,  // order parameters sent to the above API
                Uri.parse(baseApi + verifyRoute), // API that verifies the signed and encrypted response
                PWAINMerchantBackend.RequestMethod.POST // Request Method, GET/POST
        );

        // The activity's current intent is handed to the SDK call.
        com.amazon.pwain.sdk.e_2.g(merchantBackend, context, rzpAmazonCallback, new AmazonResponseProcessor(rzpAmazonCallback), context.getIntent());
    }

    @Override
    public void onActivityResult(String sdk, int resultCode, int requestCode, Intent data) {

    }

}

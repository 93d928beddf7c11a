/*
 * Parses the two backend responses that the payment SDK hands back through the b_2 interface.
 * processSignAndEncryptResponse pulls payload, key and iv out of the sign-and-encrypt reply and
 * packs them into a c_2. processVerifySignatureResponse reports the verify reply to
 * rzpInternalCallback. In RazorpayAmazon that callback is the RzpAmazonCallback, which only
 * records the outcome for its later PWAIN callbacks.
 */
package com.razorpay;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class AmazonResponseProcessor implements com.amazon.pwain.sdk.b_2 {

    /**
     * Receives the verify outcome; set once by the constructor.
     */
    RzpInternalCallback rzpInternalCallback;


    AmazonResponseProcessor(RzpInternalCallback callback) {
        rzpInternalCallback = callback;
    }

    @Override
    public com.amazon.pwain.sdk.c_2 processSignAndEncryptResponse(String response) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("response", response);
        AnalyticsUtil.trackEvent(AnalyticsEvent.AMAZON_PROCESS_SIGN_ENCRYPT_RESPONSE_CALLED, properties);
        try {
            JSONObject responseJson = new JSONObject(response);
            // Expects the shape {"request":{"content":{"payload":..,"key":..,"iv":..}}}; any
            // missing level or key throws and falls through to the catch.
            JSONObject content = responseJson.getJSONObject("request").getJSONObject("content");
            String payload = content.getString("payload");
            String key = content.getString("key");
            String iv = content.getString("iv");
            // The argument order is payload, iv, key, not the order the values were read in.
            return new com.amazon.pwain.sdk.c_2(payload, iv, key);
        } catch (Exception e) {
            e.printStackTrace();
            AnalyticsUtil.trackEvent(AnalyticsEvent.AMAZON_PROCESS_SIGN_ENCRYPT_RESPONSE_EXCEPTION);
        }
        // Reached only after an exception, so callers get three empty strings rather than null.
        return new com.amazon.pwain.sdk.c_2("", "", "");
    }

    /**
     * Reports a response carrying razorpay_payment_id as success to the internal callback,
     * any other response as an error.
     */
    @Override
    public boolean processVerifySignatureResponse(String response) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("response", response);
        AnalyticsUtil.trackEvent(AnalyticsEvent.AMAZON_PROCESS_VERIFY_SIGNATURE_CALLED, properties);
        try {
            JSONObject responseJson = new JSONObject(response);
            // Only the presence of the key is checked, not its value.
            if (responseJson.has("razorpay_payment_id")) {
                rzpInternalCallback.onPaymentSuccess(response);
                AnalyticsUtil.trackEvent(AnalyticsEvent.AMAZON_PROCESS_VERIFY_SIGNATURE_INTERNAL_SUCCESS_CALLED);
                return true;
            } else {
                AnalyticsUtil.trackEvent(AnalyticsEvent.AMAZON_PROCESS_VERIFY_SIGNATURE_INTERNAL_ERROR_CALLED);
                // The whole verify response is passed on as the error body, with code 5.
                rzpInternalCallback.onPaymentError(5, response);
            }
        } catch (Exception e) {
            AnalyticsUtil.trackEvent(AnalyticsEvent.AMAZON_PROCESS_VERIFY_SIGNATURE_EXCEPTION);
            e.printStackTrace();
        }
        // Returned both when the payment id is absent and when parsing fails; on a parse failure
        // no callback is invoked.
        return false;
    }

}

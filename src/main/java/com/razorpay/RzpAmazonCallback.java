/*
 * Bridges the payment SDK's PWAINCallback to the host's RzpInternalCallback. Its
 * RzpInternalCallback methods are called by AmazonResponseProcessor, and they only record the
 * verify result in successResponse or errorResponse and log it. The PWAINCallback methods then
 * report the final outcome to the wrapped callback, reusing the recorded strings. A success is
 * therefore forwarded with a real body only if the processor's success path ran before
 * onPaymentSuccess(d_2). Otherwise it is forwarded with null.
 */
package com.razorpay;

import com.amazon.pwain.sdk.PWAINCallback;

import java.util.HashMap;
import java.util.Map;

class RzpAmazonCallback implements PWAINCallback, RzpInternalCallback {

    /**
     * The wrapped host callback; every outcome leaves this class through it.
     */
    private RzpInternalCallback rzpInternalCallback;
    /**
     * Set only by onPaymentSuccess(String) and read by the PWAIN success callback.
     */
    private String successResponse;
    /**
     * Set only by onPaymentError and preferred over any SDK-supplied message.
     */
    private String errorResponse;

    RzpAmazonCallback(RzpInternalCallback callback) {
        this.rzpInternalCallback = callback;
    }

    private void handleGeneralErrorCase(String message) {
        // prefer the error reported through the internal callback, else wrap the given message
        String response = errorResponse;
        if (response == null) {
            // The message is inserted as-is after the description key.
            response =  "{\"error\":{" +
                    "\"code\":\"" + "BAD_REQUEST_ERROR" + "\"," +
                    "\"description\":" + message + "}}";
        }
        // Code 5, the same code AmazonResponseProcessor records for a verify reply without a
        // payment id.
        rzpInternalCallback.onPaymentError(5, response);
    }

    // ==========PWAINCallback Start============
    @Override
    public void onCancel() {
        AnalyticsUtil.trackEvent(AnalyticsEvent.AMAZON_PWAIN_CALLBACK_ON_CANCEL);
        // Cancellation uses code 0, network loss uses 2 and the general errors use 5.
        rzpInternalCallback.onPaymentError(0, "{\"error\":{\"code\":\"BAD_REQUEST_ERROR\",\"description\":\"Payment Cancelled\"}}");
    }

    @Override
    public void onMerchantBackendError(String errorMessage) {
        final Map<String, Object> properties = new HashMap<>();
        properties.put("response", errorMessage);
        AnalyticsUtil.trackEvent(AnalyticsEvent.AMAZON_PWAIN_CALLBACK_MERCHANT_BACKEND_ERROR, properties);
        // Backend and SDK errors share one path, so a previously recorded verify error replaces
        // errorMessage.
        handleGeneralErrorCase(errorMessage);
    }

    @Override
    public void onMobileSDKError(String errorMessage) {
        final Map<String, Object> properties = new HashMap<>();
        properties.put("response", errorMessage);
        AnalyticsUtil.trackEvent(AnalyticsEvent.AMAZON_PWAIN_CALLBACK_MOBILE_SDK_ERROR, properties);
        handleGeneralErrorCase(errorMessage);
    }

    @Override
    public void onNetworkUnavailable() {
        AnalyticsUtil.trackEvent(AnalyticsEvent.AMAZON_PWAIN_CALLBACK_NETWORK_UNAVAILABLE);
        rzpInternalCallback.onPaymentError(2,
                "{\"error\":{\"code\":\"BAD_REQUEST_ERROR\",\"description\":\"Network unavailable\"}}");
    }

    @Override
    public void onPaymentFailure(com.amazon.pwain.sdk.d_2 modelObject, com.amazon.pwain.sdk.a_2 errorObject) {
        final Map<String, Object> properties = new HashMap<>();
        properties.put("pwain_response", modelObject);
        properties.put("pwain_exception", errorObject);
        AnalyticsUtil.trackEvent(AnalyticsEvent.AMAZON_PWAIN_CALLBACK_FAILURE, properties);
        // h() of the model object is only the fallback message, used when no verify error was
        // recorded.
        handleGeneralErrorCase(modelObject.h());
    }

    @Override
    public void onPaymentValidationFailure(com.amazon.pwain.sdk.d_2 modelObject) {
        final Map<String, Object> properties = new HashMap<>();
        properties.put("pwain_response", modelObject);
        AnalyticsUtil.trackEvent(AnalyticsEvent.AMAZON_PWAIN_CALLBACK_PAYMENT_VALIDATION_FAILURE, properties);
        handleGeneralErrorCase(modelObject.h());
    }

    @Override
    public void onPaymentSuccess(com.amazon.pwain.sdk.d_2 modelObject) {
        final Map<String, Object> properties = new HashMap<>();
        properties.put("pwain_response", modelObject);
        AnalyticsUtil.trackEvent(AnalyticsEvent.AMAZON_PWAIN_CALLBACK_SUCCESS, properties);
        // Forwards the recorded verify response, not the model object; this is null if no verify
        // success was recorded.
        rzpInternalCallback.onPaymentSuccess(successResponse);
    }

    // ==========PWAINCallback End============

    // ==========RzpInternalCallback Start============
    @Override
    public void onPaymentSuccess(String razorpayPaymentID) {
        final Map<String, Object> properties = new HashMap<>();
        properties.put("response", razorpayPaymentID);
        AnalyticsUtil.trackEvent(AnalyticsEvent.AMAZON_INTERNAL_CALLBACK_SUCCESS, properties);
        // Despite the parameter name, the processor passes the whole verify response JSON; it is
        // stored here, not forwarded.
        successResponse = razorpayPaymentID;
    }

    @Override
    public void onPaymentError(int code, String response) {
        final Map<String, Object> properties = new HashMap<>();
        properties.put("response", response);
        properties.put("code", code);
        AnalyticsUtil.trackEvent(AnalyticsEvent.AMAZON_INTERNAL_CALLBACK_ERROR, properties);
        // Only the last reported error is kept.
        errorResponse = response;
    }

    // ==========RzpInternalCallback End============
}

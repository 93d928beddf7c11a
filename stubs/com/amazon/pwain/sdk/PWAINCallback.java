// Stand-in for the Amazon Pay (pay with Amazon in-app, com.amazon.pwain.sdk) SDK, which no registry here serves.
package com.amazon.pwain.sdk;

public interface PWAINCallback {
    void onCancel();

    void onMerchantBackendError(String errorMessage);

    void onMobileSDKError(String errorMessage);

    void onNetworkUnavailable();

    void onPaymentFailure(d_2 response, a_2 error);

    void onPaymentValidationFailure(d_2 response);

    void onPaymentSuccess(d_2 response);
}

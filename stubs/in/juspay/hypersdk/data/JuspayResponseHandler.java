// Stand-in for the Juspay HyperSDK (in.juspay:hypersdk), which no registry here serves.
package in.juspay.hypersdk.data;

public interface JuspayResponseHandler {
    void onResponse(String response);
}

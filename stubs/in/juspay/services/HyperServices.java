// Stand-in for the Juspay HyperSDK (in.juspay:hypersdk), which no registry here serves.
// Payment stand-in: the SDK comes up when the app initiates it (initiate_result to the callback) and
// answers the app's queries: no UPI app is installed here and no wallet is linked. Every payment is
// declined (process_result with an error and a failed status), so no order is ever paid. Its answers
// reach the callback on the main thread, after the call that asked, as the SDK's events do.
package in.juspay.services;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import in.juspay.hypersdk.ui.HyperPaymentsCallbackAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HyperServices {
    private HyperPaymentsCallbackAdapter callback;

    public HyperServices(FragmentActivity activity, ViewGroup container) {
    }

    public static void preFetch(Context context, JSONObject payload) {
    }

    public void initiate(JSONObject payload, HyperPaymentsCallbackAdapter callback) {
        this.callback = callback;
        answer(event("initiate_result", false));
    }

    public boolean isInitialised() {
        return callback != null;
    }

    public void process(JSONObject payload) {
        JSONObject request = payload.optJSONObject("payload");
        if (request == null) {
            return;
        }
        String action = request.optString("action");
        try {
            JSONObject result = new JSONObject().put("action", action);
            JSONObject answer;
            if (request.optBoolean("getAvailableApps")) {
                answer = event("process_result", false).put("payload", result.put("availableApps", new JSONArray()));
            } else if ("refreshWalletBalances".equals(action)) {
                answer = event("process_result", false).put("payload", result.put("list", new JSONArray()));
            } else {
                answer = event("process_result", true).put("errorMessage", "Payment declined")
                        .put("payload", result.put("orderId", request.optString("orderId")).put("status", "AUTHORIZATION_FAILED"));
            }
            answer(answer);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean onBackPressed() {
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void terminate() {
        callback = null;
    }

    private static JSONObject event(String name, boolean error) {
        try {
            return new JSONObject().put("event", name).put("error", error);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void answer(final JSONObject event) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onEvent(event, null);
                }
            }
        });
    }
}

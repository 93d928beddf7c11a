// Stand-in for the Juspay HyperSDK (in.juspay:hypersdk), which no registry here serves.
// Payment stand-in: the SDK never comes up (isInitialised() is false), so no payment is made and
// every order stays unpaid; no event is ever sent to the callback.
package in.juspay.services;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import in.juspay.hypersdk.ui.HyperPaymentsCallbackAdapter;

import org.json.JSONObject;

public class HyperServices {
    public HyperServices(FragmentActivity activity, ViewGroup container) {
    }

    public static void preFetch(Context context, JSONObject payload) {
    }

    public void initiate(JSONObject payload, HyperPaymentsCallbackAdapter callback) {
    }

    public boolean isInitialised() {
        return false;
    }

    public void process(JSONObject payload) {
    }

    public boolean onBackPressed() {
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void terminate() {
    }
}

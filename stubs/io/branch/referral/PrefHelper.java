// Stand-in for the Branch Android SDK (io.branch.sdk.android:library), which no registry here serves.
package io.branch.referral;

import org.json.JSONObject;

public class PrefHelper {
    PrefHelper() {
    }

    /** Adds the partner parameters to a body; there are none here. */
    public void loadPartnerParams(JSONObject body) {
    }
}

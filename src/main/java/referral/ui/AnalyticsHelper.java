/*
 * Returns the referral image link from the remote config manager through a static getter.
 */
package referral.ui;

import com.dornerio.tbapp.analytics.RemoteConfigManager;

public class AnalyticsHelper {

    public static String getUserId() {
        return RemoteConfigManager.getInstance().getReferralImageLink();
    }

}

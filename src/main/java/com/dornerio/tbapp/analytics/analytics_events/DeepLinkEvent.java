/*
 * An analytics event built from a deep link whose Uri the constructor ignores; it reaches no
 * service, because isTrackedBy returns false for every case.
 */
package com.dornerio.tbapp.analytics.analytics_events;

import android.net.Uri;

import com.dornerio.tbapp.analytics.Analytics;

public class DeepLinkEvent extends AnalyticsEvent {

    public DeepLinkEvent(Uri deepLink){

    }


    @Override
    public boolean isTrackedBy(Analytics.ServicesName service) {
        switch (service) {

            case BRANCH:
            case FB:
            case MIX_PANEL:
            case WEB_ENGAGE:
            case FIREBASE:
                return false;
            case INTERCOM:
            default:
                return false;
        }
    }
}

/*
 * Defines an event named userID_available that isTrackedBy routes to no service, since every
 * service name answers false.
 */
package com.dornerio.tbapp.analytics.analytics_events;

import com.dornerio.tbapp.analytics.Analytics;

public class UserIdAvailableEvent extends AnalyticsEvent {
    public UserIdAvailableEvent(String userId) {

    }

    @Override
    public boolean isTrackedBy(Analytics.ServicesName servicesName) {
        switch (servicesName) {
            default:
                return false;
        }
    }

    @Override
    public String getEventName() {
        return "userID_available";
    }
}

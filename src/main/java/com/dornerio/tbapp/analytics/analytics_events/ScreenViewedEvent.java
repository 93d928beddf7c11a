package com.dornerio.tbapp.analytics.analytics_events;

/**
 * A screen view, tracked through Analytics.trackScreenView under the given screen name.
 */
public class ScreenViewedEvent extends EventParam {

    public ScreenViewedEvent(String screen) {
        super(screen);
    }
}

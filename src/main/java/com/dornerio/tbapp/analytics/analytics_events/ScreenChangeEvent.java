package com.dornerio.tbapp.analytics.analytics_events;

/**
 * A screen change, tracked through Analytics.trackScreenChange: the name given is both key and
 * value of the screen parameter.
 */
public class ScreenChangeEvent extends EventParam {

    public ScreenChangeEvent(String screen) {
        super(screen);
    }

    /**
     * The first argument is ignored, as in EventParam.
     */
    public ScreenChangeEvent(String screen, String activityName, boolean enabled) {
        super(screen, activityName, enabled);
    }
}

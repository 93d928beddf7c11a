package com.dornerio.tbapp.analytics.analytics_events.attributes;

/**
 * Attributes of the brade lor read analytics event; the event class reads them into its bundle.
 */
public class BradeLorReadAttributes {
    private String screen;
    private String module;

    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }
}

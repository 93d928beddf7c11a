/*
 * Holds one analytics parameter with a key, a value and an enabled flag; both constructors copy a
 * single name argument into key and value, and the one-argument form always sets enabled to true.
 */
package com.dornerio.tbapp.analytics.analytics_events;

public class EventParam {
    private String key, value;
    private boolean enabled = false;

    @Deprecated
    public EventParam(String screen2, String screen, boolean enabled) {
        this.key = screen;
        this.enabled = enabled;
        this.value = screen;
    }

    public String getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public EventParam(String name) {
        key = name;
        enabled = true;
        value = name;
    }

}

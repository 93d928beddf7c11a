/*
 * Reports a switch between dark and light theme, sending only the theme's display name and only to
 * WebEngage and Mixpanel.
 */
package com.dornerio.tbapp.analytics.analytics_events;

import com.dornerio.tbapp.analytics.Analytics;

import java.util.HashMap;

public class ThemeChangedEvent extends AnalyticsEvent {

    /**
     * Each constant carries the capitalised text sent as the theme attribute, "Dark" or "Light".
     */
    public enum Theme {
        DARK("Dark"), LIGHT("Light");

        String themeName;

        Theme(String themeName) {
            this.themeName = themeName;
        }

        public String getThemeName() {
            return themeName;
        }
    }

    Theme theme;

    public ThemeChangedEvent(Theme theme, Analytics.EventName eventName) {
        this.theme = theme;
    }

    @Override
    public HashMap<String, Object> getWebEngageAttributes() {
        return getAttributes();
    }

    @Override
    public HashMap<String, Object> getMixPanelAttributes() {
        return getAttributes();
    }

    @Override
    public HashMap getAttributes() {

        // Resets the inherited eventMap on each call; a null theme throws a NullPointerException
        // here.
        eventMap = new HashMap<>();
        addAttribute("theme", theme.getThemeName());
        return eventMap;
    }

    @Override
    public boolean isTrackedBy(Analytics.ServicesName servicesName) {
        // Firebase, Branch, FB, Intercom and unlisted services never receive this event.
        switch (servicesName) {
            case WEB_ENGAGE:
            case MIX_PANEL:
                return true;

            case FIREBASE:
            case BRANCH:
            case FB:
            case INTERCOM:
            default:
                return false;
        }
    }

    @Override
    public String getEventName() {
        return "theme_changed";
    }
}

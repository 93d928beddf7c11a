/*
 * Reports a sign-in or sign-up with the medium, user id, screen, a fixed client value and the
 * saved language preference. One attribute map feeds WebEngage, Mixpanel and, with its values put
 * as strings, the Bundle. FIREBASE, BRANCH, FB, MIX_PANEL and WEB_ENGAGE track it.
 */
package com.dornerio.tbapp.analytics.analytics_events;

import android.os.Bundle;

import com.dornerio.tbapp.analytics.Analytics;

import java.util.HashMap;
import java.util.Map;

import app.goalstate.AppPreferences;

public class RegistrationEvent extends AnalyticsEvent {
    private String client = "TBApp";
    private String screen;
    public String userId;
    /**
     * There is one Bundle per event, and it is reused: each getBundle call writes the current
     * attributes into it again and returns the same object.
     */
    Bundle bundle = new Bundle();
     public String medium;

    public Analytics.EventName eventName;
    public RegistrationEvent(Analytics.EventName eventName, String medium, String userId, String screen) {
        this.medium = medium;
        this.userId = userId;
        this.eventName = eventName;
        this.screen = screen;
    }

    @Override
    public Bundle getBundle() {
        HashMap<String, String> attributes = (HashMap<String, String>)getAttributes();
        for (Map.Entry<String, String> entry : attributes.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        return bundle;
    }

    @Override
    public String getEventName() {
        // EVENT_SIGN_IN gives signIn and every other value gives signUp; eventName must be
        // non-null because equals is called on it.
        return eventName.equals(Analytics.EventName.EVENT_SIGN_IN) ? "signIn" : "signUp";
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
    public boolean isTrackedBy(Analytics.ServicesName service) {
        switch (service) {
            case FIREBASE:
            case BRANCH:
            case FB:
            case MIX_PANEL:
            case WEB_ENGAGE:
                return true;

            case INTERCOM:
            default:
                return false;
        }
    }

    @Override
    public HashMap getAttributes() {
        eventMap = new HashMap<String, Object>();

        addAttribute("medium",medium);
        addAttribute("userID",userId);
        addAttribute("screen", screen);
        addAttribute("client", client);
        // The language is read when the map is built, not when the event was created.
        addAttribute("language", AppPreferences.getPrefLanguage());

        return eventMap;
    }


}

/*
 * Records a visit to the pass page with a single flag attribute, true by default, and sends it to
 * Facebook, Branch, Mix Panel and WebEngage.
 */
package com.dornerio.tbapp.analytics.analytics_events;

import android.os.Bundle;

import com.dornerio.tbapp.analytics.Analytics;

import java.util.HashMap;

public class PassPageVisitedEvent extends AnalyticsEvent {

    public boolean flag = true;

    @Override
    public String getEventName() {
        return "pass_page_visited";
    }

    @Override
    public Bundle toBundle() {
        // Only hands off to the parent's toBundle.
        return super.toBundle();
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

        eventMap = new HashMap<>();
        // flag is public and read on each call, so a caller can change it before the event is sent
        // and the map holds the new value.
        addAttribute("flag", flag);

        return eventMap;

    }

    @Override
    public boolean isTrackedBy(Analytics.ServicesName servicesName) {
        switch (servicesName){

            case FB:
            case BRANCH:
            case MIX_PANEL:
            case WEB_ENGAGE:
                return true;
        }

        return false;
    }
}

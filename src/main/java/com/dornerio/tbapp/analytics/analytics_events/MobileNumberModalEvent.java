/*
 * Records the mobile number modal opening or closing, with via taken from the current Firebase
 * screen at construction. The isOtpSent flag is sent only on close, so an open event carries via
 * alone.
 */
package com.dornerio.tbapp.analytics.analytics_events;

import android.os.Bundle;

import com.dornerio.tbapp.analytics.Analytics;

import java.util.HashMap;

public class MobileNumberModalEvent extends AnalyticsEvent {

    public boolean isOpen;
    public boolean isOtpSent;
    public String via;

    public MobileNumberModalEvent(boolean isOpen, boolean isOtpSent) {
        this.isOpen = isOpen;
        this.isOtpSent = isOtpSent;
        this.via = Analytics.getFirebaseCurrentScreen();
    }

    @Override
    public Bundle toBundle() {
        return super.toBundle();
    }

    @Override
    public String getEventName() {
        return isOpen ? "open_mobile_number_modal" : "close_mobile_number_modal";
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
        eventMap = new HashMap();
        addAttribute("via", via);
        if (!isOpen)
            addAttribute("isOTPSent", isOtpSent);
        return eventMap;
    }

    @Override
    public boolean isTrackedBy(Analytics.ServicesName servicesName) {
        // Only WebEngage, Facebook and Mixpanel track this event; Firebase and any other name get
        // false.
        switch (servicesName) {

            case WEB_ENGAGE:
            case FB:
            case MIX_PANEL:
                return true;

            default:
                return false;
        }
    }
}

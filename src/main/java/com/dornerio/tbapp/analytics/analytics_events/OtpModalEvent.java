/*
 * Records the OTP modal opening or closing, with isOTPVerified sent only on close; the
 * one-argument constructor leaves that flag false.
 */
package com.dornerio.tbapp.analytics.analytics_events;

import com.dornerio.tbapp.analytics.Analytics;

import java.util.HashMap;

public class OtpModalEvent extends AnalyticsEvent {

    boolean isOpen;
    boolean isOtpVerified;

    public OtpModalEvent(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public OtpModalEvent(boolean isOpen, boolean isOtpVerified) {
        this.isOpen = isOpen;
        this.isOtpVerified = isOtpVerified;
    }

    @Override
    public String getEventName() {
        return isOpen ? "open_OTP_modal" : "close_OTP_modal";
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
    public boolean isTrackedBy(Analytics.ServicesName serviceName) {
        switch (serviceName) {
            case WEB_ENGAGE:
            case MIX_PANEL:
            case FB:
                return true;
            default:
                return false;
        }
    }

    @Override
    public HashMap getAttributes() {
        eventMap = new HashMap();
        // via is read when the map is built, not at construction. An open uses the current
        // Firebase screen and a close uses the previous one, so a later call to getAttributes can
        // report a different screen.
        addAttribute("via", isOpen ? Analytics.getFirebaseCurrentScreen() : Analytics.getFirebasePreviousScreen());
        if (!isOpen)
            addAttribute("isOTPVerified", isOtpVerified);
        return eventMap;
    }
}

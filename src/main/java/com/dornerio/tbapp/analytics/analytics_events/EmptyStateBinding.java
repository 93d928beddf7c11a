/*
 * Turns one ZalteTiaPageState into an analytics event: getBundle gives a four-key Bundle, and
 * getAttributes gives a larger map that both the WebEngage and Mixpanel getters return. The state
 * object is kept from construction and read again on every call, so later changes to it show up in
 * the next bundle or map. WEB_ENGAGE, BRANCH, MIX_PANEL, FB and FIREBASE track it, while INTERCOM
 * and any other service do not.
 */
package com.dornerio.tbapp.analytics.analytics_events;

import android.os.Bundle;

import com.dornerio.tbapp.analytics.Analytics;

import java.util.HashMap;

import analytics.attributes.ZalteTiaPageState;

/**
 * Reports "test_series_visited" using fields of a ZalteTiaPageState, mapped to attribute
 * names as listed below.
 */
public class EmptyStateBinding extends AnalyticsEvent {

    /**
     * Must be non-null by the time getBundle or getAttributes runs, since each of them
     * dereferences it with no check.
     */
    ZalteTiaPageState attributes;

    public EmptyStateBinding(ZalteTiaPageState attributes) {
        this.attributes = attributes;
    }

    @Override
    public Bundle toBundle() {
        return super.toBundle();
    }

    /**
     * returns the attributes as bundle am object
     *
     * @return bundle with attributes
     */

    @Override
    public Bundle getBundle() {
        // Carries only four values, and productID and target come from the same getters as in
        // getAttributes, so the Bundle and the map agree on those keys.
        Bundle params = new Bundle();
        params.putString("productID", attributes.getSubtitle());
        params.putString("target", attributes.getLabel());
        params.putString("screen", attributes.getSlug());
        params.putString("productName", attributes.getTitle());
        return params;
    }

    /**
     * returns the event Name
     *
     * @return event name as a String
     */
    @Override
    public String getEventName() {
        return "test_series_visited";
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

            case WEB_ENGAGE:
            case BRANCH:
            case MIX_PANEL:
            case FB:
            case FIREBASE:
                return true;
            case INTERCOM:
            default:
                return false;
        }
    }

    @Override
    public HashMap getAttributes() {
        // eventMap is replaced before any addAttribute call, so each call starts from an empty
        // map, and the new map is what gets returned.
        eventMap = new HashMap<String, Object>();
        addAttribute("productName", attributes.getTitle());
        addAttribute("productID", attributes.getSubtitle());
        addAttribute("productPrimaryExam", attributes.getCategory());
        addAttribute("productPrimaryExamCategory", attributes.getCode());
        addAttribute("numberOfTests", attributes.getPosition());
        addAttribute("isThirdParty", attributes.isLoading());
        addAttribute("thirdPartyName", attributes.getNote());
        addAttribute("hasActiveValneTro", attributes.isFree());
        addAttribute("hasExpiredValneTro", attributes.isEnrolled());
        addAttribute("screen", attributes.getSlug());
        addAttribute("module", attributes.getReason());
        addAttribute("hasActivePass", attributes.isLocked());
        addAttribute("hasExpiredPass", attributes.isCompleted());
        addAttribute("isFree", attributes.isExpired());
        addAttribute("productExpiry", attributes.getStartDate());
        addAttribute("productStartDate", attributes.getEndDate());
        addAttribute("isInPass", attributes.isSelected());
        addAttribute("isLoggedIn", attributes.isVisible());
        addAttribute("target", attributes.getLabel());
        addAttribute("targetID", attributes.getSummary());
        addAttribute("targetGroup", attributes.getImageUrl());
        addAttribute("targetGroupID", attributes.getVideoUrl());
        addAttribute("superGroup", attributes.getStatus());
        addAttribute("superGroupID", attributes.getMessage());


        return eventMap;
    }
}

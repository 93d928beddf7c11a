/*
 * Builds the open or close enrollment modal event, with the entry point and the course lists
 * turned into language codes by AnalyticsUtils. Only the first constructor can set isEnrolling, so
 * an event made by either list constructor is always reported as close_enrollment_modal.
 * getAttributes fills the shared eventMap afresh on each call, and the WebEngage and Mixpanel
 * getters return that map.
 */
package com.dornerio.tbapp.analytics.analytics_events;

import com.dornerio.tbapp.analytics.Analytics;
import com.dornerio.tbapp.analytics.AnalyticsUtils;

import java.util.Collection;
import java.util.HashMap;

public class EnrollmentModalEvent extends AnalyticsEvent {

    private boolean isEnrolling;
    private Collection<String> enrolledCourses;
    private Collection<String> unenrolledCourses;
    private String via;

    public EnrollmentModalEvent(boolean isEnrolling, String via) {
        this.isEnrolling = isEnrolling;
        this.via = via;
    }

    public EnrollmentModalEvent(Collection<String> enrolledCourses, Collection<String> unenrolledCourses, String via) {
        this.enrolledCourses = enrolledCourses;
        this.unenrolledCourses = unenrolledCourses;
        this.via = via;
    }

    public EnrollmentModalEvent(Collection<String> enrolledCourses, String via) {
        this.enrolledCourses = enrolledCourses;
        this.isEnrolling = false;
        this.via = via;
    }

    @Override
    public String getEventName() {
        if (isEnrolling)
            return "open_enrollment_modal";
        return "close_enrollment_modal";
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
        // Four services track this event; any other name, Firebase among them, gets false.
        switch (serviceName) {
            case WEB_ENGAGE:
            case MIX_PANEL:
            case BRANCH:
            case FB:
                return true;
            default:
                return false;
        }
    }

    @Override
    public HashMap getAttributes() {
        // A new map per call, so keys from an earlier call never carry over.
        eventMap = new HashMap<>();
        addAttribute("via", via);
        // A null or empty list adds no key at all, so a close with nothing enrolled sends only
        // via.
        if (enrolledCourses != null && enrolledCourses.size() > 0)
            addAttribute("coursesEnrolled", AnalyticsUtils.mapToLanguageCodes(enrolledCourses));

        if (unenrolledCourses != null && unenrolledCourses.size() > 0)
            addAttribute("coursesUnenrolled", AnalyticsUtils.mapToLanguageCodes(unenrolledCourses));

        return eventMap;
    }
}

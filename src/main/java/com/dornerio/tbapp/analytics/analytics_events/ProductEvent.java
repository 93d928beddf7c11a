/*
 * Describes a product through public fields that callers set directly, since it has no
 * constructor, and turns them into one attribute map with a fixed INR currency that WebEngage and
 * Mixpanel reuse.
 */
package com.dornerio.tbapp.analytics.analytics_events;

import com.dornerio.tbapp.analytics.Analytics;

import java.util.HashMap;
import java.util.List;

public class ProductEvent extends AnalyticsEvent {

    public String course;
    public String exam;
    public String page;
    public String productID;
    public int productValue;
    public List planCoursesArray;
    public String planCourses;
    public String productName;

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
        // Unset fields go in as null and productValue as 0; the plan courses are sent both as a
        // single string and as a list.
        eventMap = new HashMap<>();
        addAttribute("course", course);
        addAttribute("exam", exam);
        addAttribute("page", page);
        addAttribute("productName", productName);
        addAttribute("productID", productID);
        addAttribute("productValue", productValue);
        addAttribute("planCourses", planCourses);
        addAttribute("planCoursesArray", planCoursesArray);
        addAttribute("currency", "INR");

        return eventMap;
    }

    @Override
    public String getEventName() {
        return "";
    }

    @Override
    public boolean isTrackedBy(Analytics.ServicesName servicesName) {
        // Sent to WebEngage, FB, Mixpanel and Branch; Firebase, Intercom and unlisted services are
        // skipped.
        switch (servicesName) {
            case FIREBASE:
                return false;

            case WEB_ENGAGE:
            case FB:
            case MIX_PANEL:
            case BRANCH:
                return true;

            case INTERCOM:
            default:
                return false;
        }
    }
}

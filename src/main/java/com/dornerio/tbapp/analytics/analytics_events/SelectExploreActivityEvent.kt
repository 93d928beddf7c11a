/*
 * Reports select_explore_activity from a PracticeLabelPair to Firebase and WebEngage. The first
 * and second lines feed both a Bundle fixed at construction and an attribute map rebuilt on every
 * call, and Mixpanel reads that same map.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import analytics.attributes.PracticeLabelPair
import com.dornerio.tbapp.analytics.Analytics

class SelectExploreActivityEvent(selectExploreActivityEventAttributes: PracticeLabelPair) :
    AnalyticsEvent() {

    private var attributes = PracticeLabelPair()
    private val bundle: Bundle

    init {
        this.attributes = selectExploreActivityEventAttributes
        this.bundle = Bundle().apply {
            putString("clickText", selectExploreActivityEventAttributes.getFirstLine())
            // In the Bundle, Firebase receives the second line under category.
            putString("category", selectExploreActivityEventAttributes.getSecondLine())
        }
    }

    override fun getBundle(): Bundle {
        return bundle
    }

    override fun getMixPanelAttributes(): HashMap<String, Any> {
        return getAttributes() as HashMap<String, Any>
    }

    override fun getAttributes(): HashMap<*, *> {
        eventMap = HashMap<String, Any?>()
        addAttribute("clickText", attributes.getFirstLine())
        // In the map, the second line goes under module rather than category as it does in the
        // Bundle, so the two outputs name the same value differently.
        addAttribute("module", attributes.getSecondLine())
        return eventMap
    }

    override fun isTrackedBy(name: Analytics.ServicesName?): Boolean {
        return (name == Analytics.ServicesName.FIREBASE ||
                name == Analytics.ServicesName.WEB_ENGAGE)
    }

    override fun getEventName(): String {
        return "select_explore_activity"
    }

    companion object

}

/*
 * Reports a course FAQ click from a FlowProgressState in two forms: a Bundle built once in init,
 * and an attribute map rebuilt on each getAttributes call, which getMixPanelAttributes reuses.
 * Both forms share key names but differ: only the map carries "target", and "position" is stored
 * in the bundle as an Int.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics
import analytics.attributes.FlowProgressState

class CourseFaqClickedEvent(courseFaqClickedEventAttributes: FlowProgressState) : AnalyticsEvent() {
    private var attributes = FlowProgressState()
    /**
     * Assigned in init before any getter can run, so getBundle never reads it uninitialised.
     */
    private lateinit var bundle:Bundle
    override fun getBundle(): Bundle {
        return bundle
    }

    override fun getMixPanelAttributes(): HashMap<String, Any> {
        // An unchecked cast of the map that getAttributes has just built, so MixPanel receives the
        // same keys.
        return getAttributes() as HashMap<String, Any>
    }

    override fun getAttributes(): HashMap<*, *> {
        // Replacing the inherited map on each call keeps keys from an earlier call out of the
        // result.
        map = HashMap()
        addAttribute("productID", attributes.flowName)
        addAttribute("productName", attributes.origin)
        addAttribute("position", attributes.step)
        addAttribute("target", attributes.method)
        addAttribute("screen", attributes.status)
        addAttribute("productType", attributes.errorMessage)
        return map
    }

    override fun isTrackedBy(name: Analytics.ServicesName?): Boolean {
        // Only Firebase and WebEngage receive this event.
        return (name == Analytics.ServicesName.FIREBASE
                || name == Analytics.ServicesName.WEB_ENGAGE)
    }

    override fun getEventName(): String {
        return "course_faq_clicked"
    }

    init {
        attributes = courseFaqClickedEventAttributes
        bundle= Bundle().apply {
            putString("productID", attributes.flowName)
            putString("productName", attributes.origin)
            putInt("position", attributes.step)
            putString("productType", attributes.errorMessage)
            putString("screen", attributes.status)
        }
    }
}

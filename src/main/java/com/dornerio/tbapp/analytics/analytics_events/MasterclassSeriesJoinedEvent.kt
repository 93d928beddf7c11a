/*
 * Maps a CourseSummaryState onto a WebEngage-only event named "masterclass_series_joined". Its
 * data reaches callers through getAttributes, which rebuilds the map on each call, and
 * getMixPanelAttributes casts that same map. getBundle is not overridden here, so the base class's
 * version applies.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics
import analytics.attributes.CourseSummaryState

class MasterclassSeriesJoinedEvent(private val attributes: CourseSummaryState)
    : AnalyticsEvent() {
    private val params: Bundle
    override fun getEventName(): String {
        return Companion.eventName
    }

    override fun getMixPanelAttributes(): HashMap<String, Any> {
        return getAttributes() as HashMap<String, Any>
    }

    override fun getAttributes(): HashMap<*, *>? {
        eventMap = HashMap()
        // Each key takes a CourseSummaryState property of a different name: "productID" gets
        // courseName, "screen" gets teacherName and "superGroupID" gets level. The Bundle in init
        // uses the same pairing.
        addAttribute("productID", attributes.courseName)
        addAttribute("productName", attributes.courseSlug)
        addAttribute("screen", attributes.teacherName)
        addAttribute("target", attributes.duration)
        addAttribute("targetID", attributes.thumbnailUrl)
        addAttribute("superGroup", attributes.language)
        addAttribute("superGroupID", attributes.level)
        return eventMap
    }

    /**
     * Null and FIREBASE both give false, so only WEB_ENGAGE accepts this event.
     */
    override fun isTrackedBy(name: Analytics.ServicesName?): Boolean {
        return (name == Analytics.ServicesName.WEB_ENGAGE)
    }

    companion object {
        private val eventName =  "masterclass_series_joined"
    }

    init {

        params = Bundle()
        // The bundle is not stored; this event only goes to WebEngage.
        val bundle = Bundle()
        bundle.putString("productID", attributes.courseName)
        bundle.putString("productName", attributes.courseSlug)
        bundle.putString("screen", attributes.teacherName)
        bundle.putString("target", attributes.duration)
        bundle.putString("targetID", attributes.thumbnailUrl)
        bundle.putString("superGroup",attributes.language)
        bundle.putString("superGroupID",attributes.level)
    }
}

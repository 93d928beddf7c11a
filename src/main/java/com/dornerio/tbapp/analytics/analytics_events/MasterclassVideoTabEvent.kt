/*
 * Reports activity on the masterclass video tab to Firebase and WebEngage under
 * "masterclass_video_tab_activity". The same course tab state feeds two outputs: a bundle filled
 * once in init, and a key-value map that getAttributes rebuilds on every call and
 * getMixPanelAttributes reuses.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics
import analytics.attributes.CourseTabState

class MasterclassVideoTabEvent(private val attributes: CourseTabState) : AnalyticsEvent() {
    private var bundle = Bundle()
    private val eventName = "masterclass_video_tab_activity"

    init {
        bundle.apply {
            putString("entityID", attributes.courseId)
            putString("productID", attributes.courseTitle)
            putString("entityName", attributes.sourceScreen)
            putString("productName", attributes.productId)
            // category and tabType go in as their name strings, not as the objects themselves.
            putString("category", attributes.category.name)
            putString("label", attributes.ctaLabel)
            putString("type", attributes.tabType.name)
        }
    }

    override fun getBundle(): Bundle = bundle

    override fun getEventName(): String {
        return eventName
    }

    /**
     * The unchecked cast returns the same map object that getAttributes has just built.
     */
    override fun getMixPanelAttributes(): HashMap<String, Any> {
        return getAttributes() as HashMap<String, Any>
    }

    /**
     * Assigns a fresh HashMap to the inherited map field before filling it, so repeated calls do
     * not carry keys over from an earlier call.
     */
    override fun getAttributes(): HashMap<*, *> {
        map = HashMap()
        map.apply {
            addAttribute("entityID", attributes.courseTitle)
            addAttribute("productID", attributes.courseTitle)
            addAttribute("entityName", attributes.sourceScreen)
            addAttribute("productName", attributes.productId)
            addAttribute("category", attributes.category.name)
            addAttribute("label", attributes.ctaLabel)
            addAttribute("type", attributes.tabType.name)
        }
        return map
    }

    override fun isTrackedBy(servicesName: Analytics.ServicesName?): Boolean {
        return when(servicesName){
            Analytics.ServicesName.FIREBASE,
            Analytics.ServicesName.WEB_ENGAGE -> true
            else -> false
        }
    }
}

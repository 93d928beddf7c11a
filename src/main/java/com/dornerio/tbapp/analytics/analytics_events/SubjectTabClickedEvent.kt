/*
 * Reports a subject tab click to WebEngage only. Five PromoBanner fields are sent as a map rebuilt
 * on each getAttributes call, and the Mixpanel getter returns that same map.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import analytics.attributes.PromoBanner
import com.dornerio.tbapp.analytics.Analytics

class SubjectTabClickedEvent(attributes:PromoBanner) : AnalyticsEvent() {

    private var attributes = PromoBanner()
    private var bundle: Bundle = Bundle()
    private val eventName = "subject_tab_clicked"

    init {
        this.attributes = attributes
    }

    override fun getBundle(): Bundle {
        return bundle
    }

    override fun getEventName(): String {
        return eventName
    }

    override fun getMixPanelAttributes(): HashMap<String, Any> {
        return getAttributes() as HashMap<String, Any>
    }

    override fun getAttributes(): HashMap<*, *> {
        // A fresh map on every call keeps earlier keys out. For example, message is sent as
        // goalID, footer as goalName, and enabled as is_paid.
        eventMap = HashMap<String, Any?>()
        addAttribute("goalID", attributes.message)
        addAttribute("goalName", attributes.footer)
        addAttribute("screen", attributes.label)
        addAttribute("is_paid", attributes.enabled)
        addAttribute("clickText", attributes.title)

        return eventMap
    }

    override fun isTrackedBy(name: Analytics.ServicesName?): Boolean {
        return name == Analytics.ServicesName.WEB_ENGAGE
    }

    companion object

}

/*
 * Builds a Firebase-only event named select_test_started from a CourseInfoState, copying eight of
 * its fields into a Bundle once during construction. It overrides neither getEventAttributes nor
 * getMixPanelAttributes, so within this class only the bundle carries data.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import analytics.attributes.CourseInfoState
import com.dornerio.tbapp.analytics.Analytics

class SelectTestStartedEvent(selectTestStartedAttributes: CourseInfoState): AnalyticsEvent() {
    /**
     * Publicly readable but only set here in init, and the bundle is built from this value right
     * after it is assigned.
     */
    var attributes = CourseInfoState()
        private set
    private val eventName: String = "select_test_started"
    private val bundle = Bundle()

    init {
        attributes = selectTestStartedAttributes
        bundle.apply {
            putString("entityID",attributes.description)
            putString("productID",attributes.name)
            putString("type",attributes.price)
            putString("screen",attributes.imageUrl)
            putString("clickText", attributes.language)
            putString("productName",attributes.level)
            putString("target",attributes.tag)
            putString("entityName",attributes.duration)
        }
    }

    override fun getBundle(): Bundle {
        return bundle
    }

    override fun getEventName(): String {
        return eventName
    }

    override fun isTrackedBy(servicesName: Analytics.ServicesName?): Boolean {
        when (servicesName) {
            Analytics.ServicesName.FIREBASE -> return true
            else -> {}
        }
        return false
    }

    companion object
}

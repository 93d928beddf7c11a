/*
 * Builds the "select_test_submitted" event for Firebase only. init stores the given
 * CourseDetailsState and copies eight of its fields into a Bundle once, and getBundle hands back
 * that same Bundle.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics
import analytics.attributes.CourseDetailsState

class SelectTestSubmittedEvent(selectTestSubmittedAttributes: CourseDetailsState) : AnalyticsEvent() {

    /**
     * Readable from outside, but set only inside the class, by init from the constructor argument.
     */
    var attributes = CourseDetailsState()
        private set
    private var bundle = Bundle()
    private val eventName = "select_test_submitted"

    override fun getBundle(): Bundle = bundle

    override fun getEventName(): String = eventName

    init {
        attributes = selectTestSubmittedAttributes
        bundle.apply {
            putString("entityID", attributes.description)
            putString("productID", attributes.name)
            putString("type", attributes.price)
            putString("screen", attributes.imageUrl)
            putString("clickText", attributes.language)
            putString("productName", attributes.level)
            putString("target", attributes.tag)
            putString("entityName", attributes.duration)
        }
    }

    /**
     * Any other service, or null, gets false.
     */
    override fun isTrackedBy(name: Analytics.ServicesName?): Boolean {
        return when (name) {
            Analytics.ServicesName.FIREBASE -> true
            else -> false
        }
    }
}

/*
 * Builds a Firebase-only event for picture-in-picture transitions, where the caller's pipEvent
 * string is both the event name and the switch for reporting watch time. getBundle makes a new
 * Bundle from the video attributes on every call.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.CourseVideoScreenAttributes

class PipEvent(private val attributes: CourseVideoScreenAttributes, private val pipEvent: String): AnalyticsEvent() {

    override fun getBundle(): Bundle {
        return Bundle().apply {
            putString("entityID", attributes.entityID)
            putString("entityName", attributes.entityName)
            putString("productID", attributes.productID)
            putString("productName", attributes.productName)
            // No watch time is reported when entering picture-in-picture mode
            if (pipEvent != "pip_mode_entered")
            // The if governs only this line. screen and productType are written for every event,
            // while watchTime is left out only for pip_mode_entered.
            putLong("watchTime", attributes.watchTime.toLong())
            putString("screen", attributes.screen)
            putString("productType", attributes.productType)
        }
    }

    override fun getEventName(): String {
        return pipEvent
    }

    override fun getEventAttributes(): HashMap<*, *>? {
        return super.getEventAttributes()
    }

    override fun isTrackedBy(servicesName: Analytics.ServicesName?): Boolean {
       return when (servicesName) {
            Analytics.ServicesName.FIREBASE -> true
            else -> false
        }
    }

    companion object
}

/*
 * Reports detected UPI apps to Firebase only, turning the attributes into a Bundle with the count
 * under viewCount and the app names, joined with commas, under label.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import analytics.attributes.UpiAppsDetectedEventAttributes
import com.dornerio.tbapp.analytics.Analytics

class UpiAppsDetectedEvent(
    attributes: UpiAppsDetectedEventAttributes
) : AnalyticsEvent() {

    val eventAttributes: UpiAppsDetectedEventAttributes = attributes

    override fun getEventName(): String = EVENT_NAME

    override fun isTrackedBy(name: Analytics.ServicesName?): Boolean {
        return name == Analytics.ServicesName.FIREBASE
    }

    override fun getBundle(): Bundle = eventBundle

    /**
     * Declared after eventAttributes because initializers run in source order; for apps A and B
     * the label is A,B.
     */
    private val eventBundle = Bundle().apply {
        putInt("viewCount", eventAttributes.totalAppsDetected)
        putString("label", eventAttributes.detectedApps.toList().joinToString(","))
    }

    companion object {
        const val EVENT_NAME = "upi_apps_detected"
    }
}

/*
 * Records the closing of the similar-doubts view for Firebase only, under
 * "doubt_similar_doubts_closed", with four string values in its bundle.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics
import analytics.attributes.ClickTrackingData

class DoubtSimilarDoubtsClosedEvent(attributes: ClickTrackingData) : AnalyticsEvent() {

    private var attributes = ClickTrackingData()
    private var bundle = Bundle()
    private val eventName = "doubt_similar_doubts_closed"

    /**
     * Inside init the name attributes resolves to the constructor parameter, which shadows the
     * field, so the bundle holds the caller's values rather than those of the default
     * ClickTrackingData.
     */
    init {
        bundle.apply {
            putString("type", attributes.type)
            putString("isSuccess", attributes.isSuccess)
            putString("doubtViewCount", attributes.doubtViewCount)
            putString("clickText", attributes.clickText)
        }
    }

    override fun getBundle(): Bundle = bundle

    override fun getEventName(): String {
        return eventName
    }

    override fun isTrackedBy(servicesName: Analytics.ServicesName?): Boolean {
        return when(servicesName){
            Analytics.ServicesName.FIREBASE -> true
            else -> false
        }
    }
}

/*
 * Records a completed course practice under the name course_practice_completed and reports it only
 * to Firebase. The constructor copies seven strings, the view count as an Int and the watch time
 * as a Long into one Bundle, and getBundle returns that Bundle unchanged. No attribute map is
 * overridden here.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.CytaNoCompletedEventAttributes

class CytaNoCompletedEvent(cytaNoCompletedEventAttributes: CytaNoCompletedEventAttributes) :
    AnalyticsEvent() {

    private var attributes = CytaNoCompletedEventAttributes()
    private var bundle: Bundle = Bundle()
    private val eventName = "course_practice_completed"

    init {
        bundle = Bundle().apply {
            putString("entityID", cytaNoCompletedEventAttributes.entityID)
            putString("productID", cytaNoCompletedEventAttributes.productID)
            putString("screen", cytaNoCompletedEventAttributes.screen)
            putString("productName", cytaNoCompletedEventAttributes.productName)
            putString("target", cytaNoCompletedEventAttributes.target)
            putString("entityName", cytaNoCompletedEventAttributes.entityName)
            putString("type", cytaNoCompletedEventAttributes.type)
            // viewCount and watchTime keep their numeric types through putInt and putLong, while
            // the other fields are all put as strings.
            putInt("viewCount", cytaNoCompletedEventAttributes.viewCount)
            putLong("watchTime", cytaNoCompletedEventAttributes.watchTime)
        }
    }

    override fun getBundle(): Bundle {
        return bundle
    }

    override fun getEventName(): String {
        return eventName
    }

    override fun isTrackedBy(name: Analytics.ServicesName?): Boolean {
        return name == Analytics.ServicesName.FIREBASE
    }

    companion object
}

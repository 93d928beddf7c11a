/*
 * Records a watched free video as the "free_video_watched" event, for Firebase alone. The init
 * block copies five string fields of the given attributes into a Bundle once, and getBundle
 * returns that same Bundle on every call.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.FreeVideoWatchedEventAttributes

class FreeVideoWatchedEvent(freeVideoWatchedEventAttributes: FreeVideoWatchedEventAttributes) : AnalyticsEvent() {

    private val eventName = "free_video_watched"
    private var bundle = Bundle()

    override fun getBundle(): Bundle = bundle

    override fun getEventName(): String = eventName

    init {
        // Default attributes instance is created but not kept
        FreeVideoWatchedEventAttributes()
        // The values are read only here, so later changes to the attributes object do not reach
        // the Bundle.
        bundle.apply {
            putString("entityID", freeVideoWatchedEventAttributes.entityID)
            putString("screen", freeVideoWatchedEventAttributes.screen)
            putString("clickText", freeVideoWatchedEventAttributes.clickText)
            putString("target", freeVideoWatchedEventAttributes.target)
            putString("entityName", freeVideoWatchedEventAttributes.entityName)
        }
    }

    /**
     * Every service but Firebase, and a null name, gets false.
     */
    override fun isTrackedBy(name: Analytics.ServicesName?): Boolean {
        return when (name) {
            Analytics.ServicesName.FIREBASE -> true
            else -> false
        }
    }
}

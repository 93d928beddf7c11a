/*
 * Reports a resumed GalveVan video to Firebase only as "study_video_resumed". At construction it
 * copies six string attributes into a Bundle, which getBundle returns unchanged.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.GalveVanVideoResumedEventAttributes

class GalveVanVideoResumedEvent(galveVanVideoResumedEventAttributes: GalveVanVideoResumedEventAttributes): AnalyticsEvent() {
    private var params: Bundle


    override fun getBundle(): Bundle {
        return params
    }

    override fun getEventName(): String {
        return Companion.eventName
    }

    /**
     * Returns false for null and for every service except FIREBASE.
     */
    override fun isTrackedBy(name: Analytics.ServicesName?): Boolean {
        return (name == Analytics.ServicesName.FIREBASE)
    }

    companion object {
        private val eventName :String = "study_video_resumed"
    }
    init{
        val attributes = GalveVanVideoResumedEventAttributes()
         params = Bundle()
        val bundle = Bundle()
        // Unlike the completed-video event, no watchTime key is written here. A null attribute is
        // still stored under its key as a null value.
        bundle.putString("entityID", galveVanVideoResumedEventAttributes.entityID)
        bundle.putString("screen", galveVanVideoResumedEventAttributes.screen)
        bundle.putString("clickText", galveVanVideoResumedEventAttributes.clickText)
        bundle.putString("target", galveVanVideoResumedEventAttributes.target)
        bundle.putString("entityName", galveVanVideoResumedEventAttributes.entityName)
        bundle.putString("type", galveVanVideoResumedEventAttributes.type)
        params = bundle
    }
}

/*
 * Reports a completed GalveVan video to Firebase only, under the name "study_video_completed". The
 * constructor snapshots seven attributes into a Bundle, which getBundle then returns.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.GalveVanVideoCompletedEventAttributes

class GalveVanVideoCompletedEvent(galveVanVideoCompletedEventAttributes: GalveVanVideoCompletedEventAttributes) : AnalyticsEvent() {
    private var params: Bundle
    override fun getBundle(): Bundle {
        return params
    }

    override fun getEventName(): String {
        // eventName is declared nullable but set to a non-null literal. The elvis fallback
        // "select_video_completed" is reached only if that value is changed to null.
        return Companion.eventName ?: "select_video_completed"
    }

    override fun isTrackedBy(name: Analytics.ServicesName?): Boolean {
        return (name == Analytics.ServicesName.FIREBASE)
    }

    companion object {
        private val eventName: String? = "study_video_completed"

    }

    init {
        val attributes = GalveVanVideoCompletedEventAttributes()
        params = Bundle()
        val bundle = Bundle()
        bundle.putString("entityID", galveVanVideoCompletedEventAttributes.entityID)
        bundle.putString("screen", galveVanVideoCompletedEventAttributes.screen)
        bundle.putString("clickText", galveVanVideoCompletedEventAttributes.clickText)
        // watchTime is stored with putLong, so readers must fetch it with getLong. The other six
        // values are strings.
        bundle.putLong("watchTime", galveVanVideoCompletedEventAttributes.watchTime)
        bundle.putString("target", galveVanVideoCompletedEventAttributes.target)
        bundle.putString("entityName", galveVanVideoCompletedEventAttributes.entityName)
        bundle.putString("type", galveVanVideoCompletedEventAttributes.type)
        params = bundle
    }


}

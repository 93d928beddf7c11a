/*
 * Sends a "study_video_started" event to Firebase only, built from a chapter progress object whose
 * seven fields are copied into a bundle at construction.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics
import analytics.attributes.ChapterProgress

class StudyVideoStartedEvent(galveVanVideoStartedEventAttributes: ChapterProgress) : AnalyticsEvent() {
    private var attributes = ChapterProgress()
    private var bundle = Bundle()
    private val eventName = "study_video_started"

    /**
     * Because the bundle is filled once here from the constructor parameter, later reassignment of
     * fields on the passed object does not show up in getBundle.
     */
    init {
        bundle.apply {
            putString("entityID", galveVanVideoStartedEventAttributes.title)
            putString("screen", galveVanVideoStartedEventAttributes.subject)
            putString("clickText", galveVanVideoStartedEventAttributes.videoUrl)
            putString("label", galveVanVideoStartedEventAttributes.author)
            putString("target", galveVanVideoStartedEventAttributes.thumbnail)
            putString("entityName", galveVanVideoStartedEventAttributes.description)
            putString("type", galveVanVideoStartedEventAttributes.duration)
        }
    }

    override fun getBundle(): Bundle = bundle

    override fun getEventName(): String {
        return eventName
    }

    /**
     * Returns false for null and for every service except FIREBASE.
     */
    override fun isTrackedBy(servicesName: Analytics.ServicesName?): Boolean {
        return when(servicesName){
            Analytics.ServicesName.FIREBASE -> true
            else -> false
        }
    }
}

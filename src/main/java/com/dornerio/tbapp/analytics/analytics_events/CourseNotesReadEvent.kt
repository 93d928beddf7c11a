/*
 * Wraps course-notes-read attributes as a Firebase-only analytics event named "course_notes_read".
 * The init block copies eight string attributes into a Bundle, and getBundle returns it unchanged.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.CourseNotesReadEventAttributes

class CourseNotesReadEvent(courseNotesReadEventAttributes: CourseNotesReadEventAttributes) : AnalyticsEvent() {
    private var params: Bundle
    override fun getBundle(): Bundle {
        return params
    }

    override fun getEventName(): String {
        return Companion.eventName
    }

    /**
     * Null and every service other than FIREBASE return false, so only the Firebase path handles
     * this event.
     */
    override fun isTrackedBy(name: Analytics.ServicesName?): Boolean {
        return (name == Analytics.ServicesName.FIREBASE)
    }


    companion object {
        private val eventName: String = "course_notes_read"
    }

    init {
            val attributes = CourseNotesReadEventAttributes()
            params = Bundle()
            val bundle = Bundle()
            // Keys use an uppercase "ID" suffix (entityID, productID) while the source properties
            // are entityId and productId. Bundle keys are case-sensitive, so readers must ask for
            // these exact spellings.
            bundle.putString("entityID", courseNotesReadEventAttributes.entityId)
            bundle.putString("productID", courseNotesReadEventAttributes.productId)
            bundle.putString("type", courseNotesReadEventAttributes.type)
            bundle.putString("screen", courseNotesReadEventAttributes.screen)
            bundle.putString("clickText", courseNotesReadEventAttributes.clickText)
            bundle.putString("productName", courseNotesReadEventAttributes.productName)
            bundle.putString("target", courseNotesReadEventAttributes.target)
            bundle.putString("entityName", courseNotesReadEventAttributes.entityName)
            params = bundle


    }
}

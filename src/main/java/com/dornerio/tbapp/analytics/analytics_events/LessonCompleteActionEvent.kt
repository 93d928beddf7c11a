/*
 * Builds a "lesson_complete_action" event tracked only by FIREBASE, whose Bundle is filled once at
 * construction from nine string fields of a ContactInfo2.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics
import analytics.attributes.ContactInfo2

class LessonCompleteActionEvent(
    lessonCompleteActionEventAttributes: ContactInfo2
) : AnalyticsEvent(){

    override fun getEventName(): String = "lesson_complete_action"

    override fun isTrackedBy(name: Analytics.ServicesName?): Boolean {
        return name == Analytics.ServicesName.FIREBASE
    }

    private var bundle: Bundle = Bundle()

    override fun getBundle(): Bundle = bundle

    init {
        val attributes = ContactInfo2()

        // Each key takes the field on its own line, and the key names differ from the field names
        // they read, so the pairing shown here is what gets reported; a null field is stored as a
        // null value under its key rather than left out.
        this.bundle = Bundle().apply {
            putString("entityID",lessonCompleteActionEventAttributes.email)
            putString("productID",lessonCompleteActionEventAttributes.name)
            putString("screen", lessonCompleteActionEventAttributes.phone)
            putString("productName", lessonCompleteActionEventAttributes.address)
            putString("target", lessonCompleteActionEventAttributes.city)
            putString("entityName", lessonCompleteActionEventAttributes.state)
            putString("clickText", lessonCompleteActionEventAttributes.zip)
            putString("productType", lessonCompleteActionEventAttributes.country)
            putString("action", lessonCompleteActionEventAttributes.notes)
        }
    }

    companion object
}

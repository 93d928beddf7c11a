/*
 * Turns a saved doubt's type, doubtID and subject into a Bundle for a Firebase-only event named
 * "doubt_saved". The Bundle is built once at construction, and every getBundle call returns that
 * same object.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.DoubtsAttributes

class DoubtSavedEvent(doubtSavedEventAttributes: DoubtsAttributes) : AnalyticsEvent() {
    private var params: Bundle
    override fun getBundle(): Bundle {
        return params
    }

    override fun getEventName(): String {
       return Companion.eventName
    }

    /**
     * Null or any service other than FIREBASE gives false, so other trackers skip this event.
     */
    override fun isTrackedBy(name: Analytics.ServicesName?): Boolean {
        return (name == Analytics.ServicesName.FIREBASE)
    }

    companion object {
        private val eventName =  "doubt_saved"

    }
    init {
        val attributes = DoubtsAttributes()
         params = Bundle()
        val bundle = Bundle()
        bundle.putString("type", doubtSavedEventAttributes.type)
        bundle.putString("doubtID", doubtSavedEventAttributes.doubtID)
        bundle.putString("subject", doubtSavedEventAttributes.subject)
        params = bundle
    }
}

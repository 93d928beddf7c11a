/*
 * Firebase-only "doubt_commented" event. Its Bundle is filled once in init from DoubtsAttributes
 * with the subject, type, doubt id and whether an image is attached. The bundle holds copies of
 * those values, so later changes to the attributes object are not reflected.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.DoubtsAttributes

class DoubtCommentedEvent (doubtCommentedEventAttributes: DoubtsAttributes) :
    AnalyticsEvent() {
    private var attributes: DoubtsAttributes = DoubtsAttributes()
    private var bundle = Bundle()

    override fun getBundle(): Bundle {
        return bundle
    }

    override fun getEventName(): String {
        return "doubt_commented"
    }

    override fun isTrackedBy(name: Analytics.ServicesName?): Boolean {
        return (name == Analytics.ServicesName.FIREBASE)
    }

    init {
        attributes=doubtCommentedEventAttributes
        bundle.putString("subject", attributes.subject)
        bundle.putString("type", attributes.type)
        bundle.putString("doubtID", attributes.doubtID)
        // hasImage is stored as a Boolean, not a String, so readers must use getBoolean.
        bundle.putBoolean("hasImage", attributes.hasImage)
    }
}

/*
 * Describes a doubt vote for Firebase. The constructor stores the vote action and a Bundle of the
 * doubt's subject, type, ID and image flag. The event name is derived from the stored action each
 * time getEventName is called.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics.ServicesName
import com.dornerio.tbapp.analytics.analytics_events.attributes.DoubtsAttributes

class DoubtVotedEvent(doubtUpVotedEventAttributes: DoubtsAttributes,
                          action: String) : AnalyticsEvent() {
    private val attributes = DoubtsAttributes()
    private var action = String()
    private var bundle = Bundle()
    private var eventName = ""

    /**
     * Maps upVote to doubt_upvoted and downVote to doubt_downvoted; any other action leaves
     * eventName as it was initialized.
     */
    private fun updateEventName() {
        if (action == "upVote") {
            eventName = "doubt_upvoted"
        } else if (action == "downVote") {
            eventName = "doubt_downvoted"
        }
    }

    override fun getBundle(): Bundle {
        return bundle
    }

    override fun getEventName(): String {
        updateEventName()
        return eventName
    }

    override fun isTrackedBy(name: ServicesName?): Boolean {
        return name == ServicesName.FIREBASE
    }

    init {
        // The parameter action shadows the property here, so the explicit this is what stores it
        // for updateEventName to read later.
        this.action = action
        val map = Bundle()
        map.apply {
            putString("subject", doubtUpVotedEventAttributes.subject)
            putString("type", doubtUpVotedEventAttributes.type)
            putString("doubtID", doubtUpVotedEventAttributes.doubtID)
            putBoolean("hasImage", doubtUpVotedEventAttributes.hasImage)
        }
        bundle = map
    }
}

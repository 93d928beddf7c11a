/*
 * Builds an analytics event for a vote on a doubt answer, sent to Firebase only. The constructor
 * copies subject, type, doubtID and hasImage into a Bundle kept as params. The event name is
 * worked out from the action string each time it is read.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.DoubtsAttributes

class AnswerVoteEvent(answerUpVotedEventAttributes: DoubtsAttributes, action: String) : AnalyticsEvent() {
    private var params: Bundle
    private var eventName =""
    private var action = ""
    override fun getBundle(): Bundle {
        return params
    }

    override fun getEventName(): String {
        updateEventName()
        return eventName
    }

    private fun updateEventName(){
        // Only the exact strings "upVote" and "downVote" map to a name. Any other action,
        // including a different case such as "UpVote", gives an empty event name.
        eventName =    if(action=="upVote") "answer_upvoted"
        else if(action=="downVote") "answer_downvoted"
        else ""

    }
    override fun isTrackedBy(name: Analytics.ServicesName?): Boolean {
        return (name == Analytics.ServicesName.FIREBASE)
    }

    companion object {

    }

    init {
        val attributes = DoubtsAttributes()
        this.action = action
        params = Bundle()
        val bundle = Bundle()
        bundle.putString("subject", answerUpVotedEventAttributes.subject)
        bundle.putString("type", answerUpVotedEventAttributes.type)
        bundle.putString("doubtID", answerUpVotedEventAttributes.doubtID)
        bundle.putBoolean("hasImage", answerUpVotedEventAttributes.hasImage)
        params = bundle
    }
}

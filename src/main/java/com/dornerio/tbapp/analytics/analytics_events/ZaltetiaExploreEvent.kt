/*
 * Reports a Zaltetia explore action to Firebase only as "zaltetia_explore_activity". It reads five
 * QuestionSummary getters into a Bundle once, at construction.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics
import analytics.attributes.QuestionSummary

class ZaltetiaExploreEvent(attributes: QuestionSummary) : AnalyticsEvent() {
    private var params: Bundle
    companion object {
        private val eventName: String = "zaltetia_explore_activity"
    }
    override fun getBundle(): Bundle {
        return params
    }

    override fun getEventName(): String {
        return Companion.eventName
    }

    override fun isTrackedBy(name: Analytics.ServicesName?): Boolean {
        return (name == Analytics.ServicesName.FIREBASE )
    }
    init{
        // params has no initializer, so this block must assign it. getQuestionId goes under
        // category, getTitle under screen, getSubject under clickText, getTopic under type and
        // getDifficulty under position.
        val bundle = Bundle()
        bundle.putString("category", attributes.getQuestionId())
        bundle.putString("screen", attributes.getTitle())
        bundle.putString("clickText", attributes.getSubject())
        bundle.putString("type", attributes.getTopic())
        bundle.putString("position", attributes.getDifficulty())
        params = bundle
    }
}

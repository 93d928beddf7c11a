/*
 * Sends doubt_similar_doubts_opened to Firebase alone, carrying four values from the
 * SimilarQuestionsEventAttributes in a Bundle that is built once at construction.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import analytics.attributes.SimilarQuestionsEventAttributes
import com.dornerio.tbapp.analytics.Analytics

class DoubtSimilarDoubtsOpenedEvent(attributes: SimilarQuestionsEventAttributes) : AnalyticsEvent() {

    private var attributes = SimilarQuestionsEventAttributes()
    private var bundle: Bundle = Bundle()
    private val eventName = "doubt_similar_doubts_opened"

    init {
        bundle = Bundle().apply {
            putString("type", attributes.type)
            // The Bundle keys do not match the attribute names: totalSimilarDoubts comes from
            // totalSimilarCounts, and solvedDoubtsCount comes from solvedDoubtCounts.
            putString("totalSimilarDoubts", attributes.totalSimilarCounts)
            putString("similarQuestionsCount", attributes.similarQuestionCount)
            putString("solvedDoubtsCount", attributes.solvedDoubtCounts)
        }
    }

    override fun getBundle(): Bundle {
        return bundle
    }

    override fun getEventName(): String {
        return eventName
    }

    override fun isTrackedBy(name: Analytics.ServicesName?): Boolean {
        return name == Analytics.ServicesName.FIREBASE
    }

    companion object
}

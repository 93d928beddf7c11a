/*
 * Builds a "select_quiz_started" event tracked only by FIREBASE, whose Bundle is filled once at
 * construction from nine string fields of a QuizQuestion.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics
import analytics.attributes.QuizQuestion

class SelectQuizStartedEvent(
    selectQuizStartedAttributes: QuizQuestion
) : AnalyticsEvent(){

    override fun getEventName(): String = "select_quiz_started"

    override fun isTrackedBy(name: Analytics.ServicesName?): Boolean {
        return name == Analytics.ServicesName.FIREBASE
    }

    private var bundle: Bundle = Bundle()

    override fun getBundle(): Bundle = bundle

    init {
        val attributes = QuizQuestion()

        // Keys are paired with the fields on the same line, whose names differ from the keys, so a
        // change to either side must keep the pairs as shown; null fields are stored as null
        // values.
        this.bundle = Bundle().apply {
            putString("entityID", selectQuizStartedAttributes.optionA)
            putString("productID", selectQuizStartedAttributes.stem)
            putString("type", selectQuizStartedAttributes.optionC)
            putString("screen", selectQuizStartedAttributes.optionB)
            putString("clickText", selectQuizStartedAttributes.answer)
            putString("productName", selectQuizStartedAttributes.explanation)
            putString("target", selectQuizStartedAttributes.hint)
            putString("entityName", selectQuizStartedAttributes.optionD)
            putString("tabName", selectQuizStartedAttributes.topic)
        }
    }

    companion object
}

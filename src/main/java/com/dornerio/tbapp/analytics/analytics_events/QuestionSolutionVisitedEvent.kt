/*
 * Records a visit to a question's solution as "question_solution_visited", for WebEngage and
 * Firebase. init copies the TestConfig into attributes and fills a Bundle once, and getAttributes
 * builds a fresh map from the same object on each call. The two use different keys for several
 * fields: title is entityID in the Bundle and testID in the map, subject is entityName versus
 * testName, and language is label versus attemptState.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics
import analytics.attributes.TestConfig

class QuestionSolutionVisitedEvent(testQuestionSolutionVisitedEventAttributes: TestConfig) : AnalyticsEvent() {

    private val eventName = "question_solution_visited"
    private var bundle = Bundle()
    /**
     * Replaced by the constructor argument in init, which runs after this line because it is
     * declared below it.
     */
    private var attributes = TestConfig()

    override fun getAttributes(): HashMap<Any, Any?>? {
        eventMap = hashMapOf()
        eventMap.apply {
            addAttribute("testName", attributes.subject)
            addAttribute("testID", attributes.title)
            // allowRetake, showResults and sectionName appear only in the map.
            addAttribute("isFree", attributes.allowRetake)
            addAttribute("isLive", attributes.showResults)
            addAttribute("exam", attributes.description)
            addAttribute("language", attributes.level)
            addAttribute("category", attributes.sectionName)
            addAttribute("screen", attributes.categoryName)
            addAttribute("watchTime", attributes.startTime)
            addAttribute("duration", attributes.endTime)
            addAttribute("questionID", attributes.imageUrl)
            addAttribute("subject", attributes.author)
            addAttribute("attemptState", attributes.language)
        }
        return eventMap as HashMap<Any, Any?>
    }

    override fun getMixPanelAttributes(): HashMap<String?, Any?> {
        return getAttributes() as HashMap<String?, Any?>
    }

    override fun getBundle(): Bundle = bundle

    override fun getEventName(): String = eventName

    init {
        attributes = testQuestionSolutionVisitedEventAttributes
        bundle.apply {
            putString("entityID", attributes.title)
            putString("screen", attributes.categoryName)
            putString("entityName", attributes.subject)
            putString("target", attributes.description)
            // chapter reaches only the Bundle; the map has no matching key.
            putString("type", attributes.chapter)
            putString("language", attributes.level)
            putString("label", attributes.language)
            putString("questionID", attributes.imageUrl)
            putString("subject", attributes.author)
            // startTime and endTime are stored as longs, under the same watchTime and duration
            // keys that the map uses.
            putLong("watchTime", attributes.startTime)
            putLong("duration", attributes.endTime)
        }
    }

    override fun isTrackedBy(name: Analytics.ServicesName?): Boolean {
        return when (name) {
            Analytics.ServicesName.WEB_ENGAGE -> true
            Analytics.ServicesName.FIREBASE -> true
            else -> false
        }
    }
}

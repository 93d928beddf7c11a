/*
 * Sends a Firebase-only "select_quiz_submitted" event built from an ExamChapterInfo. init copies
 * eight of its exam, subject, chapter and topic fields into a Bundle under generic keys, for
 * example subjectName under "screen" and chapterId under "clickText".
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import analytics.attributes.ExamChapterInfo
import com.dornerio.tbapp.analytics.Analytics

class SelectQuizSubmittedEvent(selectQuizSubmittedAttributes: ExamChapterInfo) : AnalyticsEvent() {
    private  var eventParams: Bundle
    private val eventName: String
    override fun getBundle(): Bundle? {
        return eventParams
    }

    override fun getEventName(): String {
        return eventName
    }

    override fun isTrackedBy(servicesName: Analytics.ServicesName?): Boolean {
        return servicesName == Analytics.ServicesName.FIREBASE
    }

    /**
     * This property is public and mutable, but reassigning it after construction changes nothing
     * that is sent, because the Bundle is filled only in init.
     */
    var attributes = ExamChapterInfo()
    init {
        eventParams = Bundle()
        eventName = "select_quiz_submitted"
        attributes = selectQuizSubmittedAttributes
        val params = Bundle()
        params.putString("entityID", attributes.examId)
        params.putString("productID", attributes.examTitle)
        params.putString("type", attributes.subjectId)
        params.putString("screen", attributes.subjectName)
        params.putString("clickText", attributes.chapterId)
        params.putString("productName", attributes.topicName)
        params.putString("target", attributes.topicId)
        params.putString("entityName", attributes.chapterName)
        eventParams = params
    }

    companion object
}

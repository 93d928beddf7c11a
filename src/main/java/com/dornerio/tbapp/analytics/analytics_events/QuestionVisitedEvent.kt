/*
 * Builds the "question_visited" analytics event from a TestReportInfo. At construction the init
 * block fixes the event name, stores the report info and fills a Firebase Bundle with string
 * values plus two long values. getAttributes builds a separate map from the stored report info on
 * every call, and getMixPanelAttributes returns that map under a typed signature. isTrackedBy
 * reports WebEngage and Firebase.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics
import analytics.attributes.TestReportInfo

/**
 * This class is used to log the event "question_visited"
 */
class QuestionVisitedEvent(testQuestionVisitedEventAttributes: TestReportInfo) :
    AnalyticsEvent() {

    /**
     * This placeholder is overwritten in the init block, which runs after this initializer because
     * it comes later in the class body.
     */
    private var attributes: TestReportInfo = TestReportInfo()

    override fun isTrackedBy(name: Analytics.ServicesName?): Boolean {
        // A null service name equals neither constant, so it is not tracked.
        return name == Analytics.ServicesName.WEB_ENGAGE || name == Analytics.ServicesName.FIREBASE
    }
    /**
     * This empty bundle is replaced once the init block has filled a new one.
     */
    private var bundle: Bundle = Bundle()

    /**
     * The val has no initializer, so Kotlin requires the init block to assign it exactly once.
     */
    private val eventName: String

    /**
     * Method use to get Attributes
     */
    override fun getAttributes(): HashMap<*, *>? {
        // A new map is assigned on each call, so each result holds only the keys added below.
        eventMap = HashMap()
        addAttribute("testName", attributes.fileId)
        addAttribute("testId", attributes.fileName)
        addAttribute("isFree", attributes.paid)
        addAttribute("isLive", attributes.downloaded)
        addAttribute("type", attributes.fileUrl)
        addAttribute("exam", attributes.label)
        addAttribute("language", attributes.questionSetName)
        addAttribute("category", attributes.testType)
        addAttribute("screen", attributes.reportTitle)
        // The map takes these values in whatever type the report info holds them, while the bundle
        // stores the same two fields with putLong.
        addAttribute("watchTime", attributes.startTimeMillis)
        addAttribute("duration", attributes.endTimeMillis)
        addAttribute("questionID", attributes.sectionName)
        addAttribute("subject", attributes.pdfUrl)
        addAttribute("attemptState", attributes.questionSetId)
        return eventMap
    }

    /**
     * Method used to get bundle for firebase event
     */
    override fun getBundle(): Bundle {
        return bundle
    }

    /**
     * Method used to get Event name
     */
    override fun getEventName(): String {
        return eventName
    }

    /**
     * Method use to get the Attributes as a typed map
     */
    override fun getMixPanelAttributes(): HashMap<String?, Any?> {
        // The cast holds because getAttributes returns a HashMap instance, and type arguments are
        // not checked at runtime.
        return getAttributes() as HashMap<String?, Any?>
    }

    init {
        eventName = "question_visited"
        attributes = testQuestionVisitedEventAttributes
        // This local shadows the bundle property until it is assigned at the end of the block.
        val bundle = Bundle()
        bundle.putString("entityID", testQuestionVisitedEventAttributes.fileName)
        bundle.putString("screen", testQuestionVisitedEventAttributes.reportTitle)
        bundle.putString("entityName", testQuestionVisitedEventAttributes.fileId)
        bundle.putString("target", testQuestionVisitedEventAttributes.label)
        bundle.putString("type", testQuestionVisitedEventAttributes.fileUrl)
        bundle.putString("language", testQuestionVisitedEventAttributes.questionSetName)
        bundle.putString("label", testQuestionVisitedEventAttributes.questionSetId)
        bundle.putString("questionID", testQuestionVisitedEventAttributes.sectionName)
        bundle.putString("subject", testQuestionVisitedEventAttributes.pdfUrl)
        // These two keys are stored as long values, while every other key in this bundle is a
        // string.
        bundle.putLong("watchTime", testQuestionVisitedEventAttributes.startTimeMillis)
        bundle.putLong("duration", testQuestionVisitedEventAttributes.endTimeMillis)
        bundle.putString("category", testQuestionVisitedEventAttributes.testType)

        this.bundle = bundle
    }

    companion object
}

/*
 * Describes a PYP PDF view for Firebase and WebEngage from a DoubtSolutionState. Init copies
 * chosen fields into a Bundle once, and getMixPanelAttributes builds a separate map on each call
 * from the same stored attributes. The map adds chapter under targetID, which the Bundle lacks,
 * and uses testID and testName where the Bundle uses entity keys.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import analytics.attributes.DoubtSolutionState
import com.dornerio.tbapp.analytics.Analytics

class PypPdfViewedEvent(pypPdfViewedEventAttributes: DoubtSolutionState

) : AnalyticsEvent() {

    private var eventAttributes: DoubtSolutionState = DoubtSolutionState()

    private var eventBundle: Bundle = Bundle()

    override fun getEventName(): String {
            return EVENT_NAME
        }

    override fun isTrackedBy(name: Analytics.ServicesName?): Boolean {
        return name == Analytics.ServicesName.FIREBASE  || name == Analytics.ServicesName.WEB_ENGAGE
    }

    override fun getBundle(): Bundle {
            return eventBundle
        }

    override fun getMixPanelAttributes(): HashMap<String, Any> {
            eventMap = HashMap()

            addAttribute(SCREEN, eventAttributes.subjectName)
            addAttribute("testID", eventAttributes.doubtId)
            addAttribute("testName", eventAttributes.sessionId)
            addAttribute(LANGUAGE, eventAttributes.source)
            addAttribute(VIEW_COUNT, eventAttributes.attemptCount)
            // The map turns score into a flag, while the Bundle keeps the raw number under the
            // same key: a score of 0 gives false here and 0 in the Bundle, a score of 3 gives true
            // here and 3 in the Bundle, and a negative score also gives true.
            if (eventAttributes.score == 0) {
                addAttribute(IS_TEST_AVAILABLE, false)
            } else {
                addAttribute(IS_TEST_AVAILABLE, true)
            }

            addAttribute("pdfName", eventAttributes.topic)
            addAttribute("pdfID", eventAttributes.status)
            addAttribute(TARGET, eventAttributes.questionText)
            addAttribute("targetID", eventAttributes.chapter)

            return eventMap as HashMap<String, Any>
        }

    /**
     * Sits below both property declarations, so the defaults are set first and then replaced;
     * getMixPanelAttributes relies on eventAttributes already being the constructor argument when
     * it runs.
     */
    init {
        eventAttributes = pypPdfViewedEventAttributes
        eventBundle = Bundle().apply {
            putString(SCREEN, eventAttributes.subjectName)
            putString(ENTITY_ID, eventAttributes.doubtId)
            putString(ENTITY_NAME, eventAttributes.sessionId)
            putString(LANGUAGE, eventAttributes.source)
            putInt(VIEW_COUNT,eventAttributes.attemptCount)
            putInt(IS_TEST_AVAILABLE,eventAttributes.score)
            putString(LABEL, eventAttributes.topic)
            putString(TARGET, eventAttributes.questionText)
        }

    }

    companion object {
        const val EVENT_NAME = "pyp_pdf_viewed"
        const val ENTITY_ID = "entityID"
        const val ENTITY_NAME = "entityName"
        const val SCREEN = "screen"
        const val TARGET = "target"
        const val LANGUAGE = "language"
        const val VIEW_COUNT = "viewCount"
        const val IS_TEST_AVAILABLE = "isTestAvailable"
        const val LABEL = "label"
    }
}

/*
 * Describes a PYP PDF share for Firebase and WebEngage, keeping the BatchScheduleInfo argument so
 * it can yield two payloads: a Bundle built once in init and a map rebuilt on each
 * getMixPanelAttributes call. The two payloads do not hold the same data: the map uses testID,
 * testName, pdfName and pdfID keys and includes notes, while the Bundle uses entity keys, adds
 * instructorName and durationMinutes, and leaves notes out.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import analytics.attributes.BatchScheduleInfo
import com.dornerio.tbapp.analytics.Analytics

class PypPdfSharedEvent(
        pypPdfSharedEventAttributes: BatchScheduleInfo

) : AnalyticsEvent() {

    private var eventAttributes = BatchScheduleInfo()

    private var eventBundle: Bundle = Bundle()

    override fun getBundle(): Bundle {
        return eventBundle
    }

    override fun getEventName(): String {
        return EVENT_NAME
    }

    override fun isTrackedBy(name: Analytics.ServicesName?): Boolean {
        return name == Analytics.ServicesName.FIREBASE || name == Analytics.ServicesName.WEB_ENGAGE
    }

    /**
     * Assigns a fresh eventMap on each call, so entries from an earlier call are not carried over;
     * it reads eventAttributes, which init has already replaced with the constructor argument.
     */
    override fun getMixPanelAttributes(): HashMap<String, Any> {
            eventMap = HashMap()
            addAttribute("screen", eventAttributes.courseId)
            addAttribute("testID", eventAttributes.batchName)
            addAttribute("testName", eventAttributes.batchId)
            addAttribute("language", eventAttributes.status)
            addAttribute("pdfName", eventAttributes.startTime)
            addAttribute("pdfID", eventAttributes.notes)
            addAttribute("target", eventAttributes.courseName)
            return eventMap as HashMap<String, Any>
        }

    init {
        eventAttributes = pypPdfSharedEventAttributes
        eventBundle = Bundle().apply {

            putString(SCREEN, eventAttributes.courseId)
            putString(ENTITY_ID, eventAttributes.batchName)
            putString(ENTITY_NAME, eventAttributes.batchId)
            putString(LANGUAGE, eventAttributes.status)
            putString(MEDIUM, eventAttributes.instructorName)
            // Stores the integer duration under the isTestAvailable key as an Int, so a 90 minute
            // value is sent as 90.
            putInt(IS_TEST_AVAILABLE, eventAttributes.durationMinutes)

            putString(LABEL, eventAttributes.startTime)
            putString(TARGET, eventAttributes.courseName)
        }

    }

    companion object {
        const val EVENT_NAME = "pyp_pdf_shared"
        const val ENTITY_ID = "entityID"
        const val ENTITY_NAME = "entityName"
        const val SCREEN = "screen"
        const val TARGET = "target"
        const val LANGUAGE = "language"
        const val IS_TEST_AVAILABLE = "isTestAvailable"
        const val MEDIUM = "medium"
        const val LABEL = "label"
    }
}

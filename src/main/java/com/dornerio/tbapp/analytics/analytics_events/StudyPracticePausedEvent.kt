/*
 * Reports a paused study or practice session to FIREBASE and WEB_ENGAGE under a caller-chosen
 * event name, and also supplies a getMixPanelAttributes map. The same eight section, chapter and
 * entity values appear in a Bundle built at construction. They also appear in a map that
 * getAttributes rebuilds on each call from the stored attributes object.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics
import analytics.attributes.StudyPracticePausedAttributes

class StudyPracticePausedEvent(
    studyPracticePausedEventAttributes: StudyPracticePausedAttributes,
    private val eventName: String?
):AnalyticsEvent(){


    private  var pausedAttributes = StudyPracticePausedAttributes()

    private var bundle: Bundle = Bundle()

    override fun getBundle(): Bundle = bundle

    /**
     * A null eventName falls back to "study_practice_paused"; any non-null value is used as given.
     */
    override fun getEventName(): String = eventName ?: "study_practice_paused"

    override fun isTrackedBy(name: Analytics.ServicesName?): Boolean {
        return (name == Analytics.ServicesName.FIREBASE || name == Analytics.ServicesName.WEB_ENGAGE)
    }

    init {
        // Keeps the caller's object for getAttributes. The Bundle below is a snapshot taken now,
        // while the map is read from this object each time it is requested.
        pausedAttributes = studyPracticePausedEventAttributes
        this.bundle = Bundle().apply {
            putString("sectionID",studyPracticePausedEventAttributes.sectionID)
            putString("entityID",studyPracticePausedEventAttributes.entityID)

            putString("superGroup",studyPracticePausedEventAttributes.superGroup)
            putString("chapterName",studyPracticePausedEventAttributes.chapterName)
            putString("target",studyPracticePausedEventAttributes.target)
            putString("entityName",studyPracticePausedEventAttributes.entityName)
            putString("chapterID",studyPracticePausedEventAttributes.chapterID)
            putString("sectionName",studyPracticePausedEventAttributes.sectionName)
        }
    }

    /**
     * Shares the contents of getAttributes; the cast is unchecked because generic types are
     * erased.
     */
    override fun getMixPanelAttributes(): HashMap<String, Any> =
        getAttributes() as HashMap<String, Any>

    override fun getAttributes(): HashMap<*, *> {
        eventMap = HashMap()
        addAttribute("entityID",pausedAttributes.entityID)
        addAttribute("entityName",pausedAttributes.entityName)
        addAttribute("superGroup",pausedAttributes.superGroup)
        addAttribute("target",pausedAttributes.target)
        addAttribute("chapterID",pausedAttributes.chapterID)
        addAttribute("chapterName",pausedAttributes.chapterName)
        addAttribute("sectionID",pausedAttributes.sectionID)
        addAttribute("sectionName",pausedAttributes.sectionName)
        return eventMap
    }

    companion object
}

/*
 * Reports a lesson start or resume from LessonDetails, under a caller-given name, to WebEngage and
 * Firebase according to two flags. init builds the Bundle once, and its key set depends on
 * webEngageEnabled. getAttributes builds a ten-key map on every call, and getMixPanelAttributes
 * returns that map. isTrackedBy answers each of the two services from its own flag and gives false
 * for any other value.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import analytics.attributes.LessonDetails
import com.dornerio.tbapp.analytics.Analytics

class StudyLessonStartedResumedEvent(
    private val attributes: LessonDetails,
    private val eventName: String,
    private val webEngageEnabled: Boolean,
    private val firebaseEnabled: Boolean
) : AnalyticsEvent() {
    private var eventParams: Bundle

    init {
        eventParams = Bundle()

        // With webEngageEnabled the Bundle gets six keys holding the same values as the map's
        // first six. Otherwise it gets seven keys: superGroup is dropped, target and clickText are
        // added, and "screen" takes the slug. For example, with firebaseEnabled true and
        // webEngageEnabled false, Firebase receives the seven-key Bundle.
        if (webEngageEnabled) {
            val params = Bundle()
            params.putString("entityID", attributes.getLessonId())
            params.putString("screen", attributes.getLessonThumbnail())
            params.putString("category", attributes.getLessonTitle())
            params.putString("superGroup", attributes.getLessonName())
            params.putString("entityName", attributes.getLessonNotes())
            params.putString("type", attributes.getLessonVideoUrl())
            eventParams = params
        } else {
            val params = Bundle()
            params.putString("entityID", attributes.getLessonId())
            params.putString("screen", attributes.getLessonSlug())
            params.putString("category", attributes.getLessonTitle())
            params.putString("target", attributes.getLessonDuration())
            params.putString("entityName", attributes.getLessonNotes())
            params.putString("clickText", attributes.getLessonStatus())
            params.putString("type", attributes.getLessonVideoUrl())
            eventParams = params
        }

    }

    override fun getBundle(): Bundle? {
        return eventParams
    }

    override fun getEventName(): String {
        return eventName
    }

    override fun getMixPanelAttributes(): HashMap<String, Any>? {
        return getAttributes() as HashMap<String, Any>
    }

    override fun getAttributes(): HashMap<*, *>? {
        eventMap = HashMap<String, Any>()
        addAttribute("entityID", attributes.getLessonId())
        addAttribute("category", attributes.getLessonTitle())
        addAttribute("screen", attributes.getLessonThumbnail())
        addAttribute("superGroup", attributes.getLessonName())
        addAttribute("entityName", attributes.getLessonNotes())
        addAttribute("type", attributes.getLessonVideoUrl())
        addAttribute("chapterID", attributes.getLessonSubtitle())
        addAttribute("sectionName", attributes.getLessonTag())
        addAttribute("chapterName", attributes.getLessonCategory())
        addAttribute("sectionID", attributes.getLessonLanguage())
        return eventMap
    }

    override fun isTrackedBy(servicesName: Analytics.ServicesName?): Boolean {
        return when (servicesName) {
            // true.and(flag) equals the flag itself, so each service follows the flag passed to
            // the constructor.
            Analytics.ServicesName.WEB_ENGAGE -> true.and(webEngageEnabled)
            Analytics.ServicesName.FIREBASE -> true.and(firebaseEnabled)
            else -> false
        }
    }

    companion object
}

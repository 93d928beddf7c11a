/*
 * Reports a completed lesson from a DrariRoLessonCompletedAttributes object, under an event name
 * supplied by the caller. The constructor copies six attribute values into a Bundle for Firebase.
 * getMixPanelAttributes builds a separate, larger map from the stored attributes each time it is
 * called, adding chapter, section and super-group fields that the Bundle lacks. isTrackedBy always
 * enables Firebase and enables WebEngage only when webEngageEnabled was passed as true.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import analytics.attributes.DrariRoLessonCompletedAttributes
import com.dornerio.tbapp.analytics.Analytics

class DrariRoLessonCompletedEvent(
    drariRoLessonCompletedEventAttributes: DrariRoLessonCompletedAttributes,
    private val eventName: String,
    private val webEngageEnabled: Boolean
): AnalyticsEvent() {
    private  var eventParams: Bundle

    override fun getBundle(): Bundle? {
        return eventParams
    }

    override fun getEventName(): String {
        return eventName
    }


    /**
     * init replaces this default with the constructor argument, so the getters never read the
     * default instance.
     */
    private var attributes: DrariRoLessonCompletedAttributes =
        DrariRoLessonCompletedAttributes();

    init {
        eventParams = Bundle()
        attributes = drariRoLessonCompletedEventAttributes
        val params = Bundle()
        params.putString("entityID", drariRoLessonCompletedEventAttributes.entityId)
        params.putString("screen", drariRoLessonCompletedEventAttributes.screen)
        params.putString("entityName", drariRoLessonCompletedEventAttributes.entityName)
        params.putString("target", drariRoLessonCompletedEventAttributes.target)
        // watchTime is the only numeric value here and is stored with putLong rather than as a
        // string.
        params.putLong("watchTime", drariRoLessonCompletedEventAttributes.watchTime)
        params.putString("category", drariRoLessonCompletedEventAttributes.category)
        eventParams = params
    }

    override fun getMixPanelAttributes(): HashMap<String, Any>? {
        // A fresh map is assigned on each call, so values from an earlier call never carry over
        // into the returned map.
        eventMap = HashMap<String, Any>()
        // The map's "screen" key reads screenName, while the Bundle's "screen" key reads the
        // screen property.
        addAttribute(
            "screen",
            attributes.screenName
        )
        addAttribute("category", attributes.category)
        addAttribute("target", attributes.target)
        addAttribute("entityID", attributes.entityId)
        addAttribute("entityName", attributes.entityName)
        addAttribute("chapterID", attributes.chapterId)
        addAttribute("sectionName", attributes.sectionName)
        addAttribute("chapterName", attributes.chapterName)
        addAttribute("sectionID", attributes.sectionId)
        addAttribute("superGroup", attributes.superGroup)
        return eventMap as HashMap<String, Any>
    }

    override fun isTrackedBy(servicesName: Analytics.ServicesName?): Boolean {
        return when (servicesName) {
            Analytics.ServicesName.WEB_ENGAGE -> webEngageEnabled
            Analytics.ServicesName.FIREBASE -> true
            else -> false
        }
    }

    companion object
}

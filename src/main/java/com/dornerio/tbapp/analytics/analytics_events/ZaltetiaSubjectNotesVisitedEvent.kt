/*
 * Records a visit to a subject's notes page for FIREBASE and BRANCH, and for WEB_ENGAGE only when
 * the caller supplies a name. Construction fills a Bundle with five strings and a Boolean isPaid.
 * getAttributes rebuilds a map with the same keys on each call, and getMixPanelAttributes returns
 * that map.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ZaltetiaSubjectNotesVisitedEventAttributes

class ZaltetiaSubjectNotesVisitedEvent(private val attributes: ZaltetiaSubjectNotesVisitedEventAttributes,
                                            private val customEventName: String?) : AnalyticsEvent() {

    /**
     * A null customEventName reports under "zaltetia_notes_subject_visited".
     */
    override fun getEventName(): String {
            return customEventName ?: "zaltetia_notes_subject_visited"
        }

    /**
     * Must stay above init, which fills it, because Kotlin rejects a use before the initializer.
     */
    private val bundle = Bundle()
    override fun getBundle(): Bundle = bundle

    init {
        bundle.putString("subjectId", attributes.subjectId)
        bundle.putString("productID", attributes.productId)
        bundle.putString("screen", attributes.screen)
        bundle.putString("productName", attributes.productName)
        bundle.putString("subjectName", attributes.subjectName)
        bundle.putBoolean("isPaid", attributes.isPaid)
    }

    override fun isTrackedBy(
            name: Analytics.ServicesName?
    ): Boolean {
        // With customEventName "notes_visited", FIREBASE, BRANCH and WEB_ENGAGE all return true;
        // with null, WEB_ENGAGE alone turns false. Any other service or a null name gets false.
        return if (name == Analytics.ServicesName.WEB_ENGAGE) {
            customEventName != null
        } else {
            name == Analytics.ServicesName.FIREBASE || name == Analytics.ServicesName.BRANCH
        }
    }

    override fun getMixPanelAttributes(): HashMap<String, Any> {
        return getAttributes() as HashMap<String, Any>
    }

    override fun getAttributes(): HashMap<*, *>? {
        // A new map on each call keeps earlier entries out, and its keys match the Bundle's, so
        // both outputs agree.
        eventMap = HashMap()
        addAttribute("subjectId", attributes.subjectId)
        addAttribute("productID", attributes.productId)
        addAttribute("screen", attributes.screen)
        addAttribute("productName", attributes.productName)
        addAttribute("subjectName", attributes.subjectName)
        addAttribute("isPaid", attributes.isPaid)
        return eventMap
    }
}

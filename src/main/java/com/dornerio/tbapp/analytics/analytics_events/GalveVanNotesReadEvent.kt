/*
 * Reports a notes-read event to Firebase only, carrying six string attributes: entity ID and name,
 * screen, click text, label and target. The same six keys are written twice. One copy goes into a
 * Bundle built at construction, and the other into a map that each getEventAttributes call
 * rebuilds and getMixPanelAttributes returns.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.GalveVanNotesReadEventAttributes

class GalveVanNotesReadEvent(
    galveVanNotesReadEventAttributes: GalveVanNotesReadEventAttributes, private val eventName: String?
) : AnalyticsEvent() {

    private val attributes = galveVanNotesReadEventAttributes
    private val bundle = Bundle()

    init {
        bundle.putString("entityID", attributes.entityId)
        bundle.putString("screen", attributes.screen)
        bundle.putString("clickText", attributes.clickText)
        bundle.putString("label", attributes.label)
        bundle.putString("target", attributes.target)
        bundle.putString("entityName", attributes.entityName)
    }

    override fun getEventName(): String {
        // A null constructor argument falls back to study_notes_read; any other name is returned
        // unchanged.
        return eventName ?: "study_notes_read"
    }

    override fun getMixPanelAttributes(): HashMap<String?, Any?> {
        val map = getEventAttributes()
        return map as HashMap<String?, Any?>
    }

    override fun getEventAttributes(): HashMap<*, *>? {
        // Each call starts from a new HashMap. The bundle and this map stay in step only if both
        // lists of keys are edited together.
        map = HashMap()
        putAttribute("entityID", this.attributes.entityId)
        putAttribute("screen", this.attributes.screen)
        putAttribute("clickText", this.attributes.clickText)
        putAttribute("label", this.attributes.label)
        putAttribute("target", this.attributes.target)
        putAttribute("entityName", this.attributes.entityName)
        return map
    }

    override fun getBundle(): Bundle {
        return bundle
    }

    override fun isTrackedBy(servicesName: Analytics.ServicesName?): Boolean {
        return when (servicesName) {
            Analytics.ServicesName.FIREBASE -> true
            else -> false
        }
    }

    companion object
}

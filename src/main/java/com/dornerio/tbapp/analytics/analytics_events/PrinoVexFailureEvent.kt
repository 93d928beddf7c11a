/*
 * Describes a failure event with a caller-supplied name, sent to both Firebase and WebEngage. It
 * exposes the same seven attributes two ways: entity name and ID, question ID and type, stage,
 * error and state. getBundle builds a new Bundle on every call, and getEventAttributes builds a
 * new map on every call, which getMixPanelAttributes passes through.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.PrinoVexFailureAttributes

class PrinoVexFailureEvent(
    private val attributes: PrinoVexFailureAttributes,
    private val event_name: String): AnalyticsEvent() {

    override fun getBundle(): Bundle {
        return Bundle().apply {
            putString("entityName", attributes.entityName)
            putString("entityID", attributes.entityId)
            putString("questionID", attributes.quesId)
            putString("type", attributes.quesType)
            putString("category", attributes.stage)
            // The error value is reported under the label key, and stage on the line above goes
            // under category; the map below uses the same key choices.
            putString("label", attributes.error)
            putString("state", attributes.state)
        }
    }

    override fun getEventName(): String {
        return event_name
    }

    override fun getMixPanelAttributes(): HashMap<String?, Any?> {
        val map = getEventAttributes()
        return map as HashMap<String?, Any?>
    }

    override fun getEventAttributes(): HashMap<*, *>? {
        map = HashMap()
        putAttribute("entityName", this.attributes.entityName)
        putAttribute("entityID", this.attributes.entityId)
        putAttribute("questionID", this.attributes.quesId)
        putAttribute("type", this.attributes.quesType)
        putAttribute("category", this.attributes.stage)
        putAttribute("label", this.attributes.error)
        putAttribute("state", this.attributes.state)
        return map
    }

    /**
     * Any other service, and null, gets false.
     */
    override fun isTrackedBy(servicesName: Analytics.ServicesName?): Boolean {
        return when (servicesName) {
            Analytics.ServicesName.FIREBASE -> true
            Analytics.ServicesName.WEB_ENGAGE -> true
            else -> false
        }
    }

    companion object
}

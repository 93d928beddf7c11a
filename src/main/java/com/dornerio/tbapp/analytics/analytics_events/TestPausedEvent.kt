/*
 * Builds the test_paused event, sent to Firebase and WebEngage, from an InputFieldStyle whose
 * eight fields become the same eight keys in two places. The Bundle is filled once in init and
 * returned as the same instance each time. getMixPanelAttributes rebuilds its map on every call,
 * and getEventAttributes is not overridden here.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import analytics.attributes.InputFieldStyle
import com.dornerio.tbapp.analytics.Analytics

class TestPausedEvent(testPausedAttributes: InputFieldStyle): AnalyticsEvent() {
    private var attributes = InputFieldStyle()
    private val bundle = Bundle()
    private val eventName = "test_paused"

    init {
        attributes = testPausedAttributes
        // The bundle reads from the constructor parameter while getMixPanelAttributes reads the
        // attributes field. They are the same object because init assigns it first.
        bundle.apply {
            putString("entityID", testPausedAttributes.prefix)
            putString("entityName", testPausedAttributes.caption)
            putString("target", testPausedAttributes.unit)
            putString("screen", testPausedAttributes.hint)
            putString("category", testPausedAttributes.label)
            putString("tabName", testPausedAttributes.placeholder)
            putString("clickText", testPausedAttributes.tooltip)
            putString("type", testPausedAttributes.suffix)
        }
    }

    override fun getBundle(): Bundle {
        return bundle
    }

    override fun getEventName(): String {
        return eventName
    }

    override fun getMixPanelAttributes(): HashMap<String, Any> {
        // Replaces the inherited map with a new one, then returns it cast to String keys and
        // non-null values.
        map = HashMap()
        putAttribute("entityID", attributes.prefix)
        putAttribute("entityName", attributes.caption)
        putAttribute("target", attributes.unit)
        putAttribute("screen", attributes.hint)
        putAttribute("category", attributes.label)
        putAttribute("tabName", attributes.placeholder)
        putAttribute("clickText", attributes.tooltip)
        putAttribute("type", attributes.suffix)
        return map as HashMap<String, Any>
    }

    override fun isTrackedBy(servicesName: Analytics.ServicesName?): Boolean {
        return when (servicesName) {
            Analytics.ServicesName.FIREBASE -> true
            Analytics.ServicesName.WEB_ENGAGE -> true
            else -> false
        }
    }

    companion object
}

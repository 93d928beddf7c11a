/*
 * Builds a callback-request event for Branch and Firebase from a LanguageCountryInfo argument.
 * Init fills a Bundle once, and getAttributes builds a fresh map on each call from the same four
 * fields under the same four keys. getMixPanelAttributes adds no data of its own and returns that
 * getAttributes map.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import analytics.attributes.LanguageCountryInfo
import com.dornerio.tbapp.analytics.Analytics

class ZaltetiaCallbackRequestedEvent(
        callbackRequestedEventAttributes: LanguageCountryInfo
) : AnalyticsEvent() {
    private var eventAttributes = LanguageCountryInfo()

    private var eventBundle = Bundle()

    override fun getEventName(): String {
        return EVENT_NAME
    }

    override fun isTrackedBy(name: Analytics.ServicesName?): Boolean {
        return name == Analytics.ServicesName.BRANCH || name == Analytics.ServicesName.FIREBASE
    }

    override fun getMixPanelAttributes(): HashMap<String, Any> {
        // attributes here resolves to getAttributes(), so every call rebuilds the four-field map
        // before casting it.
        return attributes as HashMap<String, Any>
    }

    override fun getAttributes(): HashMap<*, *>? {
        eventMap = HashMap<String?, Any?>()
        addAttribute(GOAL_ID, eventAttributes.langCode)
        addAttribute(GOAL_NAME, eventAttributes.langName)
        addAttribute(SCREEN, eventAttributes.countryCode)
        addAttribute(CATEGORY, eventAttributes.countryName)
        return eventMap
    }

    override fun getBundle(): Bundle? {
        return eventBundle
    }

    /**
     * Placed after both property declarations, so its assignments replace the empty defaults
     * instead of being reset by them.
     */
    init {
        eventAttributes = callbackRequestedEventAttributes
        eventBundle = Bundle().also {
            it.putString(GOAL_ID, eventAttributes.langCode)
            it.putString(SCREEN, eventAttributes.countryCode)
            it.putString(GOAL_NAME, eventAttributes.langName)
            it.putString(CATEGORY, eventAttributes.countryName)
        }
    }

    companion object {
        const val EVENT_NAME = "zaltetia_callback_requested"
        const val GOAL_ID = "goalID"
        const val GOAL_NAME = "goalName"
        const val SCREEN = "screen"
        const val CATEGORY = "category"
    }
}

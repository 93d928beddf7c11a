/*
 * Wraps a caller-named event whose only payload is the attributes' isShowing value under the key
 * "label". getBundle and getAttributes both rebuild their container on every call, and
 * getMixPanelAttributes reuses getAttributes. The event is tracked by Firebase and WebEngage.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.LiveChatTroubleShootDialogAttrs

class LiveChatTroubleShootDialogEvent(
    private val attributes: LiveChatTroubleShootDialogAttrs,
    private val eventName: String
) : AnalyticsEvent() {

    override fun getBundle(): Bundle? {
        val bundle = Bundle().apply {
            putString("label", attributes.isShowing)
        }
        return bundle
    }

    override fun getEventName(): String {
        return eventName
    }

    override fun getMixPanelAttributes(): HashMap<String, Any> {
        // The cast holds because getAttributes always returns the map it has just created.
        return getAttributes() as HashMap<String, Any>
    }

    override fun getAttributes(): HashMap<*, *>? {
        eventMap = HashMap()
        eventMap.apply {
            addAttribute("label", attributes.isShowing)
        }
        return eventMap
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

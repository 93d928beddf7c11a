/*
 * Reports an error the user saw on a screen, with the API and HTTP code behind it. The Firebase
 * bundle is filled once, when the event is built, and is returned as is. The WebEngage map is
 * rebuilt from the same attributes on each call, and MixPanel gets that same map. Only Firebase
 * and WebEngage accept the event.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes

/**
 * An error shown to the user on a screen, with the API and HTTP code behind it. Sent to Firebase
 * and WebEngage.
 */
class ErrorStateEvent(private val attributes: ErrorStateEventAttributes) : AnalyticsEvent() {

    override fun getEventName(): String = "error_state"

    /**
     * Built at construction, so later changes to the attributes don't reach the bundle. errorCode
     * goes in as an int, and the app version, OS version, device model and network type appear
     * only here, not in the WebEngage map.
     */
    private val bundle: Bundle = Bundle().apply {
        putString("screen", attributes.screen)
        putString("errorMsg", attributes.errorMsg)
        putString("fileLineNo", attributes.fileLineNo)
        putInt("errorCode", attributes.errorCode)
        putString("api", attributes.api)
        putString("type", attributes.type)
        putString("entityID", attributes.entityId)
        putString("entityName", attributes.entityName)
        putString("productID", attributes.productId)
        putString("productName", attributes.productName)
        putString("appVersion", attributes.appVersion)
        putString("osVersion", attributes.osVersion)
        putString("deviceModel", attributes.deviceModel)
        putString("networkType", attributes.networkType)
    }

    override fun getBundle(): Bundle = bundle

    override fun getWebEngageAttributes(): HashMap<String, Any> {
        // Starts a fresh map on each call so that keys from an earlier call don't linger.
        eventMap = HashMap<String, Any>()
        addAttribute("screen", attributes.screen)
        addAttribute("errorMsg", attributes.errorMsg)
        addAttribute("fileLineNo", attributes.fileLineNo)
        addAttribute("errorCode", attributes.errorCode)
        addAttribute("api", attributes.api)
        addAttribute("type", attributes.type)
        addAttribute("entityID", attributes.entityId)
        addAttribute("entityName", attributes.entityName)
        addAttribute("productID", attributes.productId)
        addAttribute("productName", attributes.productName)
        @Suppress("UNCHECKED_CAST")
        return eventMap as HashMap<String, Any>
    }

    override fun getMixPanelAttributes(): HashMap<String, Any> = getWebEngageAttributes()

    override fun isTrackedBy(name: Analytics.ServicesName?): Boolean {
        // A null service name matches neither service, so it yields false.
        return name == Analytics.ServicesName.FIREBASE || name == Analytics.ServicesName.WEB_ENGAGE
    }
}

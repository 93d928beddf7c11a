/*
 * Describes a live class click for Firebase and, only when a custom name is given, WebEngage;
 * Branch is not included, unlike the visit event. The bundle, filled once in init, holds eight
 * values with isPaid as a boolean, while getAttributes rebuilds a map with those keys plus goalID
 * and goalName. So goal data reaches only consumers of the map, not of the bundle.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ZaltetiaLiveClassClickedEventAttributes

class ZaltetiaLiveClassClickedEvent(
    zaltetiaLiveClassClickedEventAttributes: ZaltetiaLiveClassClickedEventAttributes,
    private val customEventName: String?
) : AnalyticsEvent() {

    private val attributes = zaltetiaLiveClassClickedEventAttributes
    private var bundle = Bundle()

    init {
        bundle.apply {
            putString("caltaZaId", attributes.caltaZaId)
            putString("productID", attributes.productId)
            putString("screen", attributes.screen)
            putString("productName", attributes.productName)
            putString("caltaZaName", attributes.caltaZaName)
            putString("liveClassId", attributes.liveClassId)
            putString("liveClassName", attributes.liveClassName)
            putBoolean("isPaid", attributes.isPaid)
        }
    }

    override fun getBundle(): Bundle = bundle

    /**
     * A non-null customEventName replaces "zaltetia_live_class_clicked"; null falls back to that
     * default.
     */
    override fun getEventName(): String {
        return customEventName ?: "zaltetia_live_class_clicked"
    }

    override fun getMixPanelAttributes(): HashMap<String, Any> {
        return getAttributes() as HashMap<String, Any>
    }

    override fun getAttributes(): HashMap<*, *> {
        // The inherited map field is pointed at a new map on each call, so keys from an earlier
        // call are not carried into this one.
        map = HashMap()
        map.apply {
            addAttribute("caltaZaId", attributes.caltaZaId)
            addAttribute("productID", attributes.productId)
            addAttribute("screen", attributes.screen)
            addAttribute("productName", attributes.productName)
            addAttribute("caltaZaName", attributes.caltaZaName)
            addAttribute("liveClassId", attributes.liveClassId)
            addAttribute("liveClassName", attributes.liveClassName)
            addAttribute("isPaid", attributes.isPaid)
            addAttribute("goalID", attributes.goalID)
            addAttribute("goalName", attributes.goalName)
        }
        return map
    }

    /**
     * Null and any other service, including BRANCH, return false.
     */
    override fun isTrackedBy(servicesName: Analytics.ServicesName?): Boolean {
        return when (servicesName) {
            Analytics.ServicesName.WEB_ENGAGE -> customEventName != null
            Analytics.ServicesName.FIREBASE -> true
            else -> false
        }
    }

}

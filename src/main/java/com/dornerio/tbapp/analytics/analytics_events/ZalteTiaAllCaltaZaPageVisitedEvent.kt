/*
 * Defines the "zaltetia_all_live_series_page_visited" event, which only WEB_ENGAGE tracks.
 * getAttributes rebuilds a map from the attributes on each call, and getMixPanelAttributes returns
 * that map, so both report the same six keys, with isPaid kept as a Boolean.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ZalteTiaAllCaltaZaPageVisitedEventAttributes

class ZalteTiaAllCaltaZaPageVisitedEvent(private val attributes: ZalteTiaAllCaltaZaPageVisitedEventAttributes,
                                                 private val customEventName: String = "zaltetia_all_live_series_page_visited") : AnalyticsEvent() {

    override fun getEventName(): String {
            return customEventName ?: "zaltetia_all_live_series_page_visited"
        }

    init {
        val bundle = Bundle()
        bundle.putString("productID", attributes.productId)
        bundle.putString("productName", attributes.productName)
        bundle.putString("goalID", attributes.goalID)
        bundle.putString("goalName", attributes.goalTitle)
        bundle.putString("screen", attributes.screen)
        bundle.putBoolean("isPaid", attributes.isPaid)
    }

    override fun isTrackedBy(
            name: Analytics.ServicesName?
    ): Boolean {
        // customEventName can't be null here, so the result depends only on name being WEB_ENGAGE;
        // FIREBASE and a null name both give false.
        return name == Analytics.ServicesName.WEB_ENGAGE && customEventName != null
    }

    override fun getMixPanelAttributes(): HashMap<String, Any> {
        // An unchecked cast of the map that getAttributes builds, so a key added there appears
        // here too.
        return getAttributes() as HashMap<String, Any>
    }

    override fun getAttributes(): HashMap<*, *>? {
        eventMap = HashMap()
        addAttribute("productID", attributes.productId)
        addAttribute("screen", attributes.screen)
        addAttribute("productName", attributes.productName)
        addAttribute("goalID", attributes.goalID)
        addAttribute("goalName", attributes.goalTitle)
        addAttribute("isPaid", attributes.isPaid)
        return eventMap
    }
}

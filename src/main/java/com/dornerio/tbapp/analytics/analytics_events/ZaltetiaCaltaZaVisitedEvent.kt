/*
 * Builds a visit event from its attributes for Firebase, Branch and, conditionally, WebEngage. The
 * bundle is filled once in init and the map is rebuilt by getAttributes on each call; both carry
 * the same six keys, with isPaid stored as a boolean rather than a string. A caller-supplied name,
 * when not null, replaces the default "zaltetia_live_series_visited", and the same nullability
 * decides WebEngage tracking in isTrackedBy.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ZaltetiaCaltaZaVisitedEventAttributes

class ZaltetiaCaltaZaVisitedEvent(
    zaltetiaCaltaZaVisitedEventAttributes: ZaltetiaCaltaZaVisitedEventAttributes,
    private val customEventName: String?
) : AnalyticsEvent() {

    private val attributes = zaltetiaCaltaZaVisitedEventAttributes
    private var bundle = Bundle()

    init {
        bundle.apply {
            putString("caltaZaId", attributes.caltaZaId)
            putString("productID", attributes.productId)
            putString("screen", attributes.screen)
            putString("productName", attributes.productName)
            putString("caltaZaName", attributes.caltaZaName)
            putBoolean("isPaid", attributes.isPaid)
        }
    }

    override fun getBundle(): Bundle = bundle

    override fun getEventName(): String {
        // WebEngage tracks the event only when a custom event name is passed; Firebase and Branch always do
        return customEventName ?: "zaltetia_live_series_visited"
    }

    /**
     * Casts the map that getAttributes has just built; each call produces a new map.
     */
    override fun getMixPanelAttributes(): HashMap<String, Any> {
        return getAttributes() as HashMap<String, Any>
    }

    override fun getAttributes(): HashMap<*, *> {
        map = HashMap()
        map.apply {
            addAttribute("caltaZaId", attributes.caltaZaId)
            addAttribute("productID", attributes.productId)
            addAttribute("screen", attributes.screen)
            addAttribute("productName", attributes.productName)
            addAttribute("caltaZaName", attributes.caltaZaName)
            addAttribute("isPaid", attributes.isPaid)
        }
        return map
    }

    override fun isTrackedBy(servicesName: Analytics.ServicesName?): Boolean {
        return when (servicesName) {
            Analytics.ServicesName.FIREBASE,
            Analytics.ServicesName.BRANCH -> true
            // With customEventName set to "visit_custom", WebEngage gets true and the event is
            // named "visit_custom"; with null it gets false.
            Analytics.ServicesName.WEB_ENGAGE -> customEventName != null
            else -> false
        }
    }
}

/*
 * Reports a masterclass series visit to Firebase and WebEngage, using four AddressBlock fields as
 * product id, screen, product name and target. The same keys go into a Bundle built once at
 * construction and into a map rebuilt on every getAttributes call. That map is also what the
 * Mixpanel getter returns.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import analytics.attributes.AddressBlock
import app.course.MasterclassAnalyticsConfig
import com.dornerio.tbapp.analytics.Analytics

class MasterclassSeriesVisitedEvent(private val attributes: AddressBlock) : AnalyticsEvent() {
    private var bundle: Bundle = Bundle()
    private val eventName = "masterclass_series_visited"

    init {
        bundle = Bundle().apply {
            putString("productID", attributes.line1)
            // The screen value is not line2 itself but whatever
            // MasterclassAnalyticsConfig.mapScreenName returns for this event name and line2.
            // getAttributes makes the same call again, so the Bundle and the map agree only while
            // that call keeps giving the same answer.
            putString(
                "screen",
                MasterclassAnalyticsConfig.mapScreenName(eventName, attributes.line2)
            )
            putString("productName", attributes.city)
            putString("target", attributes.postalCode)
        }
    }

    override fun getBundle(): Bundle {
        return bundle
    }

    override fun getEventName(): String {
        return eventName
    }

    override fun getMixPanelAttributes(): HashMap<String, Any> {
        return getAttributes() as HashMap<String, Any>
    }

    override fun getAttributes(): HashMap<*, *> {
        eventMap = HashMap<String, Any?>()
        addAttribute("productID", attributes.line1)
        addAttribute(
            "screen",
            MasterclassAnalyticsConfig.mapScreenName(eventName, attributes.line2)
        )
        addAttribute("productName", attributes.city)
        addAttribute("target", attributes.postalCode)

        return eventMap
    }

    override fun isTrackedBy(name: Analytics.ServicesName?): Boolean {
        return name == Analytics.ServicesName.FIREBASE ||
                name == Analytics.ServicesName.WEB_ENGAGE
    }

    companion object

}

/*
 * Reports that EMI availability was checked. It overrides no getBundle; its payload is the map
 * from getMixPanelAttributes, built from the five stored attribute values. isTrackedBy is true
 * just for ServicesName.WEB_ENGAGE.
 */
package com.dornerio.tbapp.analytics.analytics_events

import com.dornerio.tbapp.analytics.Analytics.ServicesName
import analytics.attributes.EmiAvailabilityCheckedEventAttributes

class EmiAvailabilityCheckedEvent(private val attributes: EmiAvailabilityCheckedEventAttributes) :
    AnalyticsEvent() {

    override fun getMixPanelAttributes(): HashMap<String, Any>? {
        // A fresh map is made on every call, so the result reflects the attribute values as they
        // are at call time.
        eventMap = HashMap()
        addAttribute("productName", attributes.productName)
        addAttribute("productID", attributes.productID)
        addAttribute("screen", attributes.screen)
        addAttribute("couponApplied", attributes.couponApplied)
        addAttribute("productType", attributes.productType)
        return eventMap as HashMap<String, Any>
    }

    override fun isTrackedBy(name: ServicesName?): Boolean {
        return name == ServicesName.WEB_ENGAGE
    }

    override fun getEventName(): String {
        return "emi_availability_checked"
    }
}

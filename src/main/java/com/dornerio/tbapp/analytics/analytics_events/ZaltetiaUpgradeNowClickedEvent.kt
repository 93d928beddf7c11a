/*
 * Reports an upgrade-now click as an event with only a map payload. getMixPanelAttributes
 * delegates to buildParams, which rebuilds the inherited eventMap from six
 * UpgradeToSuperEventAttributes fields on every call.
 */
package com.dornerio.tbapp.analytics.analytics_events

import com.dornerio.tbapp.analytics.Analytics.ServicesName

/**
 * Event "zaltetia_upgrade_now_clicked", sent to WebEngage only; it has no bundle, only a map
 * of attributes.
 */
class ZaltetiaUpgradeNowClickedEvent(private val attributes: UpgradeToSuperEventAttributes) :
    AnalyticsEvent() {

    /**
     * Being private, it is reached only through getMixPanelAttributes; its declared return type
     * lets that override pass the map on with no cast of its own.
     */
    private fun buildParams(): HashMap<String, Any> {
        eventMap = HashMap()
        addAttribute("productID", attributes.productID)
        addAttribute("goalID", attributes.goalID)
        addAttribute("productName", attributes.productName)
        addAttribute("clickText", attributes.clickText)
        addAttribute("screen", attributes.screen)
        addAttribute("goalName", attributes.goalName)
        return eventMap as HashMap<String, Any>
    }

    override fun getMixPanelAttributes(): HashMap<String, Any>? {
        return buildParams()
    }

    override fun getEventName(): String {
        return "zaltetia_upgrade_now_clicked"
    }

    override fun isTrackedBy(name: ServicesName?): Boolean {
        return name == ServicesName.WEB_ENGAGE
    }
}

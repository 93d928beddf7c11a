/*
 * Sends a test_series_unlock_clicked event to WebEngage only. Six fields of the stored attributes
 * are rebuilt into a fresh map each time getMixPanelAttributes is called.
 */
package com.dornerio.tbapp.analytics.analytics_events

import com.dornerio.tbapp.analytics.Analytics.ServicesName

class TestSeriesUnlockClickedEvent(private val attributes: TestSeriesUnlockClickedEventAttributes) :
    AnalyticsEvent() {

    /**
     * Replaces the inherited map before adding, so repeated calls don't accumulate entries. The
     * cast to String keys relies on every key added being a String.
     */
    private fun buildParams(): HashMap<String, Any> {
        map = hashMapOf()

        this.addAttribute("productID", attributes.productID)
        this.addAttribute("goalID", attributes.goalID)
        this.addAttribute("productName", attributes.productName)
        this.addAttribute("clickText", attributes.clickText)
        this.addAttribute("screen", attributes.screen)
        this.addAttribute("goalName", attributes.goalName)

        return map as HashMap<String, Any>
    }

    override fun getMixPanelAttributes(): HashMap<String, Any> {
        return buildParams()
    }

    override fun isTrackedBy(name: ServicesName?): Boolean {
        return name == ServicesName.WEB_ENGAGE
    }

    override fun getEventName(): String {
        return "test_series_unlock_clicked"
    }
}

/*
 * WebEngage-only "zaltetia_readmore_clicked" event that fills no Bundle. Its payload is a map of
 * screen, product id and product name, rebuilt on each getAttributes call and also returned as the
 * MixPanel attributes.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics
import analytics.attributes.ScreenViewEventBuilder

class ZaltetiaReadMoreClickedEvent (attributes: ScreenViewEventBuilder) : AnalyticsEvent() {
    private var bundle = Bundle()
    /**
     * A default that the constructor argument replaces in init; the parameter has the same name,
     * hence this.attributes below.
     */
    private var attributes = ScreenViewEventBuilder()
    override fun getBundle(): Bundle {
        return bundle
    }

    override fun getEventName(): String {
        return "zaltetia_readmore_clicked"
    }

    override fun getMixPanelAttributes(): HashMap<String?, Any?> {
        return getAttributes() as HashMap<String?, Any?>
    }

    override fun getAttributes(): HashMap<*, *> {
        // A fresh map on each call, so the result reflects the stored attributes at call time.
        map = HashMap()
        addAttribute("screen", this.attributes.screen)
        addAttribute("productID", this.attributes.productID)
        addAttribute("productName", this.attributes.productName)
        return map
    }

    override fun isTrackedBy(name: Analytics.ServicesName?): Boolean {
        // Only WebEngage tracks this event, although a MixPanel map is also provided.
        return (name == Analytics.ServicesName.WEB_ENGAGE)
    }

    init {
        this.attributes = attributes
    }
}
